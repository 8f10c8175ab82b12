/*
 * Shows a grid of the user's phone exchanges. loadLinks reads the uid from F.user, fetches a
 * tab-separated list from the app server on a worker thread, and parses each line into a
 * ChangePhoneLink. It then posts the list back to the main thread, where it goes into a
 * FaceAdapter. AskPhoneHandler calls loadLinks again after each exchange request, so the grid is
 * rebuilt from the server each time.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.adapter.FaceAdapter;
import cn.com.tx.aus.dao.domain.ChangePhoneLink;
import cn.com.tx.aus.util.HttpUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's phone exchanges, one face each, from the app server.
 */
public class ExchangePhoneActivity extends BaseActivity {
	private GridView grid;
	private FaceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_phone);
		((TextView) findViewById(R.id.title_name)).setText("互换电话");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		grid = (GridView) findViewById(R.id.grid);
		// Created once here and filled on every load, so reloads reuse the same adapter.
		adapter = new FaceAdapter(this);
		loadLinks();
	}

	/**
	 * Fetches the links on a worker and shows them on the UI thread; lines of "fuid\tstate\tface".
	 */
	public void loadLinks() {
		// Bound to the main looper, so the posted runnable can touch views even though the fetch
		// runs on a worker.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Read on the calling thread before the worker starts; F.user must be non-null here.
		final int uid = F.user.getUid();
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				final List<ChangePhoneLink> links = new ArrayList<ChangePhoneLink>();
				try {
					for (String line : HttpUtil.request(F.SERVER + "/links?uid=" + uid, null).split("\n")) {
						// A limit of -1 keeps trailing empty fields, so "12\t1\t" still splits
						// into 3 parts and yields fuid 12, state 1, face null.
						String[] parts = line.split("\t", -1);
						// Lines without exactly three fields, such as a trailing empty line, are
						// skipped.
						if (parts.length == 3) {
							links.add(new ChangePhoneLink(Integer.parseInt(parts[0]),
									parts[2].isEmpty() ? null : parts[2], Integer.parseInt(parts[1])));
						}
					}
				} catch (IOException e) {
					Log.e("ExchangePhoneActivity", "links", e);
				}
				// Posted even after a failure, so the grid is then set to an empty list.
				handler.post(new Runnable() {
					@Override
					public void run() {
						adapter.setData(links);
						grid.setAdapter(adapter);
					}
				});
			}
		});
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
