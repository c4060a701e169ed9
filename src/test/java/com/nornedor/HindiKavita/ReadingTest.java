/*
 * Covers the path from a category's poem list to the reading screen, and the writes the star
 * button makes. openPoem and text are static so that BookmarksTest can import them.
 */
package com.nornedor.HindiKavita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * Builds ReadKahani with only the two extras it reads and takes it through setup to the
	 * resumed state.
	 */
	static ReadKahani openPoem(int category, int kahani) {
		Intent intent = new Intent().putExtra("CategoryNumber", category).putExtra("KahaniNumber", kahani);
		return Robolectric.buildActivity(ReadKahani.class, intent).setup().get();
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void listShowsTheCategoryTitlesAndTapSendsBothNumbers() {
		ShowKahaniList list = Robolectric.buildActivity(ShowKahaniList.class,
				new Intent().putExtra("CategoryNumber", 1)).setup().get();
		// Category 1 has the heading कबीर and three titles, the third at index 2.
		assertEquals("कबीर", text(list.findViewById(R.id.tvCategoryName)));
		LinearLayout buttons = list.findViewById(R.id.ll_smslistcontianer);
		assertEquals(3, buttons.getChildCount());
		assertEquals("बुरा जो देखन मैं चला", text((Button) buttons.getChildAt(0)));
		assertEquals("धीरे धीरे रे मना", text((Button) buttons.getChildAt(2)));

		// Tapping index 2 must send both the list's category and the button's index.
		buttons.getChildAt(2).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(ReadKahani.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("CategoryNumber", -1));
		assertEquals(2, started.getIntExtra("KahaniNumber", -1));
	}

	@Test
	public void readingScreenShowsThePoemOfTheGivenNumbers() {
		ReadKahani poem = openPoem(2, 1);
		assertEquals("दया धर्म का मूल", text(poem.findViewById(R.id.tvKahaniTitle)));
		// The text is compared by its prefix only, so the rest of the poem can change without
		// breaking the test.
		assertTrue(text(poem.findViewById(R.id.tvKahaniText)).startsWith("दया धर्म का मूल है, पाप मूल अभिमान।"));
	}

	@Test
	public void starAddsOneRowAndSavesTheFourFiles() throws Exception {
		ReadKahani poem = openPoem(2, 1);
		poem.findViewById(R.id.btnStar).performClick();
		assertEquals("Bookmark saved", ShadowToast.getTextOfLatestToast());
		// A second star on the same poem keeps one row and shows the already-bookmarked toast.
		poem.findViewById(R.id.btnStar).performClick();
		assertEquals("Already bookmarked", ShadowToast.getTextOfLatestToast());

		// The count is read over a new connection, since ReadKahani closes its own after each
		// click.
		SQLiteDatabase database = poem.openOrCreateDatabase("BGEBookmarks", Context.MODE_PRIVATE, null);
		assertEquals(1, DatabaseUtils.queryNumEntries(database, "bookmarks"));
		database.close();

		// The expected contents follow the column order: category number, category name, poem
		// number and title, each as UTF-8 text.
		String[] expected = { "2", "तुलसीदास", "1", "दया धर्म का मूल" };
		String[] files = { "chapternumber", "chaptertitle", "shlokanum", "shlokaname" };
		for (int i = 0; i < files.length; i++) {
			try (FileInputStream in = poem.openFileInput(files[i])) {
				assertEquals(expected[i], new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
	}
}
