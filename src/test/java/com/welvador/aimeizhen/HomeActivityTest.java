package com.welvador.aimeizhen;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import org.junit.Test;

public class HomeActivityTest extends ScreenTest {

	@Test
	public void loadsPageZeroInThreeColumnsAndTheNextPageAtTheBottom() throws Exception {
		HomeActivity home = launch(HomeActivity.class, null);
		await(() -> pictures(home) == 10);
		for (int id : new int[] { R.id.layout0, R.id.layout1, R.id.layout2 })
			assertTrue(((ViewGroup) home.findViewById(id)).getChildCount() > 0);
		scrollToBottom(home);
		await(() -> pictures(home) == 20);
	}
}
