/*
 * Slides up to five registered child sprites horizontally after a push, with each child's speed
 * decaying to rest. move sets every child's speed from its own coefficient and direction. Each
 * managed update then applies, decays and clamps those speeds.
 */
package talsaria.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMovable extends Sprite {

	float[] speedKoef;
	float[] speed;
	Sprite[] childs;
	int curChildsCount;
	float screenWidth;
	final int MAX_CHILD_COUNT = 5;
	final float speedAtenKoef = 100; // how much speed attenuation depends on speedKoef
	
	public SpriteMovable(float scrWidth, float pX, float pY, float pWidth,
			float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
		curChildsCount = 0;
		speedKoef = new float[MAX_CHILD_COUNT];
		speed = new float[MAX_CHILD_COUNT];
		childs = new Sprite[MAX_CHILD_COUNT];
		
		screenWidth = scrWidth;
	}
	
	public void addChildSprite(Sprite childSprite, float curSpeed) {
			// Calls beyond MAX_CHILD_COUNT are ignored; a new child starts at rest until move is
			// called.
			if (curChildsCount < MAX_CHILD_COUNT) {
				speed[curChildsCount] = 0;
				speedKoef[curChildsCount] = curSpeed;
				childs[curChildsCount] = childSprite;
				curChildsCount++;
			}
	}
	
	public void move(boolean left) {
		for (int i = 0; i < curChildsCount; i++) {
			if (left) {
				speed[i] = (-1.0f) * speedKoef[i];
			} else {
				speed[i] = speedKoef[i];
			}
		}
	}

	@Override
	protected void onManagedUpdate(final float sec) {
		for (int i = 0; i < curChildsCount; i++) {
			if (speed[i]!=0) {
			// Each update moves speed one hundredth of the coefficient toward zero: a coefficient
			// of 50 starts at ±50, loses 0.5 per update and stops after about 100 updates.
			float speedAten = speedKoef[i] / speedAtenKoef;
			// Snaps a speed smaller than one decay step to zero, so the decay below cannot push it
			// past zero into the other direction.
			if (speed[i] > -1.0f * speedAten && speed[i] < speedAten) {
				speed[i] = 0;
			}
			
			float x = childs[i].getX();
			float y = childs[i].getY();
			
			x += speed[i];
			if (speed[i] > 0) {
				speed[i] -= speedAten;
			} else {
				speed[i] += speedAten;
			}
			
		
			if ( speed[i]<0 && (x + childs[i].getWidth()/2 < screenWidth)) {
				x =  screenWidth - childs[i].getWidth()/2;
				zeroSpeeds(i);
			}
			if (speed[i] > 0 && x - childs[i].getWidth()/2 > 0) {
				x = childs[i].getWidth()/2;
				zeroSpeeds(i);
			}
			
			childs[i].setPosition(x, y);
			}
		}
	}
	
	/**
	 * Stops child curchild and every child registered before it.
	 */
	protected void zeroSpeeds(int curchild) {
		for (int i=0; i<=curchild; i++) {
			speed[i] =0;
		}
	}

}
