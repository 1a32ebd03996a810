// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Particles are updated but never drawn, since draw stays empty and the sprites are not children,
 * whereas AndEngine's BatchedSpriteParticleSystem draws them through a sprite batch.
 */
public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final float[] mSpawnPosition = new float[2];
	private float mParticlesDueToSpawn;
	/** The living particles are mParticles[0 .. mParticlesAlive - 1]. */
	public final Particle<UncoloredSprite>[] mParticles;
	public int mParticlesAlive;

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mParticles = new Particle[pParticlesMaximum];
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = this.mParticles[i];
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<UncoloredSprite> particleModifier : this.mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
			if (particle.isDead()) {
				this.mParticlesAlive--;
				this.mParticles[i] = this.mParticles[this.mParticlesAlive];
				this.mParticles[this.mParticlesAlive] = null;
			}
		}

		this.mParticlesDueToSpawn += pSecondsElapsed * (this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum));
		final int particlesToSpawn = (int) this.mParticlesDueToSpawn;
		this.mParticlesDueToSpawn -= particlesToSpawn;
		for (int i = 0; i < particlesToSpawn && this.mParticlesAlive < this.mParticles.length; i++) {
			this.mParticleEmitter.getPositionOffset(this.mSpawnPosition);
			// A new particle and sprite are built for each spawn, whereas AndEngine's
			// ParticleSystem reuses the Particle objects kept in its array.
			final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(this.mSpawnPosition[0], this.mSpawnPosition[1], this.mTextureRegion, this.mVertexBufferObjectManager));
			for (final IParticleInitializer<UncoloredSprite> particleInitializer : this.mParticleInitializers) {
				particleInitializer.onInitializeParticle(particle);
			}
			for (final IParticleModifier<UncoloredSprite> particleModifier : this.mParticleModifiers) {
				particleModifier.onInitializeParticle(particle);
			}
			this.mParticles[this.mParticlesAlive++] = particle;
		}
	}
}
