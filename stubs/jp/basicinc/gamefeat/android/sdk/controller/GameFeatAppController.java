// Stand-in for the GameFeat ad SDK: its ad wall shows nothing.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;

public class GameFeatAppController {
	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
	}

	public void show(Activity activity) {
	}
}
