/*
 * Holds layout constants, here the height reserved for an ad banner.
 */
package lanlevo.base;

public class BaseInfo {

	
	/** 为广告预留的空白高度 */
	public static final int adEmptyHight = 40;
	
}
