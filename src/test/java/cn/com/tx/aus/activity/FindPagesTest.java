/*
 * Checks the 发现 and 广场 tab pages for a stored user 5. Each cell or menu item must open the right
 * page, and the game cell's url must carry the uid and be loaded by the web page. The channel and
 * the isGrabPhone setting change what shows. F.CHANNEL_ID is a static shared across tests, so it
 * is reset after each one.
 */
package cn.com.tx.aus.activity;

import static cn.com.tx.aus.TestApp.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPagesTest {

	@After
	public void resetChannel() {
		F.CHANNEL_ID = "aus";
	}

	@Test
	public void findPageCellsOpenTheirPages() {
		// Tab 0 is the find page. It is a root tab, so its back button is hidden.
		NewFindActivity find = (NewFindActivity) TestApp.tab(TestApp.start(5, 0), 0);
		assertEquals("发现", ((TextView) find.findViewById(R.id.title_name)).getText().toString());
		assertEquals(View.GONE, find.findViewById(R.id.back).getVisibility());
		GridView funs = (GridView) find.findViewById(R.id.funs);
		// Four cells on the default channel: three pages, then the web cell at index 3.
		assertEquals(4, funs.getAdapter().getCount());
		Class<?>[] pages = { Tab5LoveActivity.class, QiuBoActivity.class, NewRecommedActivity.class };
		for (int i = 0; i < pages.length; i++) {
			assertOpens(pages[i], funs.getAdapter().getView(i, null, funs));
		}
		Intent web = assertOpens(WebViewActivity.class, funs.getAdapter().getView(3, null, funs));
		// The & after the uid means uid=5 cannot match uid=50.
		assertTrue(web.getStringExtra("url").contains("uid=5&"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("游戏推荐", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
		// The shadow records the last url given to loadUrl, which must be the intent's url
		// unchanged.
		assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

		// On this channel the find page has one cell fewer; which cell is dropped is not checked.
		F.CHANNEL_ID = "meizu";
		find = (NewFindActivity) TestApp.tab(TestApp.start(5, 0), 0);
		assertEquals(3, ((GridView) find.findViewById(R.id.funs)).getAdapter().getCount());
	}

	@Test
	public void squareMenuOpensItsPagesAndPhoneMoneyFollowsTheFlag() {
		// Two passes: vip 0 with the flag off and vip 1 with it on, so both visibilities are
		// covered.
		for (int vip : new int[] { 0, 1 }) {
			// Written under the SpKey name before the page is built, so the page reads the new
			// value.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("isGrabPhone", vip == 1).commit();
			Tab6FindActivity square = (Tab6FindActivity) TestApp.tab(TestApp.start(5, vip), 1);
			assertEquals("广场", ((TextView) square.findViewById(R.id.title_name)).getText().toString());
			ViewGroup menu = (ViewGroup) square.findViewById(R.id.id_menulayout);
			// Five children: index 0 is the centre item and 1 to 4 are the pages, hence i + 1
			// below.
			assertEquals(5, menu.getChildCount());
			Class<?>[] pages = { Tab5LoveActivity.class, OnlineActivity.class,
					vip == 1 ? LookmeVipActivity.class : LookmeActivity.class, ExchangePhoneActivity.class };
			for (int i = 0; i < pages.length; i++) {
				assertOpens(pages[i], menu.getChildAt(i + 1));
			}
			menu.getChildAt(0).performClick();
			// The centre item opens nothing and only shows a toast starting with "center = ".
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("center = "));
			View phoneMoney = square.findViewById(R.id.phone_money);
			if (vip == 1) {
				assertEquals(View.VISIBLE, phoneMoney.getVisibility());
				assertOpens(SendPhoneMoneyActivity.class, phoneMoney);
			} else {
				assertEquals(View.GONE, phoneMoney.getVisibility());
			}
		}
	}
}
