// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
	public float scater_speed_x;
	public float scater_speed_y;
	private final T mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationX;
	private float mAccelerationY;
	private float mLifeTime;
	private float mExpireTime = -1;

	Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() { return this.mEntity; }
	public float getLifeTime() { return this.mLifeTime; }
	public boolean isDead() { return this.mExpireTime >= 0 && this.mLifeTime > this.mExpireTime; }
	public void setExpireTime(final float pExpireTime) { this.mExpireTime = pExpireTime; }
	public void setVelocity(final float pVelocityX, final float pVelocityY) { this.mVelocityX = pVelocityX; this.mVelocityY = pVelocityY; }
	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) { this.mAccelerationX = pAccelerationX; this.mAccelerationY = pAccelerationY; }

	/**
	 * Unlike AndEngine, which also calls the entity's onUpdate and halts a dead particle, this
	 * only moves the entity, even after its expiry.
	 */
	void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}
}
