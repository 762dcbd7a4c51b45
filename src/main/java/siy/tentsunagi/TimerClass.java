/*
 * TimerTask that slides a view from (fx, fy) to (tx, ty) in ten equal ticks by rewriting its left
 * and top margins on the UI thread. On the eleventh run it cancels itself, so the view ends
 * exactly at the target.
 */
package siy.tentsunagi;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class TimerClass extends TimerTask {
	private Activity activity;
	private View view;
	private int fromX, fromY, toX, toY, steps;
	
	public TimerClass(Timer timer, Activity act, View view, int fx, int fy,
			int tx, int ty) {
		this.activity = act;
		this.view = view;
		fromX = fx;
		fromY = fy;
		toX = tx;
		toY = ty;
		steps = 0;
	}
	
	@Override
	public void run() {
		if (steps < 10) {
			steps++;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The view's layout params must be RelativeLayout.LayoutParams, or this cast
					// throws.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view
							.getLayoutParams();
					// Linear interpolation with integer division: with fromX 0 and toX 95, step 3
					// gives 95 * 3 / 10 = 28, and step 10 lands exactly on toX.
					lp.leftMargin = (toX - fromX) * steps / 10 + fromX;
					lp.topMargin = (toY - fromY) * steps / 10 + fromY;
					view.setLayoutParams(lp);
					view.invalidate();
				}
			});
		} else {
			this.cancel();
		}
	}
}
