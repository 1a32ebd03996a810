/*
 * Drives the live wallpaper under Robolectric the way its host would: the test builds the service,
 * brings an engine up, advances the main looper to run frames and sends touches, offset changes
 * and surface changes. Assertions read the scene's direct children and the service's fields, and
 * one private field through reflection. App's preference and sound-timing statics are reset before
 * each test, so the five-second reload throttle and the ten-second sound gap left by an earlier
 * test cannot affect the next one.
 */
package talsaria.lwp.balloons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talsaria.particles.ParticleShine;
import talsaria.sprites.SpriteBalloon;
import talsaria.sprites.SpriteMovable;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	// Robolectric's default display
	static final int W = 320;
	/**
	 * Expected sizes follow from these: the background is H tall and H*1600/1000 wide, and a
	 * balloon is W*100/480 tall.
	 */
	static final int H = 470;

	LiveWallpaperService service;
	WallpaperService.Engine engine;

	@Before
	public void resetApp() {
		App.sharedPref = null;
		App.lastPrefsLoad = 0;
		App.lastPlayingSound = 0;
	}

	void start() {
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine = Start.showWallpaper(service);
		frames(100);
	}

	/**
	 * Idling the main looper for this much virtual time lets the engine's frames for that span
	 * run; without it nothing in the scene moves.
	 */
	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/**
	 * Only direct children of the scene are counted, so entities nested inside another entity do
	 * not show up here.
	 */
	int childrenOf(Class<?> type) {
		Scene scene = service.getEngine().getScene();
		int count = 0;
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (type.isInstance(scene.getChildByIndex(i))) count++;
		}
		return count;
	}

	/**
	 * Reads the private remaining ripple length by reflection. It is 2000 just after a tap and
	 * counts down to 0 as frames pass.
	 */
	int rippleLeft() throws Exception {
		Field field = LiveWallpaperService.class.getDeclaredField("mCurrentWaveLength");
		field.setAccessible(true);
		return field.getInt(service);
	}

	@Test
	public void startBuildsTheScene() {
		start();
		assertEquals(1, childrenOf(SpriteMovable.class));
		assertEquals(1, childrenOf(ParticleSunRays.class));
		assertEquals(1, childrenOf(ParticleShine.class));
		assertEquals(10, childrenOf(SpriteBalloon.class));
		assertEquals(H, service.spriteBack.getHeight(), 0.01f);
		// On the 320x470 display this is 470 * 1.6 = 752 wide.
		assertEquals(H * 1600f / 1000f, service.spriteBack.getWidth(), 0.01f);
		// 320 * 100 / 480 ≈ 66.67, so balloon size scales with the display width.
		assertEquals(W * 100f / 480f, service.spritesBalloons[0].getHeight(), 0.01f);
		assertNotNull(service.mSound);
		assertEquals(0, ShaderScreenRipple.sUniformTime);
	}

	@Test
	public void framesMoveBalloonsAndParticlesWhileVisible() {
		start();
		SpriteBalloon balloon = service.spritesBalloons[0];
		balloon.setPosition(100, 100);
		frames(1000);
		// A balloon placed at y 100 reaches about 120 after one second, so it rises about 20 units
		// per second.
		assertEquals(120, balloon.getY(), 2);
		balloon.setPosition(100, H + balloon.getHeight());
		frames(50);
		// Once a balloon is past H plus its own height, a single 50 ms span sends it back to a
		// negative y.
		assertTrue(balloon.getY() < 0);

		frames(5000);
		int alive = service.particleShine.mParticlesAlive;
		// After five more seconds the shine emitter has settled at between 30 and 100 live
		// particles.
		assertTrue(alive > 30 && alive < 100);
		ParticleSunRays rays = service.particleSunRays;
		assertTrue(rays.mParticlesAlive > 0 && rays.mParticlesAlive <= 5);
		for (int i = 0; i < rays.mParticlesAlive; i++) {
			UncoloredSprite ray = rays.mParticles[i].getEntity();
			assertTrue(ray.getY() < H && ray.getAlpha() <= 0.4f);
		}

		// While the engine is hidden, frames no longer update the scene, so the balloon's y stays
		// exactly the same.
		engine.onVisibilityChanged(false);
		float y = balloon.getY();
		frames(1000);
		assertEquals(y, balloon.getY(), 0);
	}

	@Test
	public void tapSparklesScattersRipplesAndSounds() throws Exception {
		start();
		SpriteBalloon balloon = service.spritesBalloons[0];
		// Touch y is measured downward from the top of the screen and scene y upward from the
		// bottom, so a tap at y 200 lands near scene y H - 200. The balloon and the sparkles are
		// placed and searched for there.
		balloon.setPosition(150, H - 200);
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals(2000, rippleLeft());
		assertTrue(App.lastPlayingSound > 0);
		frames(100);
		// The balloon lies to the right of the tap's x of 100, so it is pushed further right.
		assertTrue(balloon.getX() > 150);
		boolean sparkle = false;
		for (int i = 0; i < service.particleShine.mParticlesAlive; i++) {
			UncoloredSprite particle = service.particleShine.mParticles[i].getEntity();
			// A particle counts as a sparkle if it is within 10 units of the tap on both axes.
			sparkle |= Math.abs(particle.getX() - 100) < 10 && Math.abs(particle.getY() - (H - 200)) < 10;
		}
		assertTrue(sparkle);
	}

	@Test
	public void rippleStartsOnlyWhenOnAndRunOut() throws Exception {
		start();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		frames(100);
		int left = rippleLeft();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// A second tap while a ripple is running does not restart it; the length only keeps
		// counting down.
		assertEquals(left, rippleLeft());
		frames(2000);
		// Another 2000 ms of frames use up whatever length remained.
		assertEquals(0, rippleLeft());

		App.prfWaterRipple = false;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// With ripples turned off in App, a tap leaves the length at 0.
		assertEquals(0, rippleLeft());
	}

	@Test
	public void soundPlaysWhenOnAndAtMostOnceIn10Seconds() {
		start();
		App.playSound = false;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// With sound off, no play time is recorded.
		assertEquals(0, App.lastPlayingSound);

		App.playSound = true;
		App.lastPlayingSound = System.currentTimeMillis() - 9000;
		long played = App.lastPlayingSound;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// 9 s after the last sound falls inside the 10 s gap, so nothing plays and the time stays
		// unchanged.
		assertEquals(played, App.lastPlayingSound);

		App.lastPlayingSound = System.currentTimeMillis() - 10000;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		// At 10 s the sound plays again, which moves the time to about now, well past the old
		// value plus 5000.
		assertTrue(App.lastPlayingSound > played + 5000);
	}

	@Test
	public void dragPansTheCameraWithinTheBackground() {
		start();
		float centre = service.getEngine().getCamera().getCenterX();
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		touch(MotionEvent.ACTION_MOVE, 150, 200);
		// Dragging 50 to the left moves the camera centre 75 to the right, so the pan is 1.5 times
		// the finger's movement, in the opposite direction.
		assertEquals(centre + 75, service.getEngine().getCamera().getCenterX(), 0.01f);
		for (int x = 140; x > 0; x -= 10) {
			touch(MotionEvent.ACTION_MOVE, x, 200);
		}
		// The camera stops where its right edge meets the background's right edge, so centre =
		// right - W/2.
		float right = service.spriteBack.getX() + service.spriteBack.getWidth() / 2;
		assertEquals(right - W / 2, service.getEngine().getCamera().getCenterX(), 0.01f);
		for (int x = 10; x < 300; x += 10) {
			touch(MotionEvent.ACTION_MOVE, x, 200);
		}
		float left = service.spriteBack.getX() - service.spriteBack.getWidth() / 2;
		// Dragging back pins the camera at the other end, where centre = left + W/2.
		assertEquals(left + W / 2, service.getEngine().getCamera().getCenterX(), 0.01f);
	}

	@Test
	public void surfaceSizeChangeRebuildsTheScene() {
		start();
		Object renderTexture = service.mRenderTexture;
		// A new 480x800 surface rebuilds the scene at that size: the background becomes 800 tall,
		// balloons become 480*100/480 = 100 tall, and the render texture is replaced by a new one
		// 480 wide.
		engine.onSurfaceChanged(null, 0, 480, 800);
		frames(100);
		assertEquals(800, service.spriteBack.getHeight(), 0.01f);
		assertEquals(480 * 100f / 480f, service.spritesBalloons[0].getHeight(), 0.01f);
		assertEquals(10, childrenOf(SpriteBalloon.class));
		assertNotSame(renderTexture, service.mRenderTexture);
		assertEquals(480, service.mRenderTexture.getWidth());
	}

	@Test
	public void offsetsGiveScreenCountAndCurrentScreen() {
		start();
		// An x offset step of 0.25 gives 1/0.25 + 1 = 5 screens, and an x offset of 0.5 divided by
		// that step gives screen index 2.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -160, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currentScreen);
	}
}
