/*
 * Runs the app without a device, the way a launcher and a wallpaper host would, and prints what
 * each shows. For the activity it prints each button's resource name and text. For the wallpaper
 * it prints each scene child's class, position and, for sprites, size after two seconds of frames.
 * showWallpaper also brings the engine up for the service tests.
 */
package talsaria.lwp.balloons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: `mvn test -Dtest=Start` does the launcher's and the wallpaper host's part and prints what they show. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		printButtons(content);

		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		WallpaperService.Engine engine = showWallpaper(service);
		// Two seconds of virtual time on the main looper let the scene be built and run frames
		// before it is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		DisplayMetrics dm = service.getResources().getDisplayMetrics();
		Scene scene = service.getEngine().getScene();
		System.out.println("Scene of " + dm.widthPixels + "x" + dm.heightPixels + ":");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			String size = child instanceof Sprite ? " size " + ((Sprite) child).getWidth() + "x" + ((Sprite) child).getHeight() : "";
			System.out.println("  " + child.getClass().getSimpleName() + " at " + child.getX() + "," + child.getY() + size);
		}
		// Hiding the engine at the end stops further updates to the scene.
		engine.onVisibilityChanged(false);
	}

	/** What the wallpaper host does: the engine, its surface at the display's size, and visible. */
	static WallpaperService.Engine showWallpaper(LiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		DisplayMetrics dm = service.getResources().getDisplayMetrics();
		// The calls follow the host's order: create, surface created, surface sized to the display
		// metrics, then visible. The scene is therefore built at the screen's size.
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, dm.widthPixels, dm.heightPixels);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Walks the view tree depth first and prints only Buttons; any other leaf view is skipped.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("Button " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
