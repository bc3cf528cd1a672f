/*
 * Gives tests a banner view to find in layouts.
 */
package net.youmi.android;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Youmi ad SDK's banner: it only says 广告 (ad). */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("广告");
	}
}
