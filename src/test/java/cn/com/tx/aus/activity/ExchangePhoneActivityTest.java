/*
 * Runs the exchange-phone page against a local AppServer, seeded with asks to user 5 from users 7
 * and 8. One face is taken through cancel, the SVIP gate at vip 1, and the phone entry at vip 8,
 * then its acceptance is checked on the server. After that, the second ask is agreed and the first
 * face opens a profile. As the test reads them, link state 1 is an open ask and state 2 an agreed
 * one.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import appserver.AppServer;
import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.TestApp;
import cn.com.tx.aus.dao.domain.ChangePhoneLink;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangePhoneActivityTest {

	/** The face of the link to fuid, waiting for the list to hold it in the state. */
	private static View face(GridView grid, int fuid, int state) {
		// An array lets the lambda hand back its result, since captured locals must be effectively
		// final.
		View[] found = new View[1];
		TestApp.waitFor(() -> {
			// The adapter can be null while the worker is still loading the list, so that check
			// sits in the loop condition.
			for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				View face = grid.getAdapter().getView(i, null, grid).findViewById(R.id.face);
				// The face's tag carries the ChangePhoneLink it stands for.
				ChangePhoneLink link = (ChangePhoneLink) face.getTag();
				if (link.getFuid() == fuid && link.getState() == state) {
					found[0] = face;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Taps the face and agrees in the 是否同意 dialog. */
	private static void agree(View face) {
		face.performClick();
		TestApp.dialog(R.id.msg, "是否同意互换手机号码").findViewById(R.id.ok).performClick();
	}

	@Test
	public void facesOfTheServersLinksAskAgreeOrOpenTheProfile() throws Exception {
		AppServer server = new AppServer(0);
		// The app's static server address is pointed at the port this server reports.
		F.SERVER = "http://127.0.0.1:" + server.port();
		// Seeds through the same /ask call that AskPhoneRunnable makes: users 7 and 8 each ask
		// user 5.
		HttpUtil.request(F.SERVER + "/ask?uid=7&tuid=5&phone=1307", null);
		HttpUtil.request(F.SERVER + "/ask?uid=8&tuid=5&phone=1308", null);
		F.user = new UserDo();
		F.user.setUid(5);
		F.user.setVip(1);
		ExchangePhoneActivity page = Robolectric.buildActivity(ExchangePhoneActivity.class).setup().get();
		GridView grid = (GridView) page.findViewById(R.id.grid);
		// Waits for the worker's list until 7's link shows in state 1.
		View seven = face(grid, 7, 1);
		// Both seeded asks appear, and no others.
		assertEquals(2, grid.getAdapter().getCount());

		seven.performClick();
		// A tap on a pending face opens a dialog whose cancel button reads 取消.
		Dialog ask = TestApp.dialog(R.id.cancle, "取消");
		ask.findViewById(R.id.cancle).performClick();
		assertFalse(ask.isShowing());

		agree(seven);
		// At vip 1 agreeing is refused; the dialog asks for SVIP, and its 开通SVIP button opens
		// BuySvipActivity.
		TestApp.dialog(R.id.msg, "开通SVIP才能互换手机号码哦~");
		TestApp.assertOpens(BuySvipActivity.class, TestApp.dialog(R.id.cancle, "开通SVIP").findViewById(R.id.cancle));

		// 8 is the SVIP bit.
		F.user.setVip(8);
		agree(seven);
		Dialog entry = TestApp.dialog(R.id.msg, "请输入您的电话号码，该信息不对外公开");
		entry.findViewById(R.id.ok).performClick();
		// An empty phone is refused with a toast, and the dialog stays open.
		assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isShowing());
		((EditText) entry.findViewById(R.id.phone)).setText("13800000005");
		entry.findViewById(R.id.ok).performClick();
		// The entered number is kept on F.user.
		assertEquals("13800000005", F.user.getPhone());
		View agreed = face(grid, 7, 2);
		assertEquals("已同意互换手机号码", ShadowToast.getTextOfLatestToast());
		// Server side: user 7's links begin with user 5 in state 2, tab-separated.
		assertTrue(HttpUtil.request(F.SERVER + "/links?uid=7", null).startsWith("5\t2\t"));

		// F.user now has a phone, and this agree reaches state 2 without any entry dialog being
		// filled.
		agree(face(grid, 8, 1));
		face(grid, 8, 2);

		// A tap on an agreed face opens the profile, passing the other user under the extra UP.
		Intent profile = TestApp.assertOpens(PersonalInfoActivity.class, agreed);
		assertEquals(Integer.valueOf(7), ((UserDo) profile.getSerializableExtra("UP")).getUid());
		server.stop();
	}
}
