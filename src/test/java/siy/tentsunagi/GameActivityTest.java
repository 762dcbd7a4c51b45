/*
 * Robolectric tests that drive GameActivity with real touch events. open starts it from a
 * StartScreen button, and drag sends a down and an up event a whole number of cells apart. layout
 * waits for slides to settle and checks that each bar's margins match its grid cell. Level
 * progress passes between activities in a test through GameSaver.
 */
package siy.tentsunagi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import siy.tentsunagi.utils.DataHandler;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	
	static int cell() {
		return DataHandler.getDevice_width() / 6;
	}
	
	static GameActivity open(StartScreen screen, int button) {
		screen.findViewById(button).performClick();
		return Robolectric.buildActivity(GameActivity.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
	}
	
	static LevelBlock bar(GameActivity game, int i) {
		return (LevelBlock) ((ViewGroup) game.findViewById(R.id.board)).getChildAt(i);
	}
	
	/** The bars as type, column, row, once they have landed. */
	static String layout(GameActivity game) throws InterruptedException {
		// The sleep gives the timer thread time to run its slides. Idling the main looper for a
		// second then also runs delayed work, such as the 600 ms next-level post.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) game.findViewById(R.id.board)).getChildCount(); i++) {
			LevelBlock b = bar(game, i);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) b.getLayoutParams();
			assertEquals(b.gridX * cell(), lp.leftMargin);
			assertEquals(b.gridY * cell(), lp.topMargin);
			s.append(" ").append(b.type).append(b.gridX).append(b.gridY);
		}
		return s.toString().trim();
	}
	
	static void drag(View bar, int cellsX, int cellsY) {
		// GameActivity reads raw coordinates, so only the difference of cellsX or cellsY cells
		// matters. The starting point 100,100 is arbitrary.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				100 + cellsX * cell(), 100 + cellsY * cell(), 0));
	}
	
	@Test
	public void startResumesTheSavedLevelAndClearingMovesOn() throws Exception {
		GameActivity game = open(StartScreenTest.launch(), R.id.bstart);
		assertEquals("002 331 100", layout(game));
		// Level 0 is "002 331 100". Lifting the vertical bar from rows 1–2 to rows 0–1 clears row
		// 2. The red bar's drag of 5 is then clamped to 4, which puts it at column 4, the exit
		// column.
		drag(bar(game, 1), 0, -1);
		drag(bar(game, 0), 5, 0);
		assertEquals("Cleared!", ShadowToast.getTextOfLatestToast());
		// During the 600 ms pause drags are ignored, so this bar stays at column 0.
		drag(bar(game, 2), 3, 0);
		assertEquals(0, bar(game, 2).gridX);
		assertEquals("002 430 213", layout(game));
		assertEquals(1, GameSaver.sharedInstance(game).lastLevelSlected);
		
		game = open(StartScreenTest.launch(), R.id.bstart);
		assertEquals("002 430 213", layout(game));
		// In "002 430 213", moving the three-cell across bar to columns 0–2 frees column 3. The
		// three-cell vertical bar can then drop 3 rows, and the red bar reaches column 4. Pack 0
		// ends here, so the activity finishes.
		drag(bar(game, 2), -1, 0);
		drag(bar(game, 1), 0, 3);
		drag(bar(game, 0), 5, 0);
		layout(game);
		assertTrue(game.isFinishing());
	}
	
	@Test
	public void barsSlideAlongTheirAxisUntilBlockedAndUndoPutsThemBack() throws Exception {
		GameActivity game = open(StartScreenTest.launch(), R.id.bstart);
		// The red bar stops at column 1, blocked by the vertical bar at column 3. The vertical
		// drag on it is ignored. The top bar slides to column 4, and the vertical bar rises to row
		// 0. The last drag is blocked, so it pushes no step.
		drag(bar(game, 0), 5, 0);
		drag(bar(game, 0), 0, 2);
		drag(bar(game, 2), 5, 1);
		drag(bar(game, 1), 0, -5);
		drag(bar(game, 2), -5, 0);
		assertEquals("012 330 140", layout(game));
		// Three steps were recorded, so the fourth undo finds an empty history and changes
		// nothing.
		game.findViewById(R.id.bundo).performClick();
		game.findViewById(R.id.bundo).performClick();
		assertEquals("012 331 100", layout(game));
		game.findViewById(R.id.bundo).performClick();
		game.findViewById(R.id.bundo).performClick();
		assertEquals("002 331 100", layout(game));
	}
	
	@Test
	public void packsListsEveryPackAndOpensTheChosenOne() throws Exception {
		StartScreen screen = StartScreenTest.launch();
		screen.findViewById(R.id.bpack).performClick();
		PackActivity packs = Robolectric
				.buildActivity(PackActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		ListView list = packs.getListView();
		assertEquals(0, shadowOf(list).findIndexOfItemContainingText("Easy"));
		assertEquals(1, shadowOf(list).findIndexOfItemContainingText("Normal"));
		shadowOf(list).performItemClick(1);
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				shadowOf(packs).getNextStartedActivity()).setup().get();
		// Pack 1 starts with "012 442 300". Its non-red bars take pack 1's colour, flow2.
		assertEquals("012 442 300", layout(game));
		assertEquals(packs.getColor(R.color.flow2), ((ColorDrawable) bar(game, 1).getBackground()).getColor());
	}
}
