/*
 * Screen that only shows the static help layout and has no interaction logic.
 */
package siy.tentsunagi;

import android.app.Activity;
import android.os.Bundle;

public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen);
	}
}
