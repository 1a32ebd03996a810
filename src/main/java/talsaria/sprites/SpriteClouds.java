/*
 * Drifts a cloud sprite horizontally across the upper part of the screen and recycles it once it
 * leaves. The constructor picks a random direction and a start point, then each managed update
 * shifts it by a fixed step. Once the cloud passes the edge it is heading for, it respawns beyond
 * the opposite edge at a new random height.
 */
package talsaria.sprites;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteClouds extends Sprite {
	
	float scrWidth;
	float scrHeight;
	boolean isMovingRight;
	final float CLOUD_SPEED = 0.2f;

	public SpriteClouds(float scrWidth, float scrHeight, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
		this.isMovingRight = Utils.getRandomBoolean();
		// Height is drawn from [0.6·scrHeight, scrHeight); with scrHeight 800 that is 480..799.
		float y = Utils.RandomFromTo((int) (0.6f * scrHeight ), (int) (1f * scrHeight ));
		float x;
		if (isMovingRight) {
			x = Utils.RandomFromTo((int) (-1.0f * scrWidth - pTextureRegion.getWidth()), (int)scrWidth);
		} else {
			x = Utils.RandomFromTo(0, (int) (+pTextureRegion.getWidth()+scrWidth));			
		}
		setPosition(x, y);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		
			float x = this.getX();
			float y = this.getY();
		
			// The step is applied per update and is not scaled by pSecondsElapsed, so the cloud's
			// speed follows the frame rate.
			if (isMovingRight) {
				//move to the right
				x +=  CLOUD_SPEED;
				if (x - getWidth()/2 > scrWidth) {
					//Становится заново
					x = Utils.RandomFromTo((int) (scrWidth * -1.0f - getWidth()*2), (int) (getWidth() * -1.0f/2));	
					y = Utils.RandomFromTo((int) (scrHeight*0.6f), (int) (scrHeight*1.0f) );
				} 
				
			} else {
				//move to the left
				x -=  CLOUD_SPEED;
				if ( x < -1.0f*getWidth()/2 ) {
					//Становится заново
					x = Utils.RandomFromTo((int) (scrWidth), (int) (scrWidth + getWidth()*2));	
					y = Utils.RandomFromTo((int) (scrHeight*0.6f), (int) (scrHeight*1.0f) );
				}
			}		
		setPosition(x,y);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
