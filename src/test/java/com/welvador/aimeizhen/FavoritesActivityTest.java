/*
 * Checks FavoritesActivity for a user whose token is saved under "key" in Prefs before launch, the
 * same place GetTouGaoActivity stores it. Each token brings a different favorites list from the
 * stub server.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;

import com.welvador.aimeizhen.entity.Item;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoritesActivityTest extends ScreenTest {

	@Test
	public void listsOpensAndDeletesTheUsersFavorites() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit()
				.putString("key", "7f3c2a9e51d04b8c").commit();
		FavoritesActivity favorites = launch(FavoritesActivity.class, null);
		// Five favorites, post 117 among them.
		await(() -> pictures(favorites) == 5 && shows(favorites, 117));
		View first = ((ViewGroup) favorites.findViewById(R.id.layout0)).getChildAt(0);
		first.performClick();
		assertEquals(101, ((Item) shadowOf(favorites).getNextStartedActivity().getSerializableExtra("item")).getPostid());
		// A pause and a resume reload the list. Waiting for the progress bar to hide shows the
		// reload has ended, still with five.
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(favorites);
		instrumentation.callActivityOnResume(favorites);
		await(() -> favorites.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		assertEquals(5, pictures(favorites));
		first = ((ViewGroup) favorites.findViewById(R.id.layout0)).getChildAt(0);
		assertTrue(first.performLongClick());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favorites.getString(R.string.deletefavorites), shadowOf(dialog).getMessage());
		// Confirming deletes post 101, shows warn19 and leaves four.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> favorites.getString(R.string.warn19).equals(ShadowToast.getTextOfLatestToast())
				&& pictures(favorites) == 4 && !shows(favorites, 101));
	}

	@Test
	public void deletingOnTheSecondPageReloadsFromTheFirst() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit()
				.putString("key", "c41e8b0d92a6f375").commit();
		FavoritesActivity favorites = launch(FavoritesActivity.class, null);
		await(() -> pictures(favorites) == 10);
		// Ten on the first page, twelve after two scrolls to the end.
		scrollToBottomTwice(favorites);
		await(() -> pictures(favorites) == 12 && shows(favorites, 102));
		((ViewGroup) favorites.findViewById(R.id.layout0)).getChildAt(0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the delete the list restarts at page one: only ten show again, without post 106
		// and with 107.
		await(() -> pictures(favorites) == 10 && !shows(favorites, 106) && shows(favorites, 107));
	}
}
