/*
 * Shows a discovery page: a titled screen with its back button hidden and a grid filled by
 * FindGridAdpter. onCreate inflates the layout, binds the views in initView and only then fills
 * them in initData, which uses the bound fields. Pressing Back asks for confirmation and, if
 * confirmed, stops the socket connection and ends the process.
 */
package cn.com.tx.aus.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.activity.adapter.FindGridAdpter;
import cn.com.tx.aus.socket.SocketManager;

/**
 * 发现页
 */
public class NewFindActivity extends BaseActivity implements View.OnClickListener{
    
	TextView title;
	View back;
	GridView funs;
	FindGridAdpter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mmqa_find);
		initView();
		initData();
	}

	private void initData() {
		title.setText("发现");
		back.setVisibility(View.GONE);
		adapter=new FindGridAdpter(this);
		funs.setAdapter(adapter);
		// A colour-0 drawable makes the grid's press highlight transparent.
		funs.setSelector(new ColorDrawable(0));
	}

	private void initView() {
		title=(TextView) findViewById(R.id.title_name);
		back=findViewById(R.id.back);
		funs=(GridView) findViewById(R.id.funs);
	}

	@Override
	public void receiveMessage(Object message) {

	}

	@Override
	public void onClick(View v) {
	}

	
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		Log.d("MainActivity", "keydown:" + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("MainActivity", "按下返回键");
			showConfirmDialog(null, getString(R.string.exit_app), null, null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SocketManager.getInstance().stop();
							System.exit(0);
						}
					});
			// Returning true consumes Back so the activity is not closed; every other key returns
			// false.
			return true;
		}

		return false;
	}
}
