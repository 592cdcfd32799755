/*
 * Checks the category item screen's title, paging and back button, and the subcategory screen's
 * title and back button.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class CategoryDetailActivityTest extends ScreenTest {

	@Test
	public void showsTheCategorysItemsAndItsNextPageAndGoesBack() throws Exception {
		CategoryDetailActivity detail = launch(CategoryDetailActivity.class,
				new Intent().putExtra("id", "11").putExtra("title", "连衣裙"));
		assertEquals("连衣裙", ((TextView) detail.findViewById(R.id.tv_title)).getText());
		// The first page brings ten pictures. Two scrolls to the end load the next page, for
		// twelve in total with post 112 among them.
		await(() -> pictures(detail) == 10);
		scrollToBottomTwice(detail);
		await(() -> pictures(detail) == 12 && shows(detail, 112));
		detail.findViewById(R.id.back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void subcategoryScreenShowsItsTitleAndGoesBack() {
		SubCategoryActivity sub = launch(SubCategoryActivity.class, new Intent().putExtra("title", "耳机")
				.putStringArrayListExtra("strlist", new java.util.ArrayList<>(java.util.Arrays.asList("a", "b"))));
		assertEquals("耳机", ((TextView) sub.findViewById(R.id.subtitle)).getText());
		sub.findViewById(R.id.back).performClick();
		assertTrue(sub.isFinishing());
	}
}
