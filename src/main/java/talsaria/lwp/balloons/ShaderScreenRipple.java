/*
 * Builds one GLSL program that draws a textured quad and bends each texture lookup along rings
 * around a tap point, so the image seems to ripple. link binds attribute slots, links, then caches
 * uniform locations in static fields; bind and unbind switch the colour attribute array off and
 * back on around the base calls and upload the matrix and texture unit.
 */
package talsaria.lwp.balloons;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderScreenRipple extends ShaderProgram{

	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static ShaderScreenRipple INSTANCE;
	
    /**
     * Passes texture coordinates through unchanged and transforms positions by the
     * model-view-projection matrix.
     */
    public static final String VERTEXSHADER = "uniform mat4 u_modelViewProjectionMatrix;" + "\n" +
        "attribute vec4 a_position;" + "\n" +
		"attribute vec2 a_textureCoordinates;" + "\n" +
		"varying vec2 v_textureCoordinates;" + "\n" +
        "void main() {" + "\n" +
		"\tv_textureCoordinates = a_textureCoordinates;" + "\n" +
        "\tgl_Position = u_modelViewProjectionMatrix * a_position;" + "\n" +
        "}";
    
	/**
	 * resolution.xy is the pixel size gl_FragCoord is divided by, resolution.zw the tap point;
	 * time.y scales ring density and strength, so 0 leaves the image still, and time.x moves the
	 * phase. Example: width 800, tap.x 200 becomes 600, tPos.x 0.5; a fragment at x 200 starts at
	 * -0.5 and ends at cPos.x 0, the ring centre.
	 */
	public static final String FRAGMENTSHADER = "precision mediump float;\n"+
		"uniform sampler2D u_texture_0;\n"+
		"varying mediump vec2 v_textureCoordinates;\n"+

		"uniform vec4 resolution;\n"+
		"uniform vec2 time;\n"+

		"void main() {\n"+					
		"\tvec2 tap = resolution.zw;\n"+
		"\ttap.x = resolution.x - tap.x;\n"+		
		"\tvec2 tPos = -1.0 + 2.0 * tap.xy / resolution.xy;\n"+

		"\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"+
		"\tcPos = cPos + tPos;\n"+
		"\tfloat cLength = length(cPos);\n"+
		"\tfloat radius = 28.0 * time.y;\n"+
		"\tfloat amplitude = 0.01 * time.y;\n"+
		"\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n"+

		"\tvec3 col = texture2D(u_texture_0,uv).xyz;\n"+

		"\tgl_FragColor = vec4(col,1.0); \n}"
		;
	
	 // Uniforms
	public static int sUniformModelViewPositionMatrixLocation = -1;
	/**
	 * Each location stays -1 until link runs; they are public so code holding the bound program
	 * can upload values.
	 */
	public static int sUniformTexture0Location = -1;
	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;
	
	
    // Constants
    private static final String UNIFORM_TIME = "time";
    private static final String UNIFORM_RESOLUTION = "resolution";
	    
	
	private ShaderScreenRipple(){
		super(VERTEXSHADER, FRAGMENTSHADER);
	}
	    
	public static ShaderScreenRipple getInstance(){
		if ( INSTANCE == null ) INSTANCE = new ShaderScreenRipple();
		return INSTANCE;
	}

    @Override
    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
        // Slots must be bound before super.link, because glBindAttribLocation takes effect only
        // when the program is linked.
        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

        super.link(pGLState);

        // Uniform lookups need a linked program, so they follow super.link.
        ShaderScreenRipple.sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
        ShaderScreenRipple.sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);
		ShaderScreenRipple.sUniformResolution = this.getUniformLocation(UNIFORM_RESOLUTION);
        ShaderScreenRipple.sUniformTime = this.getUniformLocation(UNIFORM_TIME);
    }

    @Override
    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        // The shader has no colour attribute, so its array is disabled for this draw and
        // re-enabled in unbind.
        GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

        super.bind(pGLState, pVertexBufferObjectAttributes);

        GLES20.glUniformMatrix4fv(ShaderScreenRipple.sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);

        // Points the sampler at texture unit 0.
        GLES20.glUniform1i(ShaderScreenRipple.sUniformTexture0Location, 0);
    }

    @Override
    public void unbind(final GLState pGLState) throws ShaderProgramException {
        GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);

        super.unbind(pGLState);
    }
}
