/*
 * Checks the item detail screen in two cases: given an item from the list request, and given a
 * banner. Each time it reads the title and the comments list that loads afterwards.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.aimeizhen.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ItemDetailActivityTest extends ScreenTest {

	@Test
	public void showsTheItemAndItsComments() throws Exception {
		// The extra is built by calling Constant.doPost against the stub server for page 0 and
		// taking the first item.
		ItemDetailActivity detail = launch(ItemDetailActivity.class, new Intent().putExtra("item",
				Constant.doPost("http://www.pictures.example/api/xml-interface.php?page=0").get(0)));
		assertEquals("碎花连衣裙 dress", ((TextView) detail.findViewById(R.id.item_title)).getText());
		assertEquals("39.00", ((TextView) detail.findViewById(R.id.tv_price)).getText());
		assertEquals("碎花风格的连衣裙，编号1。", ((TextView) detail.findViewById(R.id.item_description)).getText());
		ListView comments = detail.findViewById(R.id.listView);
		await(() -> comments.getAdapter() != null);
		assertEquals(2, comments.getAdapter().getCount());
		// Row 1 is the second comment. It is built directly by the adapter rather than read from
		// the list's laid-out children.
		View row = comments.getAdapter().getView(1, null, comments);
		assertEquals("xiaomei", ((TextView) row.findViewById(R.id.username)).getText());
		assertEquals("尺码偏小，建议拍大一号。", ((TextView) row.findViewById(R.id.comment_content)).getText());
	}

	@Test
	public void showsABannersTopImg() throws Exception {
		// Index 1 picks the second banner from CategoryActivity.getTopImgArrayList, whose result
		// is used at once.
		ItemDetailActivity detail = launch(ItemDetailActivity.class, new Intent().putExtra("topimg",
				CategoryActivity.getTopImgArrayList(RuntimeEnvironment.getApplication(), Constant.TOP_IMAGE_URL).get(1)));
		assertEquals("百搭连衣裙 dress", ((TextView) detail.findViewById(R.id.item_title)).getText());
		ListView comments = detail.findViewById(R.id.listView);
		await(() -> comments.getAdapter() != null);
		assertEquals(1, comments.getAdapter().getCount());
	}
}
