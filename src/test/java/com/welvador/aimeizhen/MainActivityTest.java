/*
 * Starts the tab screen and checks that each of the five tabs has its label, an icon and the
 * target screen given by Constant.ConValue. It then launches the first tab's screen on its own and
 * waits until its list, its banner and every picture have loaded. Finally it prints that screen as
 * indented text.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvador.aimeizhen.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

/** The start; README's start command runs it and prints the first tab's screen. */
public class MainActivityTest extends ScreenTest {

	@Test
	public void startsWithTheFiveTabsAndShowsTheFirst() throws Exception {
		// setup() takes the activity through create, start and resume, so the tabs exist before
		// they are looked up by label.
		TabHost tabHost = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
		Intent first = null;
		for (int i = 0; i < 5; i++) {
			String label = Constant.ConValue.mTextviewArray[i];
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag(label));
			assertEquals(label, spec.getIndicatorLabel());
			assertNotNull(spec.getIndicatorIcon());
			Intent intent = spec.getContentAsIntent();
			assertEquals(Constant.ConValue.mTabClassArray[i].getName(), intent.getComponent().getClassName());
			if (i == 0)
				first = intent;
		}
		// The intent stored for the first tab is launched directly as a separate activity through
		// ScreenTest.launch.
		Activity screen = launch(Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class), first);
		ListView grid = screen.findViewById(R.id.viewflow1);
		ViewGroup banner = screen.findViewById(R.id.viewflow);
		View content = screen.findViewById(android.R.id.content);
		// describe marks an ImageView that still has no drawable as "(loading)", so printing waits
		// until no such mark is left.
		await(() -> grid.getChildCount() > 0 && banner.getChildCount() > 0 && !describe(content, "").contains("(loading)"));
		System.out.print(screen.getClass().getSimpleName() + " shows:\n" + describe(content, ""));
	}

	/** What a person sees: the visible texts and pictures, indented by their nesting. */
	private static String describe(View view, String indent) {
		String out = "";
		// A view that is not visible adds nothing, and its children are never visited.
		if (view.getVisibility() != View.VISIBLE)
			return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out += indent + "text: " + ((TextView) view).getText() + "\n";
		if (view instanceof ImageView)
			out += indent + "picture: " + view.getTag()
					+ (((ImageView) view).getDrawable() == null ? " (loading)" : "") + "\n";
		// Each level of nesting adds one space. The content view's own texts start at column zero,
		// its children's at one space, and theirs at two.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out += describe(((ViewGroup) view).getChildAt(i), indent + " ");
		return out;
	}
}
