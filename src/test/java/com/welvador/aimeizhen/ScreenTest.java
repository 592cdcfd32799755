package com.welvador.aimeizhen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvador.aimeizhen.util.MyScrollView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Runs the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Before
	public void startServer() throws Exception {
		// Runs before each test; a server that is already running is kept, so this is cheap after
		// the first test.
		StubServer.start();
	}

	/**
	 * Starts a screen as the system does for a finger (in touch mode); its first answers arrive
	 * after its first layout.
	 */
	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		// With the lock held, requests made during setup wait until it returns, so answers find
		// the views laid out.
		StubServer.network.lock();
		try {
			return Robolectric.buildActivity(type, intent).setup().get();
		} finally {
			StubServer.network.unlock();
		}
	}

	/** Lets the main thread run until the condition holds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 20 ms, about eight seconds; idle() runs what background threads
		// posted to the main thread.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails when the time runs out without the condition.
		assertTrue(done.getAsBoolean());
	}

	static final int[] COLUMNS = { R.id.layout0, R.id.layout1, R.id.layout2 };

	/** The number of pictures in the three columns. */
	static int pictures(Activity activity) {
		int count = 0;
		for (int id : COLUMNS)
			count += ((ViewGroup) activity.findViewById(id)).getChildCount();
		return count;
	}

	/** The stub server's picture of that post, as the columns' tags hold it. */
	static String picture(int postid) {
		// Must match the stub server's picture address for a post, or shows() finds nothing.
		return "http://www.pictures.example/pic/" + postid + ".png";
	}

	/** Whether the columns show the picture of that post. */
	static boolean shows(Activity activity, int postid) {
		for (int id : COLUMNS) {
			ViewGroup column = activity.findViewById(id);
			for (int i = 0; i < column.getChildCount(); i++)
				if (picture(postid).equals(column.getChildAt(i).getTag()))
					return true;
		}
		return false;
	}

	/** Whether the columns start with these pictures, one each, as they do when they start again. */
	static boolean startsWith(Activity activity, int... postids) {
		// postids needs at least three entries, one per column; fewer throws.
		for (int i = 0; i < COLUMNS.length; i++)
			if (!picture(postids[i]).equals(((ViewGroup) activity.findViewById(COLUMNS[i])).getChildAt(0).getTag()))
				return false;
		return true;
	}

	/** Scrolls the columns from their top to their end, as the user's finger does. */
	static void scrollToBottom(Activity activity) {
		// Pending layout is run first, so the content height below is current.
		shadowOf(Looper.getMainLooper()).idle();
		MyScrollView scrollView = activity.findViewById(R.id.scrollView);
		// Scrolling to the top first makes the next scroll a change, so the listener fires even
		// when already at the end.
		scrollView.scrollTo(0, 0);
		scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
	}

	/** Reaches the end of the columns twice while the next page is still on its way. */
	static void scrollToBottomTwice(Activity activity) {
		// The lock keeps the first page request pending, so the second end reached tests that no
		// second request doubles the page.
		StubServer.network.lock();
		try {
			scrollToBottom(activity);
			scrollToBottom(activity);
		} finally {
			StubServer.network.unlock();
		}
	}

	/** Gives answers still on their way the time to arrive. */
	static void settle() throws InterruptedException {
		// A fixed wait, since the check after it is that nothing more arrives, and there is no
		// condition to await.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
