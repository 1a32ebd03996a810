/*
 * Checks the launcher activity's three buttons under Robolectric. Set asks the system to switch
 * the live wallpaper to this app's service and closes the activity. If only the chooser resolves,
 * Set opens it with a toast instead; if nothing resolves, it shows an error and stays open. Rate
 * shows a video ad, and Exit or Back finish the activity.
 */
package talsaria.lwp.balloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adv.Adv;
import com.jirbo.adcolony.AdColonyAd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Runs the activity through its whole start-up, so its views exist and can be clicked.
	 */
	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void opensWithItsThreeButtons() {
		MainActivity activity = open();
		for (int id : new int[] { R.id.buttonSet, R.id.buttonRate, R.id.buttonExit }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void setStartsTheLiveWallpaperChangerAndCloses() {
		MainActivity activity = open();
		activity.findViewById(R.id.buttonSet).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The change intent names this app's wallpaper service as the component to set, and the
		// activity finishes after starting it.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setFallsBackToTheChooserWithAToast() {
		// With activity checking on, only intents that resolve can start. The change intent fails,
		// so the registered chooser is the only screen that opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "LiveWallpaperChooser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		MainActivity activity = open();
		activity.findViewById(R.id.buttonSet).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Choose Balloons from the list", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setShowsTheErrorWhereNoWallpaperScreenCanStart() {
		// Nothing is registered here, so both the change intent and the chooser intent fail; the
		// setup error is shown and the activity does not finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity activity = open();
		activity.findViewById(R.id.buttonSet).performClick();
		assertEquals(activity.getString(R.string.setup_err), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rateShowsTheVideoAd() {
		MainActivity activity = open();
		final AdColonyAd[] attempted = new AdColonyAd[1];
		// The replacement shower records the attempt. The video ad's show calls the
		// attempt-finished callback at once, so a non-null ad proves show was reached without
		// playing anything.
		activity.advShower = new Adv(activity) {
			@Override
			public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
				attempted[0] = ad;
			}
		};
		activity.findViewById(R.id.buttonRate).performClick();
		assertTrue(attempted[0] != null);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitAndBackClose() {
		MainActivity activity = open();
		activity.findViewById(R.id.buttonExit).performClick();
		assertTrue(activity.isFinishing());

		activity = open();
		// Back is sent as a down event followed by an up event, the way a real key press arrives.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
