// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() { return this.mEngine; }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }
	public ShaderProgramManager getShaderProgramManager() { return this.mEngine.getShaderProgramManager(); }
	public SoundManager getSoundManager() { return this.mEngine.getSoundManager(); }

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) { }
	public void _onTouch(final MotionEvent pMotionEvent) { }
	public void _onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) { }

	/** The host's side: the game is created with the first surface, and frames run on the main looper while visible. */
	private class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable, OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback {
		private final GLState mGLState = new GLState();
		/**
		 * Frames run on the main looper with a fixed delay of about 16 ms after each one, whereas
		 * AndEngine's live wallpaper renders continuously on its own GL thread.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mGameCreated;
		private boolean mVisible;

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!this.mGameCreated) {
				this.mGameCreated = true;
				BaseLiveWallpaperService.this.onCreateResources(this);
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			BaseLiveWallpaperService.this.onCreateScene(this);
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			BaseLiveWallpaperService.this.mEngine.setScene(pScene);
			try {
				BaseLiveWallpaperService.this.onPopulateScene(pScene, this);
			} catch (final IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() { }

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mVisible = pVisible;
			this.mHandler.removeCallbacks(this);
			if (pVisible) {
				this.mHandler.post(this);
			}
		}

		@Override
		public void run() {
			try {
				BaseLiveWallpaperService.this.mEngine.onDrawFrame(this.mGLState);
			} catch (final InterruptedException e) {
				return;
			}
			if (this.mVisible) {
				this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			BaseLiveWallpaperService.this._onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			this.mVisible = false;
			this.mHandler.removeCallbacks(this);
			super.onDestroy();
		}
	}
}
