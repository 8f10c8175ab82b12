/*
 * Web page shell. The back button finishes the page, and both the title and the address come from
 * the extras of the intent that opened it.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.tc.aus.R;

/**
 * Shows the extra "title" in the title bar and loads the extra "url".
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((WebView) findViewById(R.id.web)).loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
