package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeActivityTest extends ScreenTest {

	@Test
	public void loadsPageZeroInThreeColumnsAndTheNextPageAtTheBottom() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		await(() -> pictures(home) == 10);
		for (int id : COLUMNS)
			assertTrue(((ViewGroup) home.findViewById(id)).getChildCount() > 0);
		scrollToBottom(home);
		await(() -> pictures(home) == 20 && shows(home, 120));
	}

	@Test
	public void searchWarnsOnAnEmptyFieldAndPagesTheResults() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		await(() -> pictures(home) == 10);
		search(home);
	}

	/** Job 3 on any screen with the search field: "编号1" is in the descriptions of 101 and 110 to 119. */
	static void search(Activity activity) throws Exception {
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals(activity.getString(R.string.warn16),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		((EditText) activity.findViewById(R.id.et_search)).setText("编号1");
		activity.findViewById(R.id.btn_search).performClick();
		await(() -> pictures(activity) == 10 && shows(activity, 118) && !shows(activity, 102));
		scrollToBottom(activity);
		await(() -> pictures(activity) == 11 && shows(activity, 119));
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
