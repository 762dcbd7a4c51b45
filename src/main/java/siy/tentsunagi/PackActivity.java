/*
 * Lists the pack names from R.array.packs and starts GameActivity at level 0 of the pack that is
 * tapped.
 */
package siy.tentsunagi;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class PackActivity extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.packs)));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, GameActivity.class);
		// The list position becomes the pack index. So R.array.packs must be in the same order as
		// R.array.levels, which GameActivity indexes with it.
		intent.putExtra("pack", position);
		intent.putExtra("pid", 0);
		startActivity(intent);
	}
}
