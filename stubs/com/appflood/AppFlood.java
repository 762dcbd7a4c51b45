// Stand-in for the AppFlood ad SDK: its ad list shows nothing.
package com.appflood;

import android.content.Context;

public class AppFlood {
	public static void initialize(Context context, String appKey, String secretKey, int adType) {
	}

	public static void showList(Context context, int type) {
	}
}
