/*
 * Checks the popular screen: the article rows under a three-picture banner, what a banner picture
 * or an article picture opens, and the web page screen an article opens. Clicks are read back as
 * the next started intent of Robolectric's shadow activity.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.aimeizhen.adapter.GridViewAdapter;
import com.welvador.aimeizhen.entity.TopImg;
import com.welvador.aimeizhen.util.Constant;

import org.junit.Test;

public class PopularActivityTest extends ScreenTest {

	@Test
	public void showsTheArticlesSixToAPageUnderTheBannerAndOpensThem() throws Exception {
		PopularActivity popular = launch(PopularActivity.class, null);
		ListView pages = popular.findViewById(R.id.viewflow1);
		ViewGroup banner = popular.findViewById(R.id.viewflow);
		// No click happens until both the rows and all three banner pictures are in place.
		await(() -> pages.getAdapter() != null && banner.getChildCount() == 3);
		assertEquals(3, pages.getAdapter().getCount());
		banner.getChildAt(2).findViewById(R.id.imgView).performClick();
		// Clicking the third banner picture must start an activity whose "topimg" extra is the
		// TopImg of post 111.
		assertEquals(111, ((TopImg) shadowOf(popular).getNextStartedActivity().getSerializableExtra("topimg")).getPostid());
		View second = pages.getAdapter().getView(1, null, pages);
		assertEquals("小清新连衣裙 dress", ((TextView) second.findViewById(R.id.tv_title1)).getText());
		second.findViewById(R.id.imageView1).performClick();
		Intent intent = shadowOf(popular).getNextStartedActivity();
		assertEquals("http://www.photoportal.example/api/wp-article.php?id=107", intent.getStringExtra("url"));
		assertEquals(90, intent.getIntExtra("scale", 0));
		// A second adapter is built here straight from page 0 of the popular list, apart from the
		// screen, and its third row is checked.
		View third = new GridViewAdapter(popular, PopularActivity.getGridImgList(String.format(Constant.POPULAR, 0)))
				.getView(2, null, pages);
		assertEquals("甜美T恤 tee", ((TextView) third.findViewById(R.id.tv_title1)).getText());
	}

	@Test
	public void webPageShowsTheTitleAndLoadsTheArticle() throws Exception {
		PopularActivity popular = launch(PopularActivity.class, null);
		ListView pages = popular.findViewById(R.id.viewflow1);
		await(() -> pages.getAdapter() != null);
		pages.getAdapter().getView(0, null, pages).findViewById(R.id.imageView2).performClick();
		// The intent that the click started is passed to launch, so the web screen gets exactly
		// the extras the list set.
		WebViewActivity page = launch(WebViewActivity.class, shadowOf(popular).getNextStartedActivity());
		assertEquals("简约连衣裙 dress", ((TextView) page.findViewById(R.id.tv_title)).getText());
		assertEquals("http://www.photoportal.example/api/wp-article.php?id=102",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
