/*
 * Counts app launches in the "apprater" preferences and, from the third call on, shows a rate
 * dialog each time until either button is pressed. Either answer sets dontshowagain, so every
 * later call returns at once.
 */
package siy.tentsunagi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final int LAUNCHES_UNTIL_PROMPT = 3;
	
	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		int launches = prefs.getInt("launch_count", 0) + 1;
		// The count is stored before the threshold check, so every call counts even when no dialog
		// is shown. Dismissing the dialog without a button keeps the prompt coming on each later
		// launch.
		prefs.edit().putInt("launch_count", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				}
				// This runs for both buttons, so declining also ends the prompts. Rate first opens
				// this package's store page through a market: URI.
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		};
		new AlertDialog.Builder(context).setMessage("Please rate this game.")
				.setPositiveButton("Rate", answer).setNegativeButton("No", answer).show();
	}
}
