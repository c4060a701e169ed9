/*
 * Inflates the mainmenu resource into the options menu and maps each of its three items to a
 * screen started with an explicit intent. Subclasses inherit both, so every screen built on this
 * class offers the same menu.
 */
package com.nornedor.HindiKavita;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the screens with the options menu: Bookmarks, Settings and Night Mode. The bar's
 * settings button opens it with openOptionsMenu().
 */
public class MenuActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.menuBookmarks:
			startActivity(new Intent(this, JumpToBookmark.class));
			return true;
		case R.id.menuSettings:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.menuNightMode:
			startActivity(new Intent(this, PrefsNightMode.class));
			return true;

		default:
			// Any other item falls through to Activity's own handling.
			return super.onOptionsItemSelected(item);

		}

	}
}
