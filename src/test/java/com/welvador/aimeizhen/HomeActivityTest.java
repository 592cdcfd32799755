/*
 * Checks the home screen's picture columns, the search that pages through them, and the shop
 * button. Each check counts the three columns with ScreenTest's helpers. It holds the stub
 * server's answers with StubServer.network so that a scroll or a search overlaps a request still
 * on its way. The search steps are shared with the search screen's test.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

public class HomeActivityTest extends ScreenTest {

	@Test
	public void loadsPageZeroInThreeColumnsAndTheNextPageAtTheBottom() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		await(() -> pictures(home) == 10);
		for (int id : COLUMNS)
			assertTrue(((ViewGroup) home.findViewById(id)).getChildCount() > 0);
		scrollToBottomTwice(home);
		// Both scrolls reach the end while the first next-page answer is held. The count must then
		// reach twenty, with post 120 among them.
		await(() -> pictures(home) == 20 && shows(home, 120));
	}

	@Test
	public void searchWarnsOnAnEmptyFieldAndPagesTheResults() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		await(() -> pictures(home) == 10);
		search(home);
	}

	/**
	 * Job 3 on any screen with the search field: "编号1" is in the descriptions of 101 and 110 to 119,
	 * "dress" in the titles of 101 to 112. Each search starts while an earlier page is on its way.
	 */
	static void search(Activity activity) throws Exception {
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals(activity.getString(R.string.warn16),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		searchWhileLoading(activity, "编号1");
		// Eleven posts match, so page zero shows ten. Post 102, from the home list, must be gone.
		await(() -> pictures(activity) == 10 && shows(activity, 118) && !shows(activity, 102));
		// This lets the held home page answer arrive. The count staying at ten shows that it was
		// not added to the search results.
		settle();
		assertEquals(10, pictures(activity));
		assertTrue(startsWith(activity, 101, 110, 111));
		searchWhileLoading(activity, "dress");
		await(() -> pictures(activity) == 10 && shows(activity, 102) && !shows(activity, 118));
		settle();
		// Post 119, the eleventh match of the earlier search, is all that search's held next page
		// holds, so it must not appear.
		assertFalse(shows(activity, 119));
		assertTrue(startsWith(activity, 101, 102, 103));
		scrollToBottomTwice(activity);
		// Twelve posts match "dress": ten on page zero and two on page one.
		await(() -> pictures(activity) == 12 && shows(activity, 112));
	}

	/** Scrolls to the end, so that the next page is asked for, and searches before it comes. */
	static void searchWhileLoading(Activity activity, String keyword) {
		StubServer.network.lock();
		try {
			scrollToBottom(activity);
			((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
			activity.findViewById(R.id.btn_search).performClick();
		} finally {
			// Unlocking in finally matters, because a lock left held would make every later server
			// answer wait.
			StubServer.network.unlock();
		}
	}

	@Test
	public void taobaoButtonOpensTheShopInTheWebPage() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		home.findViewById(R.id.taobao).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.taobao.com", intent.getStringExtra("url"));
		assertEquals(home.getString(R.string.guangtaobao), intent.getStringExtra("title"));
	}
}
