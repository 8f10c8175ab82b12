/*
 * Shared base for every page. A static list tracks each live page from onCreate to onDestroy, so
 * clearAll can finish all of them at once. Each instance holds at most one confirm dialog and one
 * loading dialog; showing a new one first dismisses the old. Dialogs open on the tab host's window
 * when the page sits inside one. Subclasses must implement receiveMessage.
 */
package cn.com.tx.aus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.tc.aus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every page: the live pages, the confirm and loading dialogs, toasts.
 */
public abstract class BaseActivity extends Activity {
	/** Every live page, from onCreate to onDestroy. */
	private static final List<BaseActivity> activities = new ArrayList<BaseActivity>();

	/**
	 * Set to the page itself in onCreate, so it is null before then.
	 */
	protected Context mContext;

	/**
	 * The confirm dialog now showing, or null; dismissDialog clears it.
	 */
	private Dialog dialog;

	/**
	 * The loading dialog now showing, or null; dismissLoadingDialog clears it.
	 */
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Added here and removed in onDestroy, so the list only holds pages that have not been
		// destroyed.
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		activities.remove(this);
		super.onDestroy();
	}

	/**
	 * Every subclass must implement this, even when it ignores the message.
	 */
	public abstract void receiveMessage(Object msg);

	/**
	 * Finishes every live page.
	 */
	public static void clearAll() {
		// Loops over a copy, so the loop is unaffected if the list changes while it runs.
		for (BaseActivity activity : new ArrayList<BaseActivity>(activities)) {
			activity.finish();
		}
	}

	/**
	 * A page inside a tab host shows its dialogs in the host's window.
	 */
	private Context dialogContext() {
		// getParent() is the hosting page when this page is a tab's content; otherwise the page
		// shows its own dialogs.
		return getParent() != null ? getParent() : this;
	}

	/**
	 * ok calls the listener, cancel closes the dialog.
	 */
	public void showConfirmDialog(String title, String msg, String ok, String cancel, View.OnClickListener listener) {
		showConfirmDialog(title, msg, ok, cancel, false, listener);
	}

	/**
	 * With both, cancel calls the listener too, which then closes the dialog itself.
	 */
	public void showConfirmDialog(String title, String msg, String ok, String cancel, boolean both,
			final View.OnClickListener listener) {
		// Closes any earlier confirm dialog first, so the field never loses track of a dialog that
		// is still showing.
		dismissDialog();
		dialog = new Dialog(dialogContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.confirm_dialog);
		TextView titleView = (TextView) dialog.findViewById(R.id.title);
		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		((TextView) dialog.findViewById(R.id.msg)).setText(msg);
		TextView okView = (TextView) dialog.findViewById(R.id.ok);
		// A null label falls back to a default text; the ok button only calls the listener, which
		// must call dismissDialog itself to close the dialog.
		okView.setText(ok == null ? "确定" : ok);
		okView.setOnClickListener(listener);
		TextView cancelView = (TextView) dialog.findViewById(R.id.cancle);
		cancelView.setText(cancel == null ? "取消" : cancel);
		if (both) {
			cancelView.setOnClickListener(listener);
		} else {
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			});
		}
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second call a no-op.
			dialog = null;
		}
	}

	public void showLoadingDialog(String msg) {
		// Replaces any earlier loading dialog instead of stacking a second one.
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(dialogContext(), null, msg);
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
