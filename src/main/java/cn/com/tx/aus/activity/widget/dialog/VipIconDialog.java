/*
 * Builds a dialog that lists four icons with their names, either the membership set or the
 * certification set. It chooses the set when built and adds one labelled row per icon. The close
 * button only dismisses it, and showDialog shows it.
 */
package cn.com.tx.aus.activity.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.tc.aus.R;

/**
 * Explains the four membership icons (vip) or the four certification icons.
 */
public class VipIconDialog {
	private final Dialog dialog;

	public VipIconDialog(Activity activity, boolean vip) {
		// A page inside a tab host opens the dialog on the host's window.
		dialog = new Dialog(activity.getParent() != null ? activity.getParent() : activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vip_icon_dialog);
		// icons and names are parallel arrays: index i in one matches index i in the other, so
		// both must keep the same length and order.
		int[] icons = vip ? new int[] { R.drawable.member_v_p, R.drawable.member_baoyue_p, R.drawable.member_coin_p,
				R.drawable.member_chat_p } : new int[] { R.drawable.aut_vid_p, R.drawable.aut_edu_p,
				R.drawable.aut_house_p, R.drawable.aut_car_p };
		String[] names = vip ? new String[] { "VIP", "包月", "金币", "SVIP" } : new String[] { "身份", "学历", "房产", "车辆" };
		LinearLayout list = (LinearLayout) dialog.findViewById(R.id.icons);
		for (int i = 0; i < icons.length; i++) {
			TextView item = new TextView(dialog.getContext());
			item.setText(names[i]);
			// The icon sits to the left of its name.
			item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
			list.addView(item);
		}
		dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void showDialog() {
		dialog.show();
	}
}
