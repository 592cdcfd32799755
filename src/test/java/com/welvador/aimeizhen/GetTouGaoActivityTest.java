/*
 * Drives the posts screen's login form against the stub server. A right name and password must
 * store the login token under "key" in the "Prefs" preferences and fill the grid with the user's
 * four posts. An empty field or a wrong password must warn in a dialog and store nothing.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class GetTouGaoActivityTest extends ScreenTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0);

	@Test
	public void loginStoresTheTokenAndShowsTheUsersPosts() throws Exception {
		GetTouGaoActivity user = launch(GetTouGaoActivity.class, null);
		login(user, "xiaomei", "mei456");
		// The token is written only after the server answers, so the test polls for it instead of
		// reading it at once.
		await(() -> prefs.getString("key", "").equals("c41e8b0d92a6f375"));
		assertPosts(user);
		// The second screen is not logged in here, so this checks that the stored token alone
		// brings the posts back.
		assertPosts(launch(GetTouGaoActivity.class, null));
	}

	private static void assertPosts(GetTouGaoActivity user) throws Exception {
		GridView grid = user.findViewById(R.id.grid_layout);
		await(() -> grid.getAdapter() != null);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("复古连衣裙 dress",
				((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_title)).getText());
	}

	@Test
	public void loginWarnsOnAnEmptyFieldAndOnAWrongPassword() throws Exception {
		GetTouGaoActivity user = launch(GetTouGaoActivity.class, null);
		login(user, "xiaomei", "");
		// The empty-field warning comes without a server call, so it is read at once; the
		// wrong-password warning after it needs await.
		assertEquals(user.getString(R.string.warn1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		login(user, "xiaomei", "lili123");
		await(() -> user.getString(R.string.warn2)
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals("", prefs.getString("key", ""));
		assertNotNull(user.findViewById(R.id.login));
	}

	private static void login(GetTouGaoActivity user, String name, String password) {
		((EditText) user.findViewById(R.id.et_username)).setText(name);
		((EditText) user.findViewById(R.id.et_password)).setText(password);
		user.findViewById(R.id.login).performClick();
	}
}
