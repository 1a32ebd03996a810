/*
 * Moves balloon sprites along increasing y at a fixed speed, respawns them on the negative-y side
 * once they leave the screen, and pushes them away when touched. touch sets a signed scatter speed
 * on each axis from the touch distance. onManagedUpdate runs once per frame, adds that speed to
 * the drift and decays it. The two scatter speeds are the only state the two methods share.
 */
package talsaria.sprites;

import android.opengl.GLES20;

import talsaria.utils.Utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBalloon extends Sprite {

	/**
	 * Signed scatter speeds in units per second, clamped to ±50 by touch and decayed to zero by
	 * onManagedUpdate.
	 */
	float scater_speed_x;
	float scater_speed_y;
	float SPEEDY=20;//ballons flow speed
	float SPEEDX=20;
	float POWER_KOEF=0.0001f;
	final float MAX_SCATTER_SPEED = 50.0f;
	final float MIN_SCATTER_SPEED = -50.0f;
	final float SCATER_SPEED_ATENUATION = 5.0f;
	float screenWidth;
	float screenHeight;
	
	public SpriteBalloon(boolean small, float scrWidth, float scrHeight, float newWidth, float newHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		// The start position is random within the screen.
		super(Utils.RandomFromToF(0, scrWidth), Utils.RandomFromToF(0, scrHeight), newWidth, newHeight, pTextureRegion, vertexBufferObjectManager);
		this.screenWidth=scrWidth;
		this.screenHeight=scrHeight;
	
		setAlpha(0.8f);
		setBlendFunction(GLES20.GL_SRC_ALPHA,  GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void touch(float mTouchX, float mTouchY) {
		float xdiff = getX() - mTouchX;
		float ydiff = mTouchY -getY();
		// Power falls with distance: 1/(d*0.0001) gives 20 at d=500 and 100 at d=100, which is
		// then clamped to 50; a touch exactly on the position gives infinity, clamped to +50 on
		// both axes.
		float power = 1.0f/((float)Math.sqrt((xdiff*xdiff + ydiff*ydiff))*POWER_KOEF);	
		
		// Each axis gets the full power, only signed; the x sign comes from position minus touch,
		// the y sign from touch minus position.
		if (xdiff<0) {
			scater_speed_x =-1*power;
		} else {
			scater_speed_x =power;
		}
		
		if (ydiff<0) {
			scater_speed_y =-1*power;
		} else {
			scater_speed_y =power;
		}
		
		if (scater_speed_x >MAX_SCATTER_SPEED) {
			scater_speed_x = MAX_SCATTER_SPEED;
		}
		if (scater_speed_y >MAX_SCATTER_SPEED) {
			scater_speed_y = MAX_SCATTER_SPEED;
		}
		
		if (scater_speed_x <MIN_SCATTER_SPEED) {
			scater_speed_x = MIN_SCATTER_SPEED;
		}
		if (scater_speed_y <MIN_SCATTER_SPEED) {
			scater_speed_y = MIN_SCATTER_SPEED;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
			float x = this.getX();
			float y = this.getY();
		
			//Задаем баллончику движение! Движение вертикальное.
			y += SPEEDY * pSecondsElapsed;
			
			// Leaving past either side or beyond screenHeight respawns the sprite at a random x
			// and a y between -(screenHeight+height) and -height.
			if (x-getWidth()/2 > screenWidth  || y-getHeight()/2> screenHeight || x<-1.0f*getWidth()/2 ) {
				//Становится заново
				x = Utils.RandomFromToF(0, screenWidth );	
				y = Utils.RandomFromToF(-1.0f*(screenHeight+getHeight()), -getHeight() );	
			}
		
		
				// Only one axis scatters per frame: y is used only when the x speed is zero or x
				// is outside the screen band. Each speed loses 5 per second, so 50 stops after 10
				// seconds; it snaps to zero within one frame's decrement so its sign never flips.
				if (scater_speed_x!=0 && 
						x>-1.0f*getWidth()/2 &&
						x< (screenWidth+ getWidth()/2) ) {
					// Здесь прорисовываем корректировку баллончиков по X
					// значит перемещаем по Х.
					x += scater_speed_x * pSecondsElapsed;
					if (scater_speed_x > 0) {
					scater_speed_x -= SCATER_SPEED_ATENUATION * pSecondsElapsed;
					}
					if (scater_speed_x < 0) {
						scater_speed_x += SCATER_SPEED_ATENUATION * pSecondsElapsed;
						}
					if (scater_speed_x <SCATER_SPEED_ATENUATION * pSecondsElapsed && scater_speed_x>-1.0f*SCATER_SPEED_ATENUATION * pSecondsElapsed) {
						scater_speed_x = 0;
					}
				}
				else
					if (scater_speed_y!=0  && y>-1.0f*getHeight()/2 ) {
						y += scater_speed_y * pSecondsElapsed;
						if (scater_speed_y > 0) {
							scater_speed_y -= SCATER_SPEED_ATENUATION * pSecondsElapsed;
						}
						if (scater_speed_y < 0) {
							scater_speed_y += SCATER_SPEED_ATENUATION * pSecondsElapsed;
						}
						if (scater_speed_y < SCATER_SPEED_ATENUATION * pSecondsElapsed && scater_speed_y > -1.0f*SCATER_SPEED_ATENUATION * pSecondsElapsed) {
							scater_speed_y = 0;
						}
						// y scatter may not carry the sprite past -height/2.
						if (y < -1.0f*getHeight()/2) {
							y = -1.0f*getHeight()/2;
						}
				}
				setPosition(x,y);
		
			// Passes the frame on to Sprite so its own per-frame updates still run.
			super.onManagedUpdate(pSecondsElapsed);
	}

}
