package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
		await(() -> pictures(favorites) == 5 && shows(favorites, 117));
		View first = ((ViewGroup) favorites.findViewById(R.id.layout0)).getChildAt(0);
		first.performClick();
		assertEquals(101, ((Item) shadowOf(favorites).getNextStartedActivity().getSerializableExtra("item")).getPostid());
		first.performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favorites.getString(R.string.deletefavorites), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> favorites.getString(R.string.warn19).equals(ShadowToast.getTextOfLatestToast())
				&& pictures(favorites) == 4 && !shows(favorites, 101));
	}
}
