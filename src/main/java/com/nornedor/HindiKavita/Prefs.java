/*
 * Shows the preferences from the prefs XML resource, which the framework saves to the default
 * shared preferences as each one changes. The footer Save button only finishes the screen, and
 * onPause finishes it too, so it closes whenever it leaves the foreground.
 */
package com.nornedor.HindiKavita;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class Prefs extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);		
		ListView list = getListView();
		Button saveButton = new Button(this);
		saveButton.setText("Save");
		saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
		saveButton.setTextAppearance(this, R.style.btnChapt);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Prefs.this.finish();
				
			}
		});
		list.addFooterView(saveButton);

	}

	@Override
	protected void onPause() {

		super.onPause();
		finish();

	}
}
