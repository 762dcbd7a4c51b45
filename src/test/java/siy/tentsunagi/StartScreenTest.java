/*
 * Robolectric tests of the start screen and what it opens: the coloured letters and fade-in, the
 * tween thread on recreate, the help, store and back buttons, and AppRater's prompt. launch builds
 * a fully set-up StartScreen, and each launch counts as an app launch for AppRater.
 */
package siy.tentsunagi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import siy.tentsunagi.utils.PrefClass;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	
	static StartScreen launch() {
		return Robolectric.buildActivity(StartScreen.class).setup().get();
	}
	
	/**
	 * Counts live threads with a frame from a nested or anonymous class of StartScreen in their
	 * stack, which the tests take as the running tween clocks.
	 */
	static long tweenClocks() {
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> java.util.Arrays.toString(stack).contains("StartScreen$")).count();
	}
	
	@Test
	public void launchShowsColouredLettersAndFadesThemIn() throws Exception {
		StartScreen screen = launch();
		int[] letters = { R.id.bletterf, R.id.bletterl, R.id.blettero, R.id.bletterw };
		int[] colors = { R.color.flow1, R.color.flow2, R.color.flow3, R.color.flow4 };
		for (int i = 0; i < 4; i++) {
			Button letter = screen.findViewById(letters[i]);
			assertEquals("FLOW".substring(i, i + 1), letter.getText().toString());
			assertEquals(screen.getColor(colors[i]),
					((GradientDrawable) letter.getBackground()).getColor().getDefaultColor());
		}
		Button help = screen.findViewById(R.id.bhelp);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(help.getAlpha() < 1);
		// The fade runs off the main thread, so the test sleeps before idling and then expects
		// full alpha.
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, help.getAlpha(), 0.001);
	}
	
	@Test
	public void recreatingStopsTheOldTweenClock() throws Exception {
		long clocks = tweenClocks();
		// recreate destroys the first instance and builds a new one. After 500 ms only one thread
		// more than before should remain, so the destroyed instance's clock has stopped.
		Robolectric.buildActivity(StartScreen.class).setup().recreate();
		Thread.sleep(500);
		assertEquals(clocks + 1, tweenClocks());
	}
	
	@Test
	public void helpOpensHelpText() {
		StartScreen screen = launch();
		screen.findViewById(R.id.bhelp).performClick();
		HelpActivity help = Robolectric
				.buildActivity(HelpActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		ViewGroup content = help.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("exit"));
	}
	
	@Test
	public void storeGrantsHintsOnceOnReturn() {
		ActivityController<StartScreen> controller = Robolectric.buildActivity(StartScreen.class).setup();
		int shared = controller.get().getResources().getInteger(R.integer.sharedHints);
		controller.get().findViewById(R.id.bstore).performClick();
		// Pausing and resuming stands for returning from the store. The hint count becomes
		// R.integer.sharedHints, and the toast reports that number.
		controller.pause().resume();
		assertEquals(shared, PrefClass.getHint());
		assertEquals(shared + " hints を追加しました。", ShadowToast.getTextOfLatestToast());
		// A second return grants nothing more, so the count is unchanged.
		controller.pause().resume();
		assertEquals(shared, PrefClass.getHint());
	}
	
	@Test
	public void backLeavesTheApp() {
		StartScreen screen = launch();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void rateDialogComesAtTheThirdLaunchUntilAnswered() {
		launch();
		launch();
		// Each test starts with empty preferences, so two launches stay below the threshold of 3
		// and no dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// No sets dontshowagain, so the fourth launch shows no new dialog and the latest dialog is
		// still this one.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		launch();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void rateOpensTheStorePage() {
		launch();
		launch();
		StartScreen screen = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The application's package name is siy.tentsunagi, which AppRater puts into the market:
		// URI.
		assertEquals("market://details?id=siy.tentsunagi", rate.getDataString());
	}
}
