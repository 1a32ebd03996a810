/*
 * Connects the settings screen to what the app and the running wallpaper read. A helper sets four
 * preferences through the real preference screen. The tests then check the options App loads and
 * the live scene, which picks up the change only after the five-second reload throttle.
 */
package talsaria.lwp.balloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Before
	public void resetApp() {
		App.sharedPref = null;
		App.lastPrefsLoad = 0;
	}

	/**
	 * Setting values on the preferences writes them to the default shared preferences, just as a
	 * user's changes would.
	 */
	@SuppressWarnings("deprecation")
	static void chooseBackground1WithoutSunRays() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((ListPreference) settings.findPreference("prfBkg")).setValue("1");
		((CheckBoxPreference) settings.findPreference("prfSunrays")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("prfWaterRipple")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("playSound")).setChecked(false);
	}

	@Test
	public void settingsWriteWhatTheAppReads() {
		chooseBackground1WithoutSunRays();
		// Any context of the same app reads the same default preferences, so a service that was
		// never created is enough.
		App.getCommonOptions(Robolectric.buildService(LiveWallpaperService.class).get());
		assertEquals(1, App.prfBkg);
		assertFalse(App.prfSunrays);
		assertFalse(App.prfWaterRipple);
		assertFalse(App.playSound);
	}

	@Test
	public void runningWallpaperFollowsTheSettings() {
		LiveWallpaperServiceTest wallpaper = new LiveWallpaperServiceTest();
		wallpaper.start();
		chooseBackground1WithoutSunRays();
		// Marking a load as just done keeps the wallpaper on its cached options, so it still shows
		// background 0 after a second of frames.
		App.lastPrefsLoad = System.currentTimeMillis();
		LiveWallpaperServiceTest.frames(1000);
		assertEquals(0, wallpaper.service.prfBkg);

		App.lastPrefsLoad -= 5000; // 5 s later
		LiveWallpaperServiceTest.frames(100);
		assertEquals(1, wallpaper.service.prfBkg);
		// Turning sun rays off removes the emitter entirely, while the ten balloons stay in the
		// scene.
		assertNull(wallpaper.service.particleSunRays);
		assertEquals(0, wallpaper.childrenOf(ParticleSunRays.class));
		assertEquals(10, wallpaper.childrenOf(talsaria.sprites.SpriteBalloon.class));
	}
}
