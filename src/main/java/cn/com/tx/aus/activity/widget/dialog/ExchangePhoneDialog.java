/*
 * Dialog for the phone exchange page. It extends AlertDialog and overrides builder and setMsg only
 * so chained calls keep this type. setTuid shows the phone field and replaces the ok button's
 * action: a blank number only shows a toast and keeps the dialog open. Otherwise it closes the
 * dialog, stores the number on F.user and starts an AskPhoneRunnable whose AskPhoneHandler reports
 * back to the page.
 */
package cn.com.tx.aus.activity.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.ExchangePhoneActivity;
import cn.com.tx.aus.activity.widget.AlertDialog;
import cn.com.tx.aus.handler.AskPhoneHandler;
import cn.com.tx.aus.runnable.AskPhoneRunnable;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;

/**
 * The phone exchange page's dialog; with setTuid it takes the user's phone and asks for the
 * exchange with tuid.
 */
public class ExchangePhoneDialog extends AlertDialog {
	private final ExchangePhoneActivity activity;

	public ExchangePhoneDialog(ExchangePhoneActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Returns the subtype, so chains such as builder().setMsg(...).setTuid(...) compile.
	 */
	@Override
	public ExchangePhoneDialog builder() {
		super.builder();
		return this;
	}

	@Override
	public ExchangePhoneDialog setMsg(String msg) {
		super.setMsg(msg);
		return this;
	}

	/**
	 * Call after builder(), since it reads views from the dialog.
	 */
	public ExchangePhoneDialog setTuid(final int tuid) {
		final EditText phone = (EditText) dialog.findViewById(R.id.phone);
		phone.setVisibility(View.VISIBLE);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setText("确定");
		ok.setVisibility(View.VISIBLE);
		// Replaces any listener AlertDialog set, so ok no longer closes the dialog by itself.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = phone.getText().toString().trim();
				// A blank entry keeps the dialog open so the user can retry.
				if (StringUtil.isBlank(number)) {
					Toast.makeText(activity, "请输入电话号码", Toast.LENGTH_SHORT).show();
					return;
				}
				dialog.dismiss();
				// Changes only the in-memory user; nothing here writes it to the database.
				F.user.setPhone(number);
				ThreadUtil.execute(new AskPhoneRunnable(new AskPhoneHandler(activity), tuid));
			}
		});
		return this;
	}
}
