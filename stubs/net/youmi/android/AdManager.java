/*
 * Setup calls compile here but do nothing.
 */
package net.youmi.android;

import android.content.Context;

/** Stand-in for the Youmi ad SDK, which can't be had: sets up nothing, fetches no ad. */
public class AdManager {

	public static void init(Context context, String appId, String appSecret, int interval,
			boolean testMode) {
	}
}
