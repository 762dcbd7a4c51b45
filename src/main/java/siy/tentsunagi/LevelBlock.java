/*
 * A coloured view for one bar. Types 0–2 lie across and higher types lie down; types 2 and 4 span
 * three cells, and all others span two.
 */
package siy.tentsunagi;

import android.content.Context;
import android.view.View;

public class LevelBlock extends View {
	public int type, gridX, gridY;
	
	public LevelBlock(Context context, int type, int gridX, int gridY, int color) {
		super(context);
		this.type = type;
		this.gridX = gridX;
		this.gridY = gridY;
		setBackgroundColor(color);
	}
	
	public boolean across() {
		return type < 3;
	}
	
	public int length() {
		return type == 2 || type == 4 ? 3 : 2;
	}
}
