// Stand-in for AndEngine (GLES2-AnchorCenter), written for this app: only what it calls.
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	private final String mVertexShaderSource;
	private final String mFragmentShaderSource;
	private boolean mCompiled;
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		this.mVertexShaderSource = pVertexShaderSource;
		this.mFragmentShaderSource = pFragmentShaderSource;
	}

	/** Compiles and links the program the first time, then uses it. */
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
		if (!this.mCompiled) {
			this.mProgramID = GLES20.glCreateProgram();
			this.attachShader(GLES20.GL_VERTEX_SHADER, this.mVertexShaderSource);
			this.attachShader(GLES20.GL_FRAGMENT_SHADER, this.mFragmentShaderSource);
			this.link(pGLState);
			this.mCompiled = true;
		}
		GLES20.glUseProgram(this.mProgramID);
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glUseProgram(0);
	}

	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glLinkProgram(this.mProgramID);
	}

	public int getUniformLocation(final String pUniformName) {
		// An unknown name gives GL's -1 here, whereas AndEngine's ShaderProgram throws
		// ShaderProgramException.
		return GLES20.glGetUniformLocation(this.mProgramID, pUniformName);
	}

	private void attachShader(final int pType, final String pSource) {
		final int shaderID = GLES20.glCreateShader(pType);
		GLES20.glShaderSource(shaderID, pSource);
		// Compile and link status are never checked, so a bad shader throws nothing, whereas
		// AndEngine throws ShaderProgramCompileException or ShaderProgramLinkException.
		GLES20.glCompileShader(shaderID);
		GLES20.glAttachShader(this.mProgramID, shaderID);
	}
}
