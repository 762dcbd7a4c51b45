// Stand-in for the AMoAd ad wall: an empty screen; Back returns.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
