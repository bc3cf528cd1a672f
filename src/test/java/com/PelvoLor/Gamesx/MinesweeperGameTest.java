/*
 * Robolectric tests drive MinesweeperGame end to end. Each test builds the activity and takes its
 * GameView, and the instance block swaps the random mines for a fixed layout before any tap.
 * Helpers turn board cells into pixel centres using the view's own cell size, shifted down one row
 * for the top bar. idle advances the main looper so the view's once-a-second timer runs.
 */
package com.PelvoLor.Gamesx;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import lanlevo.base.BasicsObject;
import lanlevo.youmi.Youmi;
import net.youmi.android.AdView;

@RunWith(RobolectricTestRunner.class)
public class MinesweeperGameTest {
	ActivityController<MinesweeperGame> controller = Robolectric.buildActivity(MinesweeperGame.class).setup();
	MinesweeperGame game = controller.get();
	ViewGroup content = game.findViewById(android.R.id.content);
	GameView view = game.gameView;

	// Mines down column 2 and at (8,8)
	{
		// newGame already ran in the constructor, so only the mine array changes and the counters
		// stay zero.
		view.mine = new boolean[9][9];
		for (int r = 0; r < 9; r++)
			view.mine[r][2] = true;
		view.mine[8][8] = true;
	}

	void touch(int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void cell(int r, int c) {
		int s = view.cell();
		// Row r is drawn at (r + 1) * s, so this hits the centre of cell (r, c).
		touch(c * s + s / 2, (r + 1) * s + s / 2);
	}

	void idle(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	void flagButton() {
		// The top-right pixel lies inside the flag button, the rightmost cell of the top bar.
		touch(view.getWidth() - 1, 1);
	}

	@Test
	public void launchShowsBoardAndBannerAtBottom() throws Exception {
		assertSame(view, content.getChildAt(0));
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
		assertSame(game, BasicsObject.DEFAULT_ACTIVITY);
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields())
				assertEquals(f.getName(), game.getResources().getResourceEntryName(f.getInt(null)).replace('.', '_'));
	}

	@Test
	public void backPausesAndCancelKeepsPlaying() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, view.gameState);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认退出", Shadows.shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing() || game.isFinishing());
	}

	@Test
	public void suspensionLeavesOnlyTheBanner() {
		Youmi.suspension(game);
		LinearLayout layout = (LinearLayout) content.getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		// The product is 1 only when content holds one child and the layout holds one, the AdView.
		assertTrue(content.getChildCount() * layout.getChildCount() == 1 && layout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void numberOpensAloneZeroSpreadsLastSafeCellWins() {
		cell(4, 1);
		// (4,1) borders mines at (3,2), (4,2) and (5,2), so it opens alone showing 3.
		assertEquals(R.drawable.i03, view.image(4, 1));
		cell(4, 0);
		// (4,0) has count 0 and floods column 0 and column 1, adding 9 + 8 new cells for 18 in
		// all.
		assertEquals(18, view.opened);
		cell(0, 8);
		// (0,8) floods columns 3 to 8 except the mine at (8,8), 53 cells, which reaches 71 = 81 -
		// 10.
		assertEquals(R.drawable.cool, view.face());
		assertEquals(1, view.gameState);
	}

	@Test
	public void flagsMoveCounterStayShutAndShowWrongOnLoss() {
		flagButton();
		cell(0, 0);
		cell(1, 2);
		cell(1, 0);
		cell(1, 0);
		// (0,0) and (1,2) stay flagged; the second tap on (1,0) took its flag back off.
		assertEquals(2, view.flags);
		flagButton();
		// Outside flag mode a flagged cell ignores taps.
		cell(1, 2);
		cell(0, 2);
		assertEquals(R.drawable.i12, view.image(0, 2));
		// (0,0) is flagged but holds no mine, so the loss shows it as wrong.
		assertEquals(R.drawable.i13, view.image(0, 0));
	}

	@Test
	public void mineLosesEvenAfterPauseUntilFaceRestarts() {
		cell(3, 2);
		controller.pause().resume();
		cell(4, 1);
		// Board taps need gameState 0, which the loss removed, so whether a tap resumes or is
		// ignored, nothing opens.
		cell(4, 1);
		assertEquals(R.drawable.sad, view.face());
		assertEquals(0, view.opened);
		// After a loss, an unopened mine shows as i11.
		assertEquals(R.drawable.i11, view.image(0, 2));
		// Tapping the face starts a new round with random mines, so (3,2) is covered again.
		touch(view.getWidth() / 2, 1);
		assertEquals(R.drawable.i09, view.image(3, 2));
	}

	@Test
	public void pauseStopsSecondsAndTouchOnlyResumes() {
		idle(2);
		cell(4, 1);
		idle(3);
		controller.pause();
		idle(3);
		// The first two idle seconds add nothing because no cell was open; only the three before
		// pause count.
		assertEquals(3, view.seconds);
		cell(4, 0);
		// The tap after pause only resumes, so (4,0) stays shut.
		assertEquals(1, view.opened);
		assertEquals(0, view.gameState);
	}
}
