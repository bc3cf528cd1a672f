/*
 * Runs one minesweeper round on a single Android view. newGame places the mines and clears the
 * counters, taps pass through onTouchEvent to touch and the recursive open, and onDraw paints a
 * top bar and the grid from the shared mine and state arrays. gameState gates input: board taps
 * count only while it is 0, and the back key sets it to 2, so the next tap merely resumes. From
 * the constructor on, run reposts itself every second.
 */
package com.PelvoLor.Gamesx;

import java.util.Random;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import lanlevo.base.BaseInfo;

/** 扫雷棋盘：9×9格，10颗雷 */
public class GameView extends View implements Runnable {
	static final int N = 9, MINES = 10;

	/** 0 进行中, 1 结束（输或赢）, 2 暂停 */
	int gameState;
	boolean[][] mine;
	/** 每格 0 盖着, 1 打开（输时也标出踩到的雷）, 2 插旗 */
	int[][] state;
	int opened, flags, seconds;
	boolean lost, flagMode;

	Random random = new Random();
	Paint paint = new Paint();
	Rect rect = new Rect();
	SparseArray<Bitmap> bitmaps = new SparseArray<>();

	public GameView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		newGame();
		postDelayed(this, 1000);
	}

	/** 新的一局 */
	void newGame() {
		mine = new boolean[N][N];
		state = new int[N][N];
		// Draws again until it hits a cell with no mine, so exactly MINES distinct cells are
		// mined; p=40 gives row 4, column 4.
		for (int k = 0; k < MINES; k++) {
			int p;
			do
				p = random.nextInt(N * N);
			while (mine[p / N][p % N]);
			mine[p / N][p % N] = true;
		}
		gameState = opened = flags = seconds = 0;
		lost = false;
	}

	boolean won() {
		return opened == N * N - MINES;
	}

	/** 每秒：进行中才计时 */
	@Override
	public void run() {
		// The clock starts only after the first cell opens and stops once the round ends or
		// pauses.
		if (gameState == 0 && opened > 0)
			seconds++;
		invalidate();
		postDelayed(this, 1000);
	}

	int face() {
		return lost ? R.drawable.sad : won() ? R.drawable.cool : R.drawable.smile;
	}

	/** 格子边长：一栏、9行和广告空白都放得下 */
	int cell() {
		return Math.min(getWidth() / N, (getHeight() - BaseInfo.adEmptyHight) / (N + 1));
	}

	/** 某格的图，i00–i08 的id相连 */
	int image(int r, int c) {
		if (lost && mine[r][c])
			return state[r][c] == 1 ? R.drawable.i12 : R.drawable.i11;
		if (state[r][c] == 2)
			return lost ? R.drawable.i13 : R.drawable.i10;
		return state[r][c] == 1 ? R.drawable.i00 + count(r, c) : R.drawable.i09;
	}

	int count(int r, int c) {
		int n = 0;
		for (int i = r - 1; i <= r + 1; i++)
			for (int j = c - 1; j <= c + 1; j++)
				if (i >= 0 && j >= 0 && i < N && j < N && mine[i][j])
					n++;
		return n;
	}

	/** 打开一格，0 就打开周围 */
	void open(int r, int c) {
		// The state check stops the flood from revisiting opened cells and leaves flagged ones
		// shut.
		if (r < 0 || c < 0 || r >= N || c >= N || state[r][c] != 0)
			return;
		state[r][c] = 1;
		opened++;
		// A zero cell opens all eight neighbours; numbered border cells open but do not spread
		// further.
		if (count(r, c) == 0)
			for (int i = r - 1; i <= r + 1; i++)
				for (int j = c - 1; j <= c + 1; j++)
					open(i, j);
	}

	void touch(int r, int c) {
		if (flagMode && state[r][c] != 1) {
			state[r][c] ^= 2; // 盖着和插旗互换
			// The new state minus 1 is +1 when 0 turns to 2 and -1 when 2 turns back to 0.
			flags += state[r][c] - 1;
		} else if (!flagMode && state[r][c] == 0) {
			lost = mine[r][c];
			// A stepped-on mine is marked opened so image shows it as the fatal one.
			if (lost)
				state[r][c] = 1;
			else
				open(r, c);
			if (lost || won())
				gameState = 1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		int s = cell(), x = (int) event.getX(), y = (int) event.getY();
		if (gameState == 2) // 暂停时第一下只恢复
			gameState = lost || won() ? 1 : 0;
		else if (y < s) { // 上方一栏
			// The face counts as hit within half a cell of the centre; the flag button is the
			// rightmost cell width.
			if (Math.abs(x - getWidth() / 2) < s / 2)
				newGame();
			else if (x >= getWidth() - s)
				flagMode = !flagMode;
		} else if (gameState == 0 && x < N * s && y < (N + 1) * s)
			touch(y / s - 1, x / s);
		invalidate();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			gameState = 2; // 暂停
		// The key is still handed to super rather than being reported as handled here.
		return super.onKeyDown(keyCode, event);
	}

	/** 画一张图，缩放成边长s */
	void draw(Canvas canvas, int id, int x, int y, int s) {
		// Each drawable is decoded once and kept by id; later draws only scale it into rect.
		Bitmap b = bitmaps.get(id);
		if (b == null)
			bitmaps.put(id, b = BitmapFactory.decodeResource(getResources(), id));
		rect.set(x, y, x + s, y + s);
		canvas.drawBitmap(b, null, rect, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int s = cell();
		draw(canvas, face(), (getWidth() - s) / 2, 0, s);
		draw(canvas, flagMode ? R.drawable.i_flag_down : R.drawable.i_flag, getWidth() - s, 0, s);
		paint.setTextSize(s / 2);
		// The count is MINES minus flags, so it drops below zero when more than ten cells are
		// flagged.
		canvas.drawText("雷 " + (MINES - flags) + "  " + seconds + " 秒", 4, s * 2 / 3, paint);
		for (int r = 0; r < N; r++)
			for (int c = 0; c < N; c++)
				draw(canvas, image(r, c), c * s, (r + 1) * s, s);
	}
}
