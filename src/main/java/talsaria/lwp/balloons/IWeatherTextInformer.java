/*
 * Adds to ITextInformer an update taking position, height limits, width and direction.
 */
package talsaria.lwp.balloons;

public interface IWeatherTextInformer extends ITextInformer
{
	//Показать информацию о погоде
	void update(int x, int y, int settedMaxHeight,int currentHeight, int maxHeight, int maxWidth, boolean Down);
}
