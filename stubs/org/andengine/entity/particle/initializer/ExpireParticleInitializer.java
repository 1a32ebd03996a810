// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mExpireTime;

	public ExpireParticleInitializer(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(this.mExpireTime);
	}
}
