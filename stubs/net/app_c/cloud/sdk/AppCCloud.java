// Stand-in for the appC cloud ad SDK: its ad wall shows nothing.
package net.app_c.cloud.sdk;

import android.app.Activity;

public class AppCCloud {
	public final Ad Ad = new Ad();

	public AppCCloud(Activity activity) {
	}

	public AppCCloud start() {
		return this;
	}

	public void finish() {
	}

	public static class Ad {
		public void callWebActivity() {
		}
	}
}
