/*
 * Checks the start both ways. With an empty store, MainActivity finishes and starts LoginActivity.
 * With a stored user, it loads that user into F.user and builds a four-tab host, each tab's page
 * checked by selecting it.
 */
package cn.com.tx.aus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.tx.aus.activity.LoginActivity;
import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.activity.NewFindActivity;
import cn.com.tx.aus.activity.NewMeActivity;
import cn.com.tx.aus.activity.Tab6FindActivity;
import cn.com.tx.aus.activity.TabRecommedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void storedUserOpensTheFourTabPagesAndNoUserTheLogin() {
		// Robolectric gives each test a fresh application, so no user is stored yet.
		MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(empty.isFinishing());
		// nextStarted idles first, so the start that MainActivity posts during setup has been
		// recorded.
		assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

		// TestApp.start stores uid 5 with vip 1 and builds a new MainActivity on that store.
		MainActivity main = TestApp.start(5, 1);
		assertEquals(Integer.valueOf(5), F.user.getUid());
		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		Class<?>[] pages = { NewFindActivity.class, Tab6FindActivity.class, TabRecommedActivity.class, NewMeActivity.class };
		for (int i = 0; i < pages.length; i++) {
			// TestApp.tab selects the tab and idles, so the class compared is the page the host
			// actually launched.
			assertEquals(pages[i], TestApp.tab(main, i).getClass());
		}
	}
}
