/*
 * Drives CategoryActivity through ScreenTest's launch and await helpers, checking the category
 * tree and the banner against the stub data. The first test reads every group and the last group's
 * row, then taps a name and checks the started intent. The second test swipes the banner with
 * synthetic touch events and then taps it.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvador.aimeizhen.entity.TopImg;

import org.junit.Test;

public class CategoryActivityTest extends ScreenTest {

	@Test
	public void listsEveryCategoryWithItsSubcategoryNames() throws Exception {
		CategoryActivity activity = launch(CategoryActivity.class, null);
		ExpandableListView list = activity.findViewById(R.id.expandableListView);
		await(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The expected group labels in order. Each group has one child row, the one
		// ListViewAdapter builds from that group's names.
		String[] groups = { "服饰", "鞋包", "美妆", "配饰", "家居", "数码" };
		assertEquals(groups.length, adapter.getGroupCount());
		for (int i = 0; i < groups.length; i++) {
			assertEquals(groups[i], ((TextView) adapter.getGroupView(i, false, null, list)).getText());
			assertEquals(1, adapter.getChildrenCount(i));
			assertTrue(list.expandGroup(i));
		}
		// Group 5's row lists its subcategory names in order; the second name, 耳机, carries id
		// "62".
		ViewGroup row = (ViewGroup) adapter.getChildView(5, 0, true, null, list);
		assertEquals("手机壳", ((TextView) row.getChildAt(0)).getText());
		assertEquals("耳机", ((TextView) row.getChildAt(1)).getText());
		row.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("62", intent.getStringExtra("id"));
		assertEquals("耳机", intent.getStringExtra("title"));
	}

	@Test
	public void bannerSwipesBothWaysWithWrapAroundAndOpensTheTappedAd() throws Exception {
		CategoryActivity activity = launch(CategoryActivity.class, null);
		FrameLayout images = activity.findViewById(R.id.news_layout_image);
		ViewGroup dots = activity.findViewById(R.id.news_layout_pager);
		// Three ads give three image layers and three dots, and the first is shown at start.
		await(() -> images.getChildCount() == 3 && dots.getChildCount() == 3);
		assertShown(images, dots, 0);
		// Trace: a left drag moves 0 to 1, a right drag brings 1 back to 0, another right drag
		// wraps 0 to 2, and a left drag from 2 wraps to 0.
		swipe(activity, images, -200);
		assertShown(images, dots, 1);
		swipe(activity, images, 200);
		swipe(activity, images, 200);
		assertShown(images, dots, 2);
		swipe(activity, images, -200);
		assertShown(images, dots, 0);
		// A zero-length swipe is a tap, which opens the ad being shown, post 101.
		swipe(activity, images, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(101, ((TopImg) intent.getSerializableExtra("topimg")).getPostid());
	}

	/**
	 * Exactly the indexed image is visible and only its dot is selected; the count 3 matches the
	 * stub's ads.
	 */
	private static void assertShown(ViewGroup images, ViewGroup dots, int index) {
		for (int i = 0; i < 3; i++) {
			assertEquals(i == index, images.getChildAt(i).getVisibility() == View.VISIBLE);
			assertEquals(i == index, dots.getChildAt(i).isSelected());
		}
	}

	/** A finger drag of dx pixels across the banner; 0 is a tap. */
	private static void swipe(CategoryActivity activity, View banner, int dx) {
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// Presses at the banner's centre in window coordinates, moves halfway when dragging, and
		// lifts at the full offset, 10 ms apart. For -200, the move is at x - 100 and the lift at
		// x - 200.
		float x = at[0] + banner.getWidth() / 2f, y = at[1] + banner.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		if (dx != 0)
			activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
	}
}
