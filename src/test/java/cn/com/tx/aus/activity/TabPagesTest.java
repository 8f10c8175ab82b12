/*
 * Checks the pages hosted inside tabs: the discover tab's two-page pager, the recharge screen's
 * four pages chosen by its buyflag extra, the exit prompt on Back for each main tab, and that
 * TestActivity sets a layout. Hosted pages are found through the lifecycle monitor registry by
 * their parent, so a test can see which child pages are resumed or destroyed. Tab text colours,
 * compared with resource colours, tell which button is marked selected.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import cn.com.tc.aus.R;
import cn.com.tx.aus.TestApp;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

	/**
	 * Text colour of a tab button, the only mark of selection these tests read.
	 */
	private static int color(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getCurrentTextColor();
	}

	/** The sorted class names of the pages that host shows and that are in the stage. */
	private static List<String> hosted(Activity host, Stage stage) {
		// Matching getParent() by identity leaves out pages of other hosts that are in the same
		// stage.
		return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage).stream()
				.filter(page -> page.getParent() == host).map(page -> page.getClass().getSimpleName())
				.sorted().collect(Collectors.toList());
	}

	@Test
	public void discoverSwitchesItsTwoPagesByTapAndSwipe() {
		// Tab index 2 of the main screen is the discover page.
		TabRecommedActivity discover = (TabRecommedActivity) TestApp.tab(TestApp.start(5, 0), 2);
		assertEquals("发现", ((TextView) discover.findViewById(R.id.title_name)).getText().toString());
		assertEquals("相亲树", ((TextView) discover.findViewById(R.id.tab1)).getText().toString());
		assertEquals(View.GONE, discover.findViewById(R.id.tab3).getVisibility());
		ViewPager pager = (ViewPager) discover.findViewById(R.id.radio_view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Both pager pages are resumed at once, not only the visible one.
		assertEquals(Arrays.asList("OnlineActivity", "Tab5LoveActivity"), hosted(discover, Stage.RESUMED));
		int selected = discover.getResources().getColor(R.color.recommed_text_color_p);
		int other = discover.getResources().getColor(R.color.recommed_text_color_n);
		// A tap moves the pager and recolours; setCurrentItem below moves it with no tap, showing
		// the colours follow the page change itself.
		discover.findViewById(R.id.tab2).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(selected, color(discover, R.id.tab2));
		assertEquals(other, color(discover, R.id.tab1));
		pager.setCurrentItem(0);
		assertEquals(selected, color(discover, R.id.tab1));
		assertEquals(other, color(discover, R.id.tab2));
	}

	/**
	 * A null buyflag leaves the extra out entirely, testing the page's default rather than an
	 * explicit 0; setup() takes the page through create, start and resume.
	 */
	private static ActivityController<TabBuyActivity> recharge(Integer buyflag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabBuyActivity.class);
		if (buyflag != null) {
			intent.putExtra("buyflag", buyflag);
		}
		return Robolectric.buildActivity(TabBuyActivity.class, intent).setup();
	}

	@Test
	public void rechargeOpensThePageOfItsFlagAndTheButtonsFollow() {
		// No flag and flag 7, beyond the four pages, both open page 0.
		assertEquals(0, recharge(null).get().pager.getCurrentItem());
		assertEquals(0, recharge(7).get().pager.getCurrentItem());
		ActivityController<TabBuyActivity> controller = recharge(2);
		TabBuyActivity buy = controller.get();
		assertEquals("充值服务", ((TextView) buy.findViewById(R.id.title_name)).getText().toString());
		assertEquals(4, buy.pager.getAdapter().getCount());
		// Pages count from 0 and buttons from 1: flag 2 opens page 2, marked on rabtn3, and rabtn4
		// selects page 3.
		assertEquals(2, buy.pager.getCurrentItem());
		int selected = buy.getResources().getColor(R.color.tab_color_p);
		int other = buy.getResources().getColor(R.color.text_color_black);
		assertEquals(selected, color(buy, R.id.rabtn3));
		buy.findViewById(R.id.rabtn4).performClick();
		assertEquals(3, buy.pager.getCurrentItem());
		assertEquals(selected, color(buy, R.id.rabtn4));
		assertEquals(other, color(buy, R.id.rabtn3));
		// containsAll rather than equality, so further hosted pages would not fail this.
		assertTrue(hosted(buy, Stage.RESUMED).containsAll(
				Arrays.asList("BuyCoinActivity", "BuyMonthActivity", "BuySvipActivity", "BuyVipActivity")));
		// back only finishes; the controller then drives the destroy, so the hosted pages' stages
		// can be checked afterwards.
		buy.findViewById(R.id.back).performClick();
		assertTrue(buy.isFinishing());
		controller.pause().stop().destroy();
		// For each stage, hosted pages must appear there only if it is DESTROYED, so none is left
		// in another stage; the stage name labels a failure.
		for (Stage stage : Stage.values()) {
			assertEquals(stage.name(), stage == Stage.DESTROYED, !hosted(buy, stage).isEmpty());
		}
	}

	@Test
	public void backOnEachTabPageAsksBeforeLeaving() {
		MainActivity main = TestApp.start(5, 0);
		// Tabs 0 to 3 of one MainActivity, each showing the same prompt.
		for (int i = 0; i < 4; i++) {
			TestApp.tab(main, i);
			// true means the Back key-down was consumed.
			assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			Dialog dialog = TestApp.dialog(R.id.msg, main.getString(R.string.exit_app));
			// Cancelling must dismiss the prompt and leave main running for the next tab.
			dialog.findViewById(R.id.cancle).performClick();
			assertFalse(dialog.isShowing());
			assertFalse(main.isFinishing());
		}
	}

	@Test
	public void testPageOpensWithItsLayout() {
		TestActivity test = Robolectric.buildActivity(TestActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
		// One child under the content frame shows that a layout was set.
		assertEquals(1, ((ViewGroup) test.findViewById(android.R.id.content)).getChildCount());
	}
}
