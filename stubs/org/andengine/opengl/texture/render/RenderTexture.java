// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture {
	private final int mWidth;
	private final int mHeight;

	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
	/**
	 * init, begin and end do nothing here, whereas AndEngine's RenderTexture creates and binds a
	 * framebuffer.
	 */
	public void init(final GLState pGLState) { }
	public void begin(final GLState pGLState) { }
	public void end(final GLState pGLState) { }
	public void unload() { }
}
