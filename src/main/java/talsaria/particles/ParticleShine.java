/*
 * Emits short-lived sparkle particles at the last touch point. The emitter sits off screen at
 * -1000,-1000; touch records a position and time, and a custom initializer moves each new particle
 * there only if it spawns within 300 ms of that touch, so shine follows fresh touches and
 * otherwise spawns out of view.
 */
package talsaria.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleShine extends BatchedSpriteParticleSystem {

    final long MAXNOTTOUCH = 300;

    final float SPEED = 50.0f;


    long wasTouch;


    public ParticleShine(float smallSide, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {

        // 30 particles per second, at most 500 alive.
        super(new PointParticleEmitter(-1000f, -1000f),
                30, 30, 500,
                pTextureRegion,
                pVertexBufferObjectManager);

        // Sizes scale with the smaller screen side: 400 gives koef 0.5 and scales from 0.25 to
        // 2.5.
        final float koef = smallSide / 800.0f;

        // Each particle lives 2 seconds and moves up to 50 units per second on each axis.
        addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2));
        addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
        addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f * koef, 5.0f * koef));

        IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
                // wasTouch starts at 0, so before any touch this test fails and particles stay at
                // the emitter.
                if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) {
                    pParticle.getEntity().setPosition(x, y);
                }
            }
        };

        addParticleInitializer(customParticleInitializer);
    }

    float x;
    float y;

    public void touch(float touchedX, float touchedY) {
        wasTouch = System.currentTimeMillis();
        this.x = touchedX;
        this.y = touchedY;
    }





}
