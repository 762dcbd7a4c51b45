/*
 * Runs one sliding-bar puzzle on a 6×6 grid. onCreate sizes the board from the device width and
 * picks the chosen pack's level strings, and loadLevel builds one LevelBlock view per bar. onTouch
 * turns a finished drag into a move, clamped by what fillBar finds free. Each move is pushed on
 * steps so the undo button can reverse it, and both directions are animated by slide on the one
 * shared timer. When the red bar reaches the exit column the game pauses, shows a toast, and after
 * 600 ms loads the next level, or finishes after the pack's last level.
 */
package siy.tentsunagi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;

import siy.tentsunagi.utils.DataHandler;

public class GameActivity extends Activity implements View.OnTouchListener, View.OnClickListener {
	
	private RelativeLayout board;
	private String[] levels;
	private int pack, pid, cell;
	/**
	 * Raw screen coordinates of the last ACTION_DOWN. The drag distance on release is measured
	 * from them.
	 */
	private float downX, downY;
	private LevelBlock target;
	private BoardData boardData;
	private GameState state;
	private final ArrayList<LevelBlock> blocks = new ArrayList<>();
	private final Stack<MoveStep> steps = new Stack<>();
	private final Timer timer = new Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		board = (RelativeLayout) findViewById(R.id.board);
		findViewById(R.id.bundo).setOnClickListener(this);
		// cell is the pixel size of one grid square, and the board is six cells tall. For example,
		// a width of 1080 gives cell 180 and a board 1080 pixels high.
		cell = DataHandler.getDevice_width() / 6;
		board.getLayoutParams().height = cell * 6;
		pack = getIntent().getIntExtra("pack", 0);
		// Each entry of R.array.levels is one pack, a comma-separated list of level strings.
		levels = getResources().getStringArray(R.array.levels)[pack].split(",");
		loadLevel(getIntent().getIntExtra("pid", 0));
	}
	
	// Records the level in GameSaver, so that Start resumes it.
	private void loadLevel(int level) {
		pid = level;
		GameSaver saver = GameSaver.sharedInstance(this);
		saver.lastPackSelected = pack;
		saver.lastLevelSlected = pid;
		saver.save();
		// Views, bars and undo history are all reset, so no undo step can refer to a block from
		// the previous level.
		board.removeAllViews();
		blocks.clear();
		steps.clear();
		// A level is a list of bars separated by spaces, each bar three single digits: type,
		// column, row. For example, "331" is type 3 at column 3, row 1, which is a vertical bar
		// two cells long.
		String[] bars = levels[pid].trim().split(" ");
		boardData = new BoardData();
		boardData.numberOfBars = bars.length;
		for (int i = 0; i < boardData.numberOfBars; i++) {
			int type = bars[i].charAt(0) - '0';
			LevelBlock block = new LevelBlock(this, type, bars[i].charAt(1) - '0',
					bars[i].charAt(2) - '0',
					type == 0 ? Color.RED : DataHandler.checkAndReturnColor(pack, this));
			// An across bar is length cells wide and one cell tall, and a down bar is the reverse.
			// Margins place its top-left corner on its grid cell.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					cell * (block.across() ? block.length() : 1),
					cell * (block.across() ? 1 : block.length()));
			lp.leftMargin = block.gridX * cell;
			lp.topMargin = block.gridY * cell;
			block.setOnTouchListener(this);
			board.addView(block, lp);
			blocks.add(block);
			// The type-0 bar is the red target. If a level has several, the last one wins.
			if (type == 0) {
				target = block;
			}
		}
		// The exit is column 5, and start is the column the target's left end must reach. For a
		// length-2 bar that is 5 - 2 + 1 = 4.
		boardData.end = 5;
		boardData.start = boardData.end - target.length() + 1;
		state = GameState.STATE_PLAYING;
	}
	
	// moves: how far the bar may slide up, down, left, right.
	private Bar fillBar(LevelBlock block) {
		Bar bar = new Bar();
		bar.type = block.type;
		// taken is indexed [x][y] and marks every cell of every other bar. The moving bar is
		// skipped, so its own cells count as free.
		boolean[][] taken = new boolean[6][6];
		for (LevelBlock other : blocks) {
			if (other == block) {
				continue;
			}
			for (int i = 0; i < other.length(); i++) {
				taken[other.gridX + (other.across() ? i : 0)][other.gridY + (other.across() ? 0 : i)] = true;
			}
		}
		for (int i = 0; i < 6; i++) {
			bar.availability[i] = (block.across() ? taken[i][block.gridY] : taken[block.gridX][i]) ? 0 : 1;
		}
		int at = block.across() ? block.gridX : block.gridY;
		int back = 0, ahead = 0;
		// back counts the free cells just before the bar and ahead those just after it, each
		// stopping at the first taken cell or the board edge. Example: a length-2 across bar at
		// gridX 1, with column 0 free and column 4 taken, gives back 1 and ahead 1 (column 3).
		while (at - back > 0 && bar.availability[at - back - 1] == 1) {
			back++;
		}
		while (at + block.length() + ahead < 6 && bar.availability[at + block.length() + ahead] == 1) {
			ahead++;
		}
		// Only the two entries for the bar's own axis are set: 2 and 3 for across bars, 0 and 1
		// for down bars.
		bar.moves[block.across() ? 2 : 0] = back;
		bar.moves[block.across() ? 3 : 1] = ahead;
		return bar;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Nothing moves during the drag itself. The whole move is worked out on release and then
		// animated.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getRawX();
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && state == GameState.STATE_PLAYING) {
			LevelBlock block = (LevelBlock) v;
			Bar bar = fillBar(block);
			// Only movement along the bar's axis counts, rounded to whole cells. With cell 180, dx
			// 250 gives round(1.39) = 1, and dy is ignored for an across bar.
			int drag = Math.round((block.across() ? event.getRawX() - downX : event.getRawY() - downY) / cell);
			int backIndex = block.across() ? 2 : 0;
			// The drag is clamped to the range from -back to ahead. With back 1 and ahead 3, a
			// drag of 5 moves 3 cells and a drag of -2 moves 1 cell back.
			int by = Math.max(-bar.moves[backIndex], Math.min(bar.moves[backIndex + 1], drag));
			// A move of zero pushes no step, so undo only ever reverses real moves.
			if (by != 0) {
				MoveStep step = new MoveStep();
				step.block = block;
				step.fromGridX = block.gridX;
				step.fromGridY = block.gridY;
				// The grid position changes at once, before the animation ends. The pixel end
				// points are kept so undo can play the slide backwards.
				step.fromPoint = new Point(block.gridX * cell, block.gridY * cell);
				if (block.across()) {
					block.gridX += by;
				} else {
					block.gridY += by;
				}
				step.toPoint = new Point(block.gridX * cell, block.gridY * cell);
				steps.push(step);
				slide(block, step.fromPoint, step.toPoint);
				if (target.gridX == boardData.start) {
					// While paused, both moves and undo are ignored until loadLevel sets the state
					// back to playing.
					state = GameState.STATE_PAUSED;
					Toast.makeText(this, "Cleared!", Toast.LENGTH_SHORT).show();
					board.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (pid + 1 < levels.length) {
								loadLevel(pid + 1);
							} else {
								finish();
							}
						}
					}, 600);
				}
			}
		}
		// Consuming every event keeps the ACTION_UP for this view coming to this listener.
		return true;
	}
	
	@Override
	public void onClick(View v) {
		// On an empty history, or while paused, undo does nothing. Otherwise the grid position is
		// restored at once and the slide runs from toPoint back to fromPoint.
		if (state == GameState.STATE_PLAYING && !steps.isEmpty()) {
			MoveStep step = steps.pop();
			step.block.gridX = step.fromGridX;
			step.block.gridY = step.fromGridY;
			slide(step.block, step.toPoint, step.fromPoint);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops every pending slide task on the timer thread.
		timer.cancel();
		super.onDestroy();
	}
	
	private void slide(View view, Point from, Point to) {
		// Schedules a TimerClass task that repeats every 20 ms from now, on the activity's single
		// timer thread, with the start and end pixel positions.
		timer.schedule(new TimerClass(timer, this, view, from.x, from.y, to.x, to.y), 0, 20);
	}
}
