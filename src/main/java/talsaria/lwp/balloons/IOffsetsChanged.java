/*
 * Callback receiving current, step and pixel offsets on both axes.
 */
package talsaria.lwp.balloons;

public interface IOffsetsChanged {

	void offsetsChanged(float currentXOffset, float currentYOffset,
			float xStepOffset, float yStepOffset, int xPixelOffset,
			int yPixelOffset);

}
