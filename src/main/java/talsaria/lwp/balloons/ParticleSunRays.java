/*
 * Spawns faint sun rays that fan down from a point at the top centre of the screen, between 0.5
 * and 1 per second, with at most 5 alive at once. Each ray is a sprite stretched to the screen
 * diagonal, turned to a random downward angle and shifted so that one end sits at the sun. It
 * fades in over half its life and fades out over the rest.
 */
package talsaria.lwp.balloons;

import talsaria.utils.Utils;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSunRays extends BatchedSpriteParticleSystem {

    final float RAY_LIFE = 6.0f;

    final float MAX_ALPHA = 0.4f;


    public ParticleSunRays(float scrWidth, float scrHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {

        // the sun stands at the top of the screen
        super(new PointParticleEmitter(scrWidth / 2.0f, scrHeight),
                0.5f, 1, 5,
                pTextureRegion,
                pVertexBufferObjectManager);

        // a ray reaches across the whole screen
        final float rayLength = (float) Math.sqrt(scrWidth * scrWidth + scrHeight * scrHeight);
        // This scale makes the texture as wide as the diagonal: a 480x800 screen has a diagonal of
        // about 933, so a 256-wide texture gets a scale of about 3.64.
        final float koef = rayLength / pTextureRegion.getWidth();

        addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(RAY_LIFE));

        IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
                // fan down from the sun: the ray starts at the sun and points below the horizon
                final UncoloredSprite ray = pParticle.getEntity();
                final float angle = Utils.RandomFromToF(200, 340);
                final double radians = Math.toRadians(angle);
                ray.setScale(koef);
                ray.setRotation(-angle);
                // Moving the centre half a ray length along the angle leaves one end at the spawn
                // point; an angle of 270 degrees moves it straight down by half the diagonal.
                ray.setPosition(ray.getX() + (float) Math.cos(radians) * rayLength / 2,
                        ray.getY() + (float) Math.sin(radians) * rayLength / 2);
                // The ray starts invisible so it does not show at full opacity before the fade-in
                // first sets its alpha.
                ray.setAlpha(0);
            }
        };

        addParticleInitializer(customParticleInitializer);

        // Alpha climbs from 0 to 0.4 by 3 s (0.2 at 1.5 s), then falls back to 0 at 6 s, when the
        // ray expires.
        addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, RAY_LIFE / 2, 0, MAX_ALPHA));
        addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(RAY_LIFE / 2, RAY_LIFE, MAX_ALPHA, 0));
    }

}
