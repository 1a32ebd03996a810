/*
 * Plain JUnit checks of the sprite and particle classes, run without Robolectric. Each test builds
 * its object on a fixed 100x50 texture region, calls onUpdate with chosen numbers of seconds and
 * checks positions, tile indices or particle speeds.
 */
package talsaria.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

import talsaria.lwp.balloons.SpriteTiledCrow;
import talsaria.particles.ParticleMagicUp;

public class SpritesAndParticlesTest {

	static final TextureRegion REGION = new TextureRegion(100, 50);

	@Test
	public void cloudsDriftAndComeBackOnTheOtherSide() {
		SpriteClouds cloud = new SpriteClouds(320, 470, 100, 50, REGION, null);
		float x = cloud.getX();
		cloud.onUpdate(1);
		// A cloud drifts 0.2 per second of update, in whichever direction it picked.
		assertEquals(cloud.isMovingRight ? x + 0.2f : x - 0.2f, cloud.getX(), 0.001f);

		// Placed just past the edge it is heading for (371 or -51), the cloud is sent to the
		// opposite side in one update, at a new y between 0.6*470 = 282 and 470.
		cloud.setPosition(cloud.isMovingRight ? 371 : -51, 300);
		cloud.onUpdate(1);
		assertTrue(cloud.isMovingRight ? cloud.getX() < -50 : cloud.getX() >= 320);
		assertTrue(cloud.getY() >= 0.6f * 470 && cloud.getY() < 470);
	}

	@Test
	public void crowFliesAndStepsItsTiles() {
		SpriteTiledCrow crow = new SpriteTiledCrow(320, 470, new ITiledTextureRegion() {
			public float getWidth() { return 64; }
			public float getHeight() { return 32; }
			public int getTileCount() { return 3; }
		}, null);
		crow.setPosition(0, 400);
		// The first 0.06 s update keeps tile 0. After the second, 0.12 s in total, the crow shows
		// tile 1 and has moved 14 to the right.
		crow.onUpdate(0.06f);
		assertEquals(0, crow.getCurrentTileIndex());
		crow.onUpdate(0.06f);
		assertEquals(1, crow.getCurrentTileIndex());
		assertEquals(14, crow.getX(), 0.001f);
		// Four more updates of 0.11 s each leave it on index 2 of its three tiles.
		for (int i = 0; i < 4; i++) crow.onUpdate(0.11f);
		assertEquals(2, crow.getCurrentTileIndex());
	}

	@Test
	public void movableMovesItsChildrenAndStopsThemAtTheEdge() {
		SpriteMovable movable = new SpriteMovable(320, 160, 235, 320, 470, REGION, null);
		Sprite back = new Sprite(320, 235, 640, 470, REGION, null);
		// The movable shifts this child by 10 per second once it moves; until move is called, the
		// child stays at 320.
		movable.addChildSprite(back, 10);
		movable.onUpdate(1);
		assertEquals(320, back.getX(), 0);

		movable.move(true);
		movable.onUpdate(1);
		// move(true) shifts the child left by 10 for one second of update.
		assertEquals(310, back.getX(), 0.001f);
		for (int i = 0; i < 100; i++) movable.onUpdate(1);
		// The child stops at x 0, however many further updates follow; move(false) brings it back
		// to 320 and stops it there.
		assertEquals(0, back.getX(), 0.001f);

		movable.move(false);
		for (int i = 0; i < 100; i++) movable.onUpdate(1);
		assertEquals(320, back.getX(), 0.001f);
	}

	@Test
	public void magicUpParticlesScatterFromATouchAndSlowDown() {
		ParticleMagicUp magic = new ParticleMagicUp(160, 100, 320, REGION, null);
		for (int i = 0; i < 60; i++) magic.onUpdate(0.1f);
		assertTrue(magic.mParticlesAlive > 3);

		// A touch at the emitter's own point gives each particle an x scatter speed pointing away
		// from the touch, with at most 3 on each axis.
		magic.touch(160, 100);
		float[] speeds = new float[magic.mParticlesAlive];
		for (int i = 0; i < magic.mParticlesAlive; i++) {
			Particle<UncoloredSprite> particle = magic.mParticles[i];
			float dx = particle.getEntity().getX() - 160;
			assertTrue(particle.scater_speed_x * dx >= 0);
			assertTrue(Math.abs(particle.scater_speed_x) <= 3.0f && Math.abs(particle.scater_speed_y) <= 3.0f);
			speeds[i] = Math.abs(particle.scater_speed_x);
		}
		// One short update lowers every nonzero x scatter speed, so the particles slow down after
		// the burst.
		magic.onUpdate(0.01f);
		for (int i = 0; i < speeds.length; i++) {
			assertTrue(speeds[i] == 0 || Math.abs(magic.mParticles[i].scater_speed_x) < speeds[i]);
		}
	}
}
