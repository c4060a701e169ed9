/*
 * Shows the about screen: it inflates the about layout and gives its heading TextView, textView1,
 * the headings.TTF font loaded from the app's assets.
 */
package com.nornedor.HindiKavita;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		
		Typeface headingTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
		TextView aboutHeader = (TextView) findViewById(R.id.textView1);
		aboutHeader.setTypeface(headingTypeface);
		
	}

}
