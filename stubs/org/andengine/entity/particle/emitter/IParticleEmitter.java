// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes where the next particle is born into pOffset[0], pOffset[1]. */
	public void getPositionOffset(final float[] pOffset);
}
