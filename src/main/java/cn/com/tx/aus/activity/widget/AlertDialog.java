/*
 * A builder-style dialog. builder() must be called first, since it creates the Dialog that every
 * setter and show use. Each setter returns this for chaining. A button set through setButton
 * becomes visible, and a click on it closes the dialog before calling its listener.
 */
package cn.com.tx.aus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.tc.aus.R;

/**
 * A message with up to two buttons; a button closes the dialog and calls its listener.
 */
public class AlertDialog {
	protected final Context context;
	protected Dialog dialog;

	public AlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * Call this before any other method; until then the dialog is null.
	 */
	public AlertDialog builder() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		((TextView) dialog.findViewById(R.id.msg)).setText(msg);
		return this;
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.cancle, text, listener);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.ok, text, listener);
		return this;
	}

	private void setButton(int id, String text, final View.OnClickListener listener) {
		Button button = (Button) dialog.findViewById(id);
		button.setText(text);
		// Only buttons set here are made visible.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog before the listener runs; the listener must not be null.
				dialog.dismiss();
				listener.onClick(v);
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
