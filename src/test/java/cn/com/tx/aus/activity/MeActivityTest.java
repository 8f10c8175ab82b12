/*
 * Checks the Me page's grid for stored user 5. It covers the cell count per channel, the titles
 * and icons in order, and each cell's action. It also covers the press state shared by a cell's
 * icon and title, the logout flow, and the VIP form of 谁看过我.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {
	/**
	 * Titles in grid order. Index 10 opens a dialog, 13 logs out, and the rest open pages.
	 */
	private static final String[] TITLES = { "我的资料", "我的相册", "征友条件", "SVIP", "包月消息", "交友特权", "应用推荐", "谁看过我",
			"互换电话", "秋波轰炸", "身份验证", "意见反馈", "版本信息", "注销" };

	@After
	public void resetChannel() {
		F.CHANNEL_ID = "aus";
	}

	/**
	 * Only the store that TestApp.start leaves matters; MeActivity is built on its own, outside
	 * the tab host.
	 */
	private static MeActivity mePage(int vip) {
		TestApp.start(5, vip);
		return Robolectric.buildActivity(MeActivity.class).setup().get();
	}

	private static ListAdapter cells(MeActivity me) {
		// The grid is the first child of the content frame.
		return ((GridView) ((ViewGroup) me.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
	}

	@Test
	public void cellsShowInOrderAndEachDoesItsAction() {
		F.CHANNEL_ID = "keke";
		// On this channel the grid has one cell fewer; which cell is dropped is not checked.
		assertEquals(TITLES.length - 1, cells(mePage(0)).getCount());
		F.CHANNEL_ID = "aus";
		MeActivity me = mePage(0);
		ListAdapter cells = cells(me);
		assertEquals(TITLES.length, cells.getCount());
		for (int i = 0; i < TITLES.length; i++) {
			// Cells are built with no parent, outside any grid, and clicked directly.
			View cell = cells.getView(i, null, null);
			assertEquals(TITLES[i], ((TextView) cell.findViewById(R.id.title)).getText().toString());
			assertTrue(((ImageView) cell.findViewById(R.id.image)).getDrawable() != null);
		}
		// Index 10 is null because 身份验证 opens a dialog, checked below. 注销 at 13 lies past this
		// list's end.
		Class<?>[] pages = { PersonalEditActivity.class, PersonalPhotoActivity.class, PersonalWantActivity.class,
				BuySvipActivity.class, BuyMonthActivity.class, BuyVipActivity.class, WebViewActivity.class,
				LookmeActivity.class, ExchangePhoneActivity.class, QiuBoActivity.class, null, ReportActivity.class,
				VersonInfoActivity.class };
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				Intent intent = TestApp.assertOpens(pages[i], cells.getView(i, null, null));
				if (i == 3) {
					// The SVIP cell passes 5 under the TALKINGDATA_STATISTICATION key.
					assertEquals(5, intent.getIntExtra(BuySvipActivity.TALKINGDATA_STATISTICATION, 0));
				} else if (i == 6) {
					assertTrue(intent.getStringExtra("url").contains("uid=5&"));
				}
			}
		}
		cells.getView(10, null, null).performClick();
		// The 身份验证 cell's dialog closes with 知道了, and its first icon label reads 身份.
		Dialog aut = TestApp.dialog(R.id.close, "知道了");
		assertEquals("身份", ((TextView) ((ViewGroup) aut.findViewById(R.id.icons)).getChildAt(0)).getText().toString());

		View cell = cells.getView(0, null, null);
		// A down event at (0, 0) must press both the icon and the title, and the up event below
		// must release both.
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(cell.findViewById(R.id.image).isPressed() && cell.findViewById(R.id.title).isPressed());
		cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(cell.findViewById(R.id.image).isPressed() || cell.findViewById(R.id.title).isPressed());

		TestApp.seedLogoutData(5);
		// Logout first asks for confirmation. The ok button clears the seeded rows, the search
		// option and F.user, and starts the login.
		cells.getView(13, null, null).performClick();
		TestApp.dialog(R.id.msg, "请确保已记住账号密码\n再继续此操作").findViewById(R.id.ok).performClick();
		TestApp.assertLoggedOut();
		// The Me page also finishes as part of the logout.
		assertTrue(me.isFinishing());

		// A fresh page at vip 1 makes cell 7 open the VIP form of 谁看过我.
		TestApp.assertOpens(LookmeVipActivity.class, cells(mePage(1)).getView(7, null, null));
	}
}
