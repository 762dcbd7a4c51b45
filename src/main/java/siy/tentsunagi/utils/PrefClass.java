/*
 * Reads and writes the hint count in the "pref" preferences through static methods. An instance
 * must be constructed first, since only the constructor sets the static prefs field.
 */
package siy.tentsunagi.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefClass {
	private static SharedPreferences prefs;
	
	public PrefClass(Context context) {
		prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
	}
	
	public static int getHint() {
		return prefs.getInt("hint", 0);
	}
	
	public static void saveHint(int hint) {
		prefs.edit().putInt("hint", hint).commit();
	}
}
