/*
 * Runs both preference screens, Prefs and PrefsNightMode, and checks that the mode chosen there
 * changes the home screen's background when it resumes.
 */
package com.nornedor.HindiKavita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void eachScreenShowsTheModeListAndSaveClosesIt() {
		// Both screens are expected to hold the same nightmodetogglelist preference, with Normal
		// Mode as the default and three choices.
		for (Class<? extends PreferenceActivity> screen : new Class[] { Prefs.class, PrefsNightMode.class }) {
			PreferenceActivity activity = Robolectric.buildActivity(screen).setup().get();
			ListPreference modes = (ListPreference) activity.findPreference("nightmodetogglelist");
			assertEquals("Normal Mode", modes.getValue());
			assertEquals(3, modes.getEntryValues().length);
			ListAdapter adapter = activity.getListView().getAdapter();
			// The save entry is taken to be the last row of the preference list, and clicking it
			// should finish the screen.
			View save = adapter.getView(adapter.getCount() - 1, null, activity.getListView());
			save.performClick();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void chosenModeShowsOnTheHomeScreenWhenItResumes() {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		LinearLayout container = home.get().findViewById(R.id.mainContainer);
		assertEquals(R.drawable.smslistbg, shadowOf(container.getBackground()).getCreatedFromResId());

		home.pause();
		// The setting changes while home is paused, so the new background can only come from work
		// done on resume.
		PrefsNightMode nightMode = Robolectric.buildActivity(PrefsNightMode.class).setup().get();
		ListPreference modes = (ListPreference) nightMode.findPreference("nightmodetogglelist");
		// Each mode maps to one drawable: Normal Mode to smslistbg, Night Mode to blackbg and No
		// Background to whitebg.
		modes.setValue("Night Mode");
		home.resume();
		assertEquals(R.drawable.blackbg, shadowOf(container.getBackground()).getCreatedFromResId());

		home.pause();
		modes.setValue("No Background");
		home.resume();
		assertEquals(R.drawable.whitebg, shadowOf(container.getBackground()).getCreatedFromResId());
	}
}
