/*
 * Builds a rising particle effect whose particles can be pushed away from a touch point. The
 * constructor sets up a rectangular emitter, spawn rates, per-particle start values and a fade-in,
 * then adds a custom modifier. touch() gives each live particle a scatter speed that shrinks with
 * distance. On each update that modifier adds the scatter speed to the particle's position and
 * decays it toward zero, so a touch gives a push that fades out.
 */
package talsaria.particles;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleMagicUp extends BatchedSpriteParticleSystem {

    /**
     * Turns distance into push strength as 1 / (length * 0.01), i.e. 100 / length: a particle 50
     * units away gets power 2.
     */
    private final float POWER_KOEF = 0.01f;
    private final float MAX_SCATTER_SPEED = 3.0f;
    private final float MIN_SCATTER_SPEED = -3.0f;
    /**
     * Amount subtracted from a scatter speed's magnitude on every update; a speed of 3 needs about
     * 150 updates to reach zero.
     */
    private final float SCATER_SPEED_ATENUATION = 0.02f;


    public ParticleMagicUp(float centerX, float centerY, float smallSide, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {

        // Emitter rectangle scales with smallSide (a tenth wide, a fifth high); the system spawns
        // 1 to 2 particles per second and caps them at 500.
        super(new RectangleParticleEmitter(centerX, centerY, smallSide / 10.0f, smallSide / 5.0f),
                1, 2, 500,
                pTextureRegion,
                pVertexBufferObjectManager);

        // Scales particle size to the layout: with smallSide 400, koef is 1 and particles start
        // between 0.1 and 1.0 scale.
        final float koef = smallSide / 400.0f;

        addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(15));
        addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-5, 5, 10, 20));
        addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.1f * koef, 1.0f * koef));
        addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0, 10));


        // Fades each particle from transparent to opaque over its first 2 seconds.
        addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 2, 0, 1));
        IParticleModifier<UncoloredSprite> customParticleModifier = new IParticleModifier<UncoloredSprite>() {
            @Override
            public void onInitializeParticle(final Particle<UncoloredSprite> pParticle) {
            }

            @Override
            public void onUpdateParticle(final Particle<UncoloredSprite> pParticle) {
                final UncoloredSprite particle = pParticle.getEntity();
                float x = particle.getX();
                float y = particle.getY();
                // Skipping zero speeds leaves particles untouched until touch() sets a value.
                if (pParticle.scater_speed_x != 0) {
                    x += pParticle.scater_speed_x;

                    if (pParticle.scater_speed_x > 0)
                        pParticle.scater_speed_x -= SCATER_SPEED_ATENUATION;
                    if (pParticle.scater_speed_x < 0)
                        pParticle.scater_speed_x += SCATER_SPEED_ATENUATION;

                    // Snaps tiny leftovers to zero, so the speed settles instead of flipping
                    // around zero by ±0.02 forever.
                    if (pParticle.scater_speed_x < SCATER_SPEED_ATENUATION &&
                            pParticle.scater_speed_x > -SCATER_SPEED_ATENUATION)
                        pParticle.scater_speed_x = 0;

                }

                if (pParticle.scater_speed_y != 0) {
                    y += pParticle.scater_speed_y;

                    if (pParticle.scater_speed_y > 0)
                        pParticle.scater_speed_y -= SCATER_SPEED_ATENUATION;
                    if (pParticle.scater_speed_y < 0)
                        pParticle.scater_speed_y += SCATER_SPEED_ATENUATION;

                    if (pParticle.scater_speed_y < SCATER_SPEED_ATENUATION &&
                            pParticle.scater_speed_y > -SCATER_SPEED_ATENUATION)
                        pParticle.scater_speed_y = 0;

                }
                // Position is written back only here; a scatter offset set elsewhere would be
                // overwritten.
                particle.setPosition(x, y);
            }
        };

        addParticleModifier(customParticleModifier);
    }

    public void touch(float touchedX, float touchedY) {
        // Only the first mParticlesAlive entries of the superclass array are live particles.
        final Particle<UncoloredSprite>[] particles = this.mParticles;
        final int particlesAlive = this.mParticlesAlive;
        for (int i = particlesAlive - 1; i >= 0; i--) {
            float xdiff = particles[i].getEntity().getX() - touchedX;
            // ydiff is taken the other way round from xdiff: a particle right of the touch gets
            // positive x speed, but a particle with greater y than the touch gets negative y
            // speed.
            float ydiff = touchedY - particles[i].getEntity().getY();

            float length = (float) Math.sqrt(xdiff * xdiff + ydiff * ydiff);
            // At distance 0 the power is infinite; the clamps below cut it to ±3.
            float power = 1.0f / (length * POWER_KOEF);

            if (xdiff < 0)
                particles[i].scater_speed_x = -1.0f * power;
            else
                particles[i].scater_speed_x = power;

            if (ydiff < 0)
                particles[i].scater_speed_y = -1.0f * power;
            else
                particles[i].scater_speed_y = power;

            // Vertical push is a tenth of the horizontal: at distance 20, power 5 gives x speed ±3
            // after clamping and y speed ±0.5.
            particles[i].scater_speed_y = particles[i].scater_speed_y / 10.0f;

            if (particles[i].scater_speed_x > MAX_SCATTER_SPEED)
                particles[i].scater_speed_x = MAX_SCATTER_SPEED;
            if (particles[i].scater_speed_y > MAX_SCATTER_SPEED)
                particles[i].scater_speed_y = MAX_SCATTER_SPEED;

            if (particles[i].scater_speed_x < MIN_SCATTER_SPEED)
                particles[i].scater_speed_x = MIN_SCATTER_SPEED;
            if (particles[i].scater_speed_y < MIN_SCATTER_SPEED)
                particles[i].scater_speed_y = MIN_SCATTER_SPEED;

        }

    }


}
