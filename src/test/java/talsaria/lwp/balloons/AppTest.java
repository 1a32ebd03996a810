/*
 * Checks how App loads and caches shared preferences: options with defaults and a reload limited
 * to once every five seconds, per-name opt-in flags, and a run counter written once per process.
 * App keeps this state in statics that survive from one test to the next in the same JVM.
 */
package talsaria.lwp.balloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Context context;

	/**
	 * The cached preferences, the last load time and the write flag are cleared so that each test
	 * starts the way a fresh process would.
	 */
	@Before
	public void resetApp() {
		context = RuntimeEnvironment.getApplication();
		App.sharedPref = null;
		App.lastPrefsLoad = 0;
		App.wasWriteCount = false;
	}

	@Test
	public void commonOptionsDefaultAndReloadAtMostEvery5Seconds() {
		App.prfBkg = 7;
		App.prfSunrays = false;
		App.getCommonOptions(context);
		assertEquals(0, App.prfBkg);
		assertTrue(App.prfSunrays && App.prfWaterRipple && App.playSound);

		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prfBkg", "1").commit();
		App.getCommonOptions(context);
		// The value is still 0 because the stored "1" is ignored while the last load is less than
		// five seconds old.
		assertEquals(0, App.prfBkg);
		// Moving the last load back 5000 ms makes the throttle treat five seconds as passed, so
		// the next call reads the stored "1".
		App.lastPrefsLoad -= 5000;
		App.getCommonOptions(context);
		assertEquals(1, App.prfBkg);
	}

	@Test
	public void badBackgroundValueFallsBackTo0() {
		// A value that does not parse as a number resets the background to 0 and does not keep the
		// earlier 1.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prfBkg", "sky").commit();
		App.prfBkg = 1;
		App.getCommonOptions(context);
		assertEquals(0, App.prfBkg);
	}

	@Test
	public void optInOnlyOnceWritten() {
		assertFalse(App.checkIsOptIn(context, "adcolony"));
		App.writeOptIn(context, "adcolony");
		assertTrue(App.checkIsOptIn(context, "adcolony"));
		assertFalse(App.checkIsOptIn(context, "other"));
	}

	@Test
	public void runCountedOnceAProcess() {
		assertFalse(App.isSecondRun(context));
		assertFalse(App.WriteRunCount(context));
		assertFalse(App.WriteRunCount(context));
		assertTrue(App.isSecondRun(context));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("prfRunCount", 0));

		App.wasWriteCount = false; // the next process
		// The count is already 1, so the write made by the next process returns true.
		assertTrue(App.WriteRunCount(context));
	}
}
