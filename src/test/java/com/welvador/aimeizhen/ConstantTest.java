/*
 * Tests Constant's network, layout and helper methods, and the two picture tasks, against the stub
 * servers. Network answers and pictures come from StubServer, and cache files are written to the
 * app's files directory. The last test stops the server to force the cached path.
 */
package com.welvador.aimeizhen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.AsyncTopViewTask;
import com.welvador.aimeizhen.util.AsyncViewTask;
import com.welvador.aimeizhen.util.Constant;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

public class ConstantTest extends ScreenTest {

	/**
	 * The base of the item API on the stub server.
	 */
	private static final String API = "http://www.shop-api.example/api/";
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void doPostReadsItemsWithAndWithoutTheirPictureSize() {
		List<Item> items = Constant.doPost(API + "xml-interface.php?page=0");
		// Page 0 holds ten items. The first has a 200 by 150 picture, while post 104 has no size,
		// so its height stays 0.
		assertEquals(10, items.size());
		assertEquals(200, items.get(0).getImage_width());
		assertEquals(150, items.get(0).getImage_height());
		assertEquals(104, items.get(3).getPostid());
		assertEquals(0, items.get(3).getImage_height());
		assertEquals("http://www.pictures.example/pic/104.png", items.get(3).getHome_image());
		// A page past the end gives an empty list, not null.
		assertEquals(0, Constant.doPost(API + "xml-interface.php?page=9").size());
	}

	@Test
	public void doPostAnswersNullToAFailedOrUnreadableAnswer() {
		// doPost gives null both when the request fails and when the answer cannot be read as
		// items.
		assertNull(Constant.doPost(API + "no-such.php"));
		assertNull(Constant.doPost(API + "wp-article.php?id=101"));
	}

	@Test
	public void getMinIndexTakesTheFirstOfTheShortest() {
		// Ties go to the lowest index: {3, 1, 1} gives 1, not 2.
		assertEquals(0, Constant.getMinIndex(new int[] { 2, 2, 2 }));
		assertEquals(1, Constant.getMinIndex(new int[] { 3, 1, 1 }));
		assertEquals(2, Constant.getMinIndex(new int[] { 5, 4, 1 }));
	}

	@Test
	public void isEmailAndGetMD5Str() {
		assertTrue(Constant.isEmail("li.li@mail.example.com"));
		assertFalse(Constant.isEmail("lili@example"));
		// A domain without a dot, or a name that starts with a digit, is rejected.
		assertFalse(Constant.isEmail("1lili@example.com"));
		// The MD5 comes back as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Constant.getMD5Str("abc"));
	}

	@Test
	public void getImageItemAddsEachPictureToTheShortestColumnAndOpensItsItem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout[] columns = { new LinearLayout(activity), new LinearLayout(activity), new LinearLayout(activity) };
		// Each column is 100 wide, the same as each picture's width, so a picture adds its own
		// height to its column.
		for (LinearLayout column : columns)
			column.layout(0, 0, 100, 0);
		List<Item> items = new ArrayList<Item>();
		for (int height : new int[] { 50, 30, 20, 10 }) {
			Item item = new Item();
			item.setImage_width(100);
			item.setImage_height(height);
			items.add(item);
		}
		int[] heights = new int[3];
		// Trace from heights {0, 0, 0}: 50 goes to column 0, 30 to column 1 and 20 to column 2.
		// Then 10 goes to column 2 again, the shortest at 20, ending at {50, 30, 30}.
		Constant.getImageItem(activity, 0, columns[0], columns[1], columns[2], items, heights);
		assertArrayEquals(new int[] { 50, 30, 30 }, heights);
		assertEquals(2, columns[2].getChildCount());
		// Items with no home image get this tag string.
		assertEquals("url is null-------", columns[2].getChildAt(1).getTag());
		columns[2].getChildAt(1).performClick();
		assertSame(ItemDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void picturesLoadFromTheirTagOrShowTheLogo() throws Exception {
		ImageView picture = new ImageView(app), other = new ImageView(app);
		picture.setTag("http://www.pictures.example/pic/101.png");
		other.setTag("url is null-------");
		new AsyncViewTask(app).execute(picture);
		new AsyncTopViewTask(app).execute(other);
		await(() -> picture.getDrawable() != null && other.getDrawable() != null);
		// The tagged URL loads the stub picture, which is 40 wide. The tag without a URL gives the
		// 120-wide fallback.
		assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		assertEquals(120, ((BitmapDrawable) other.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void picturesAndBannersComeFromTheirCachedFilesWhenTheNetworkFails() throws Exception {
		String picture = "http://www.pictures.example/pic/ad1.png";
		String banners = "http://www.shopapi.example/api/ad-interface.php";
		assertNotNull(Constant.getDrawable(app, picture));
		// The first fetch caches the picture under the MD5 of its URL plus .img.
		assertTrue(new File(app.getFilesDir(), Constant.getMD5Str(picture) + ".img").exists());
		assertEquals(3, CategoryActivity.getTopImgArrayList(app, banners).size());
		String unreadable = "http://www.shopapi.example/api/wp-article.php?id=101";
		// Copies the banner cache (the MD5 of the URL plus .json) to the name used for a URL whose
		// answer can't be parsed, so that list is read from the copy.
		Files.copy(new File(app.getFilesDir(), Constant.getMD5Str(banners) + ".json").toPath(),
				new File(app.getFilesDir(), Constant.getMD5Str(unreadable) + ".json").toPath());
		assertEquals(3, CategoryActivity.getTopImgArrayList(app, unreadable).size());
		// With the server down, an uncached picture gives null, while the cached picture and the
		// banner list still load.
		StubServer.stop();
		try {
			assertNull(Constant.getDrawable(app, "http://www.pictures.example/pic/ad2.png"));
			assertNotNull(Constant.getDrawable(app, picture));
			assertEquals(3, CategoryActivity.getTopImgArrayList(app, banners).size());
		} finally {
			// Restarted in finally, so later tests find the server up.
			StubServer.start();
		}
	}
}
