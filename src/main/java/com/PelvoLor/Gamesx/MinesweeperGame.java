/*
 * Hosts the game in an activity whose main view is a GameView and publishes the activity through
 * the static BasicsObject.DEFAULT_ACTIVITY. It then sets up ads and overlays a banner. Key presses
 * and releases go to the GameView first; the back key also opens a dialog whose confirm button
 * finishes the activity and ends the process.
 */
package com.PelvoLor.Gamesx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import lanlevo.base.BasicsObject;
import lanlevo.youmi.Youmi;

public class MinesweeperGame extends Activity {
	GameView gameView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		BasicsObject.DEFAULT_ACTIVITY = this;
		
		// 创建一个GameView，并把它设置为Activity的主视图
		gameView = new GameView(this);
		setContentView(gameView);

		// Ads come after setContentView because codeShow's addContentView layers the banner over
		// the game view; a later setContentView would discard the banner.
		Youmi.init(this);
		Youmi.codeShow(this);

	}

	@Override
	protected void onPause() {
		gameView.gameState = 2; // 切换到暂停状态
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		gameView.onKeyDown(keyCode, event);
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{// 确定是否退出应用
			new AlertDialog.Builder(MinesweeperGame.this)
					.setTitle("确认退出")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									MinesweeperGame.this.finish(); // 结束应用
									System.exit(0);
								}
							}).show();
			// Consuming back stops the default finish, so the app exits only through the dialog's
			// confirm button.
			return true;
		} 
		else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		gameView.onKeyUp(keyCode, event);
		
		return super.onKeyUp(keyCode, event);
	}
}
