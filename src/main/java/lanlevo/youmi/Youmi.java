/*
 * Wraps the ad SDK: init registers the app with AdManager. codeShow overlays a banner on an
 * activity's current content, and suspension replaces that content with a vertical layout holding
 * only a banner. The shown caller runs init before codeShow.
 */
package lanlevo.youmi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class Youmi {

	public static void init(Context context) 
	{
		AdManager.init(context, "YOUR_APP_ID", "YOUR_APP_SECRET", 1,
				false);
	}
	
	public static void codeShow(Activity ac)
	{

		// 实例化广告条
		AdView adView = new AdView(ac);

		// Full width, wrap-content height and bottom gravity pin the banner to the bottom edge.
		// addContentView adds it over the existing content instead of replacing it.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		
		// 设置广告条的悬浮位置
		params.gravity = Gravity.BOTTOM; // 悬浮在底部
		
		// 调用Activity的addContentView函数
		ac.addContentView(adView, params);

	}
	
	/**
	 * 用只含广告条的布局替换Activity的内容视图
	 * @param ac
	 */
	public static void suspension(Activity ac)
	{
		// 实例化 LinearLayout
		LinearLayout layout = new LinearLayout(ac);

		// 设置 LinearLayout 的方向
		layout.setOrientation(LinearLayout.VERTICAL);

		// 实例化广告条
		AdView adView = new AdView(ac);

		// 设置广告条的宽高
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 将广告条加入 layout
		layout.addView(adView, params);

		// 调用 Activity 的 setContentView 函数
		ac.setContentView(layout);

	}
}
