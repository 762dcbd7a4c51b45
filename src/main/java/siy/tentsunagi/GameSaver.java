/*
 * Keeps the last chosen pack and level in the "game" preferences through one shared instance.
 * Callers set the public fields, then call save to write both.
 */
package siy.tentsunagi;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSaver {
	private static GameSaver instance;
	private final Context app;
	private final SharedPreferences prefs;
	public int lastPackSelected, lastLevelSlected;
	
	private GameSaver(Context app) {
		this.app = app;
		prefs = app.getSharedPreferences("game", Context.MODE_PRIVATE);
		lastPackSelected = prefs.getInt("pack", 0);
		lastLevelSlected = prefs.getInt("level", 0);
	}
	
	public static GameSaver sharedInstance(Context context) {
		Context app = context.getApplicationContext();
		// A new instance is built whenever the application context differs, and it reloads both
		// fields from preferences. Unsaved field changes on the old instance are then lost.
		if (instance == null || instance.app != app) {
			instance = new GameSaver(app);
		}
		return instance;
	}
	
	public void save() {
		prefs.edit().putInt("pack", lastPackSelected).putInt("level", lastLevelSlected).commit();
	}
}
