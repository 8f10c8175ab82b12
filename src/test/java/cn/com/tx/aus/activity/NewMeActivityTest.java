/*
 * Drives the fourth main tab (index 3, a NewMeActivity) for a signed-in user and checks what it
 * shows, where each tap leads and how the setup dialog logs out. Each test gets its page from
 * TestApp.start and TestApp.tab, passing a uid, the membership bits and extra profile field pairs,
 * then reads views by id. The tests share the static F.CHANNEL_ID, which one test changes midway,
 * so the @After method puts it back.
 */
package cn.com.tx.aus.activity;

import static cn.com.tx.aus.TestApp.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMeActivityTest {

	/**
	 * F.CHANNEL_ID is static and outlives a test, so without this reset the "baidu" set midway
	 * through the first test would carry into whichever test runs next.
	 */
	@After
	public void resetChannel() {
		F.CHANNEL_ID = "aus";
	}

	/**
	 * more goes to TestApp.start as name-value pairs, such as "age", 28, and vip may be null, as
	 * the first test's second user shows.
	 */
	private static NewMeActivity mePage(int uid, Integer vip, Object... more) {
		return (NewMeActivity) TestApp.tab(TestApp.start(uid, vip, more), 3);
	}

	/**
	 * Gives the resource id the ImageView's drawable was created from, as Robolectric records it,
	 * so the view must be an ImageView with a drawable set.
	 */
	private static int image(NewMeActivity me, int id) {
		return shadowOf(((ImageView) me.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(NewMeActivity me, int id) {
		return ((TextView) me.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProfileForVipAndNonVip() {
		// Two photo rows for user 5 give the "2张" count below, while user 6 has none and shows
		// "0张".
		TestApp.insert("user_photo", "uid", 5, "url", "1.jpg");
		TestApp.insert("user_photo", "uid", 5, "url", "2.jpg");
		// Bits 1|2|8 light the VIP, monthly and SVIP icons and leave coin dark, matching
		// RulesTest, where bit 4 alone is a coin user.
		NewMeActivity me = mePage(5, 1 | 2 | 8, "sex", 2, "face", "http://127.0.0.1:1/f.jpg", "phone", "138", "age", 28,
				"height", 165, "marry", "未婚", "edu", "本科", "v_vid", 3, "v_car", 2);
		// Every part of the tip is set here, so all four join with single spaces; RulesTest checks
		// that missing parts drop out.
		assertEquals("28岁 165cm 未婚 本科", text(me, R.id.tip));
		// A full profile reads 100%, against 8% for user 6, who has none of these fields.
		assertEquals("100%", text(me, R.id.percent));
		assertEquals("2张", text(me, R.id.photo_count));
		assertEquals(me.getResources().getColor(R.color.nick_red), ((TextView) me.findViewById(R.id.nick)).getCurrentTextColor());
		// For this user the VIP visitors row shows and the plain visitors layout hides; the second
		// user below flips both.
		assertEquals(View.VISIBLE, me.findViewById(R.id.item_lookme).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.layout_lookme).getVisibility());
		assertEquals(R.drawable.me_big_online, image(me, R.id.me_big_online));
		assertEquals(R.drawable.member_v_p, image(me, R.id.member_v));
		assertEquals(R.drawable.member_baoyue_p, image(me, R.id.member_baoyue));
		assertEquals(R.drawable.member_coin_n, image(me, R.id.member_coin));
		assertEquals(R.drawable.member_chat_p, image(me, R.id.member_Svip));
		assertEquals(R.drawable.aut_vid_p, image(me, R.id.Vid));
		assertEquals(R.drawable.aut_car_n, image(me, R.id.Vcar));
		assertEquals(R.drawable.new_v_face1_b, image(me, R.id.new_v_face1));
		assertEquals(View.VISIBLE, me.findViewById(R.id.item_game_recommed).getVisibility());

		// The second user changes channel and membership together, so these checks do not tell
		// which of the two causes each difference, such as the hidden game row.
		F.CHANNEL_ID = "baidu";
		me = mePage(6, null);
		assertEquals("用户6", text(me, R.id.nick));
		assertEquals("8%", text(me, R.id.percent));
		assertEquals("0张", text(me, R.id.photo_count));
		assertEquals(me.getResources().getColor(R.color.nick_black), ((TextView) me.findViewById(R.id.nick)).getCurrentTextColor());
		assertEquals(View.GONE, me.findViewById(R.id.item_lookme).getVisibility());
		assertEquals(View.VISIBLE, me.findViewById(R.id.layout_lookme).getVisibility());
		assertEquals(R.drawable.me_big_online_n, image(me, R.id.me_big_online));
		assertEquals(R.drawable.member_v_n, image(me, R.id.member_v));
		assertEquals(R.drawable.aut_vid_n, image(me, R.id.Vid));
		assertEquals(R.drawable.new_v_face1, image(me, R.id.new_v_face1));
		assertEquals(View.GONE, me.findViewById(R.id.item_game_recommed).getVisibility());
	}

	@Test
	public void tapsOpenTheirPages() {
		// With membership 0 the buy layouts lead to their shops; the 1|8 user at the end shows
		// them opening nothing once bits are held.
		NewMeActivity me = mePage(5, 0);
		// Tip, nick and the info layout all lead to the same editor.
		for (int id : new int[] { R.id.tip, R.id.nick, R.id.layout_info }) {
			assertOpens(PersonalEditActivity.class, me.findViewById(id));
		}
		assertOpens(PersonalPhotoActivity.class, me.findViewById(R.id.layout_photo));
		assertOpens(BuyVipActivity.class, me.findViewById(R.id.layout_1));
		assertOpens(BuyVipActivity.class, me.findViewById(R.id.layout_2));
		assertOpens(BuyMonthActivity.class, me.findViewById(R.id.layout_3));
		assertOpens(BuySvipActivity.class, me.findViewById(R.id.layout_4));
		assertOpens(Tab5LoveActivity.class, me.findViewById(R.id.item_lovetree));
		assertOpens(ExchangePhoneActivity.class, me.findViewById(R.id.item_exchange_phone));
		assertOpens(LookmeActivity.class, me.findViewById(R.id.layout_lookme));
		assertOpens(LookmeVipActivity.class, me.findViewById(R.id.item_lookme));
		assertOpens(MobileVerifyActivity.class, me.findViewById(R.id.item_bang_phone));
		// assertOpens returns the started Intent, so its extras can be checked.
		Intent web = assertOpens(WebViewActivity.class, me.findViewById(R.id.item_game_recommed));
		assertEquals("游戏推荐", web.getStringExtra("title"));
		// The trailing & pins the uid to exactly 5 and needs another parameter after it; "uid=50"
		// would not match.
		assertTrue(web.getStringExtra("url").contains("uid=5&"));
		// layout_buy and layout_aut start no page: each opens a dialog of four labelled icons, in
		// the order checked, found by its 知道了 close button.
		me.findViewById(R.id.layout_buy).performClick();
		assertIcons(TestApp.dialog(R.id.close, "知道了"), "VIP", "包月", "金币", "SVIP");
		me.findViewById(R.id.layout_aut).performClick();
		assertIcons(TestApp.dialog(R.id.close, "知道了"), "身份", "学历", "房产", "车辆");

		// 1|8 holds VIP and SVIP but not the monthly bit 2, yet layout_3 (monthly) still starts
		// nothing for this user.
		me = mePage(5, 1 | 8);
		for (int id : new int[] { R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4 }) {
			me.findViewById(id).performClick();
			// null here means the click started no activity.
			assertNull(TestApp.nextStarted());
		}
		// For a member the plain visitors layout leads to the VIP visitors page instead of
		// LookmeActivity.
		assertOpens(LookmeVipActivity.class, me.findViewById(R.id.layout_lookme));
	}

	/**
	 * Checks the icon labels by count and order, then taps close and proves that it dismisses the
	 * dialog.
	 */
	private static void assertIcons(Dialog dialog, String... names) {
		LinearLayout icons = (LinearLayout) dialog.findViewById(R.id.icons);
		assertEquals(names.length, icons.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) icons.getChildAt(i)).getText().toString());
		}
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void setupOpensFeedbackAndLogsOut() {
		// The MainActivity is kept because logging out must finish it, not just the tab page.
		MainActivity main = TestApp.start(5, 1);
		NewMeActivity me = (NewMeActivity) TestApp.tab(main, 3);
		// Seeded before any tap, so the logout below has user 5's data to act on, which
		// assertLoggedOut then checks.
		TestApp.seedLogoutData(5);
		me.findViewById(R.id.me_setup).performClick();
		Dialog setup = TestApp.dialog(R.id.msg, "设置");
		// The ok button of the 设置 dialog opens the feedback page and must also dismiss the dialog.
		assertOpens(ReportActivity.class, setup.findViewById(R.id.ok));
		assertFalse(setup.isShowing());

		me.findViewById(R.id.me_setup).performClick();
		// The second dialog's cancle button carries the 注销 label; tapping it only asks for
		// confirmation, so main must not finish yet.
		TestApp.dialog(R.id.cancle, "注销").findViewById(R.id.cancle).performClick();
		assertFalse(main.isFinishing());
		// Only the ok of this reminder logs out and finishes main.
		TestApp.dialog(R.id.msg, "请确保已记住账号密码\n再继续此操作").findViewById(R.id.ok).performClick();
		TestApp.assertLoggedOut();
		assertTrue(main.isFinishing());
	}
}
