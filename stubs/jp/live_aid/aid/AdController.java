// Stand-in for the AID ad SDK: the exit dialog shows no ad and finishes the Activity.
package jp.live_aid.aid;

import android.app.Activity;

public class AdController {
	public enum DialogType {
		ON_EXIT
	}

	private final Activity activity;

	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	public void startPreloading() {
	}

	public void stopPreloading() {
	}

	public void showDialog(DialogType type) {
		// This finishes the Activity at once; the AID SDK shows its exit dialog first.
		activity.finish();
	}
}
