/*
 * Updated with position and height progress; loaded and unloaded explicitly.
 */
package talsaria.lwp.balloons;

public interface ITextInformer
{
	void update(int x, int y, int currentHeight, int maxHeight, boolean Down);
	boolean isLoaded();
	void load();
	void unload();
}
