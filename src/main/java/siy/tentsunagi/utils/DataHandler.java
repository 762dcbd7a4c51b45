/*
 * Static holder of the screen size, a bold sans-serif typeface and the per-pack bar colours. The
 * device width must be set before GameActivity reads it to size the cells.
 */
package siy.tentsunagi.utils;

import android.content.Context;
import android.graphics.Typeface;

import siy.tentsunagi.R;

public class DataHandler {
	private static final int[] PACK_COLORS = { R.color.flow1, R.color.flow2, R.color.flow3,
			R.color.flow4 };
	private static final Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
	private static int device_width, device_height;
	
	/**
	 * The context is not used; the same static typeface is always returned.
	 */
	public static Typeface getTypeface(Context context) {
		return typeface;
	}
	
	public static void setDevice_width(int width) {
		device_width = width;
	}
	
	public static void setDevice_height(int height) {
		device_height = height;
	}
	
	public static int getDevice_width() {
		return device_width;
	}
	
	public static int checkAndReturnColor(int pack, Context context) {
		// Pack colours cycle through the four entries. For example, pack 5 gets PACK_COLORS[5 % 4]
		// = flow2.
		return context.getResources().getColor(PACK_COLORS[pack % PACK_COLORS.length]);
	}
}
