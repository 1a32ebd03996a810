/*
 * Animates a half-transparent tiled sprite that cycles its frames and drifts right within the band
 * from 60% to 100% of screen height, wandering vertically. Each update advances the frame at fixed
 * intervals, moves the sprite by fixed steps, and bounces or randomly flips its vertical
 * direction.
 */
package talsaria.lwp.balloons;

import android.opengl.GLES20;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class  SpriteTiledCrow extends TiledSprite {


	public SpriteTiledCrow(float scrWidth, float scrHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexManager) {
		super(0, 0, pTiledTextureRegion, vertexManager );
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		
		
	    // Scale follows the smaller screen side: 1080 gives 0.72.
	    float scaleK = scrWidth; if ( scrHeight < scaleK) scaleK = scrHeight;
	    setScale(scaleK/1500);
	    
	    float x = Utils.RandomFromToF(0, scrWidth);
		float y = Utils.RandomFromToF(scrHeight*0.6f, scrHeight);
				
		xInc = true;
		yInc = Utils.getRandomBoolean();
				
		setAlpha(0.5f);
		setPosition(x, y);		
		
	}

	final float TIME_TO_CHANGE = 0.1f;
	float allTime;
	final float XSPEED = 7f;//Пикселей за обновление
	final float YSPEED = 3f;//Пикселей за обновление
	float lastChange = 0;
	boolean xInc = true;
	boolean yInc = false;
	
	float scrWidth;//screen size
	float scrHeight;
	
	
	
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {	
    	
    	allTime += pSecondsElapsed;
    	
    	// Frames change at most once per TIME_TO_CHANGE, and the index wraps to 0 after the last
    	// tile.
    	if ( allTime - lastChange > TIME_TO_CHANGE ){
    		
    		int index = getCurrentTileIndex();
    		index++;
    		if ( index >= getTileCount() ) index = 0;
    		
    		setCurrentTileIndex(index);
    		
    		lastChange = allTime;
    	}
    			
		float x = getX();
		float y = getY();
		
		// Steps are per update, not per second, so speed depends on frame rate.
		x += XSPEED;
		if ( yInc ) y += YSPEED;else y -= YSPEED;
		
		boolean wasChange = false;
				
		// Past ten screen widths the sprite jumps to ten widths left and drifts back in.
		if ( x > scrWidth*10 ){
			xInc = false;
			x = -scrWidth*10;
			wasChange = true;
		}

		if ( y < scrHeight*0.6f ){
			yInc = true;
			wasChange = true;
		}
		if ( y > scrHeight ){
			yInc = false;
			wasChange = true;
		}
		
		if ( ! wasChange ){
			// Occasionally re-rolls the vertical direction, but never on an update where a bound
			// just set it.
			if (  Utils.RandomFromTo(0, 200) == 25 ) yInc = Utils.getRandomBoolean();
		}
		
		setPosition(x, y);
    	
        super.onManagedUpdate(pSecondsElapsed);
    }
}
