/*
 * Checks MainActivity's home screen under Robolectric. It covers the order of the category
 * buttons, the intent started by each button and by the share, settings and info buttons, and the
 * options menu inherited from MenuActivity.
 */
package com.nornedor.HindiKavita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly created home
	 * activity.
	 */
	private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void categoryButtonsAreSortedByLabelWithTheirCounts() {
		LinearLayout list = home.findViewById(R.id.ll_smslistcontianer);
		assertEquals(3, list.getChildCount());
		// Each label is two spaces, the category name and the number of its poems. The buttons are
		// expected in sorted order, not array order.
		assertEquals("  कबीर (3)", ((Button) list.getChildAt(0)).getText().toString());
		assertEquals("  तुलसीदास (2)", ((Button) list.getChildAt(1)).getText().toString());
		assertEquals("  रहीम (2)", ((Button) list.getChildAt(2)).getText().toString());
	}

	@Test
	public void categoryClickSendsItsIndexInSMSCategories() {
		LinearLayout list = home.findViewById(R.id.ll_smslistcontianer);
		// The third button, रहीम, comes last by label but sends CategoryNumber 0, its index in
		// SMSCategories, so sorting must not change the number sent.
		list.getChildAt(2).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ShowKahaniList.class.getName(), started.getComponent().getClassName());
		assertEquals(0, started.getIntExtra("CategoryNumber", -1));
	}

	@Test
	public void shareSendsTheAppTextThroughAChooser() {
		home.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Hindi Kavita"));
	}

	@Test
	public void settingsButtonOpensTheMenuWhoseItemsStartTheirScreens() {
		// The settings button only opens the options menu. Clicking each item should then start
		// the screen at the same position in the arrays below.
		home.findViewById(R.id.btnsettings).performClick();
		ShadowActivity shadow = shadowOf(home);
		Menu menu = shadow.getOptionsMenu();
		assertEquals(3, menu.size());
		int[] items = { R.id.menuBookmarks, R.id.menuSettings, R.id.menuNightMode };
		Class<?>[] screens = { JumpToBookmark.class, Prefs.class, PrefsNightMode.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadow.clickMenuItem(items[i]));
			assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void infoOpensAboutUsThroughItsAction() {
		home.findViewById(R.id.btninfo).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		// The intent is resolved through the package manager, so the test checks that the manifest
		// routes it to AboutUs.
		ResolveInfo target = home.getPackageManager().resolveActivity(about, 0);
		assertEquals(AboutUs.class.getName(), target.activityInfo.name);
		AboutUs screen = Robolectric.buildActivity(AboutUs.class, about).setup().get();
		assertEquals(home.getString(R.string.app_name), ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
	}
}
