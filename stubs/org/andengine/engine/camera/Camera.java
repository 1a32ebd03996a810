// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private float mCenterX;
	private float mCenterY;
	private float mWidth;
	private float mHeight;
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	private boolean mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() { return this.mCenterX; }
	public float getCenterY() { return this.mCenterY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public int getSurfaceWidth() { return this.mSurfaceWidth; }
	public int getSurfaceHeight() { return this.mSurfaceHeight; }
	/**
	 * The HUD is only stored and nothing here draws it, whereas AndEngine's Camera draws its HUD
	 * over the scene each frame.
	 */
	public void setHUD(final HUD pHUD) { this.mHUD = pHUD; }
	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) { this.mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (this.mResizeOnSurfaceSizeChanged && this.mSurfaceWidth != 0) {
			this.mWidth = this.mWidth * pSurfaceWidth / this.mSurfaceWidth;
			this.mHeight = this.mHeight * pSurfaceHeight / this.mSurfaceHeight;
		}
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}
}
