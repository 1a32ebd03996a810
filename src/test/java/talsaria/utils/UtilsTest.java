/*
 * Checks the Utils helpers: random ranges with ordered and reversed bounds, proportional sizing,
 * the online check that follows the active network, and how errors are logged.
 */
package talsaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void randomsStayInRangeAndReversedBoundsFallBack() {
		for (int i = 0; i < 200; i++) {
			// The upper bound is exclusive, so 5 to 8 gives 5, 6 or 7. Reversed bounds do not
			// throw: 8, 5 gives a value in [8, 18), and the float version gives a value in [2,
			// 2.011).
			int r = Utils.RandomFromTo(5, 8);
			assertTrue(r >= 5 && r < 8);
			r = Utils.RandomFromTo(8, 5);
			assertTrue(r >= 8 && r < 18);
			float f = Utils.RandomFromToF(1.5f, 2f);
			assertTrue(f >= 1.5f && f < 2f);
			f = Utils.RandomFromToF(2f, 1.5f);
			assertTrue(f >= 2f && f < 2.011f);
		}
	}

	@Test
	public void proportionalSizes() {
		// proportionalF(480, 240, 100) scales 100 by 240/480 to get 50; a zero base returns the
		// value unchanged instead of dividing by zero.
		assertEquals(50f, Utils.proportionalF(480, 240, 100), 0.001f);
		assertEquals(100f, Utils.proportionalF(0, 240, 100), 0.001f);
		// The two sides are used in the same way whichever order they come in, both giving 50, and
		// a value of 1 is expected to give 5.
		assertEquals(50f, Utils.getProportionalToSmallSide(800, 240, 480, 100), 0.001f);
		assertEquals(50f, Utils.getProportionalToSmallSide(240, 800, 480, 100), 0.001f);
		assertEquals(5f, Utils.getProportionalToSmallSide(240, 800, 480, 1), 0.001f);
	}

	@Test
	public void onlineFollowsTheActiveNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(Utils.isOnline(context));
		// With no active network, isOnline is false.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utils.isOnline(context));
	}

	@Test
	public void errorsAreLogged() {
		Utils.mLoge(new Exception("boom"), "load:");
		Utils.mLoge(null, "load:");
		// The message is the prefix, a space, then the exception's message, logged under the tag
		// mLoge; a null exception leaves just the prefix and the space.
		assertEquals("load: boom", ShadowLog.getLogsForTag("mLoge").get(0).msg);
		assertEquals("load: ", ShadowLog.getLogsForTag("mLoge").get(1).msg);
	}
}
