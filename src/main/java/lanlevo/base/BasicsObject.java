/*
 * Static holder for a shared activity, null until MinesweeperGame.onCreate assigns it.
 */
package lanlevo.base;

import android.app.Activity;

public class BasicsObject {
	
	public static Activity DEFAULT_ACTIVITY = null;
	
}
