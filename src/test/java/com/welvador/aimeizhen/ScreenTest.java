package com.welvador.aimeizhen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvador.aimeizhen.util.MyScrollView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** Runs the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	/** Starts a screen as the system does; its first answers arrive after its first layout. */
	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		StubServer.network.lock();
		try {
			return Robolectric.buildActivity(type, intent).setup().get();
		} finally {
			StubServer.network.unlock();
		}
	}

	/** Lets the main thread run until the condition holds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The number of pictures in the three columns. */
	static int pictures(Activity activity) {
		return ((ViewGroup) activity.findViewById(R.id.layout0)).getChildCount()
				+ ((ViewGroup) activity.findViewById(R.id.layout1)).getChildCount()
				+ ((ViewGroup) activity.findViewById(R.id.layout2)).getChildCount();
	}

	/** Scrolls the columns to their end, as the user's finger does. */
	static void scrollToBottom(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		MyScrollView scrollView = activity.findViewById(R.id.scrollView);
		scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
	}
}
