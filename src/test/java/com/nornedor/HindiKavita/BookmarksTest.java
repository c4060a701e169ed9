/*
 * Drives JumpToBookmark under Robolectric and seeds its data the way the app does: rows go into
 * BGEBookmarks through ReadKahani's table statement, and the four saved-bookmark files are written
 * directly. The tests cover the empty state, the order of the listed rows, the saved-bookmark
 * button, and a row starred in ReadKahani appearing when the screen resumes.
 */
package com.nornedor.HindiKavita;

import static com.nornedor.HindiKavita.ReadingTest.openPoem;
import static com.nornedor.HindiKavita.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static LinearLayout list(JumpToBookmark screen) {
		return screen.findViewById(R.id.ll_smslistcontianer);
	}

	/**
	 * Writes the values in the order of ReadKahani.BOOKMARK_FILES. It needs at least four values,
	 * or values[i] throws.
	 */
	private void saveFiles(String... values) throws Exception {
		String[] files = { "chapternumber", "chaptertitle", "shlokanum", "shlokaname" };
		for (int i = 0; i < files.length; i++) {
			try (FileOutputStream out = app.openFileOutput(files[i], Context.MODE_PRIVATE)) {
				out.write(values[i].getBytes());
			}
		}
	}

	@Test
	public void freshInstallShowsTheHintAndNoSavedBookmark() {
		JumpToBookmark screen = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		assertEquals("आपने अभी तक किसी भी कविता को बुकमार्क नहीं किया है", text(screen.findViewById(R.id.tvShlokaHead)));
		assertEquals(0, list(screen).getChildCount());

		screen.findViewById(R.id.btnGotoBookmark).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark not found."));
	}

	@Test
	public void rowsAreListedInNumericOrderAndTapSendsTheRowNumbers() {
		SQLiteDatabase database = app.openOrCreateDatabase("BGEBookmarks", Context.MODE_PRIVATE, null);
		database.execSQL(ReadKahani.CREATE_BOOKMARKS_TABLE);
		// The rows are chosen so that text order and numeric order differ. As strings "10" sorts
		// before "2", but the expected buttons put category 2 first and, within it, poem 2 before
		// poem 10.
		database.execSQL("INSERT INTO bookmarks VALUES ('10', 'X', '0', 'a'), ('2', 'Y', '10', 'c'), ('2', 'Y', '2', 'b')");
		database.close();

		JumpToBookmark screen = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		LinearLayout buttons = list(screen);
		assertEquals(3, buttons.getChildCount());
		assertEquals("Y - b", text((Button) buttons.getChildAt(0)));
		assertEquals("Y - c", text((Button) buttons.getChildAt(1)));
		assertEquals("X - a", text((Button) buttons.getChildAt(2)));

		// The second button is the row ('2', 'Y', '10'), so the intent carries the stored text
		// parsed back as the ints 2 and 10.
		buttons.getChildAt(1).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(2, started.getIntExtra("CategoryNumber", -1));
		assertEquals(10, started.getIntExtra("KahaniNumber", -1));
	}

	@Test
	public void savedBookmarkButtonSendsTheSavedNumbersAndZeroMeansNone() throws Exception {
		// These values name a real poem, category 1 and index 2, so the started intent can be
		// opened and its title compared.
		saveFiles("1", "कबीर", "2", "धीरे धीरे रे मना");
		JumpToBookmark screen = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		screen.findViewById(R.id.btnGotoBookmark).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals("धीरे धीरे रे मना", text(Robolectric.buildActivity(ReadKahani.class, started).setup().get()
				.findViewById(R.id.tvKahaniTitle)));

		// Four files holding "0" count as no bookmark, so no activity starts and the not-found
		// toast shows.
		saveFiles("0", "0", "0", "0");
		screen = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		screen.findViewById(R.id.btnGotoBookmark).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark not found."));
	}

	@Test
	public void starredPoemShowsOnReturnAndOpensAgain() {
		ActivityController<JumpToBookmark> bookmarks = Robolectric.buildActivity(JumpToBookmark.class).setup();
		// Stopping and later restarting the screen checks that it reloads its rows on resume
		// rather than only at creation.
		bookmarks.pause().stop();
		openPoem(1, 1).findViewById(R.id.btnStar).performClick();
		bookmarks.start().resume();

		LinearLayout buttons = list(bookmarks.get());
		assertEquals(1, buttons.getChildCount());
		assertEquals("कबीर - ढाई आखर प्रेम का", text((Button) buttons.getChildAt(0)));
		buttons.getChildAt(0).performClick();
		Intent started = shadowOf(bookmarks.get()).getNextStartedActivity();
		ReadKahani poem = Robolectric.buildActivity(ReadKahani.class, started).setup().get();
		assertEquals("ढाई आखर प्रेम का", text(poem.findViewById(R.id.tvKahaniTitle)));

		bookmarks.pause();
		SQLiteDatabase database = app.openOrCreateDatabase("BGEBookmarks", Context.MODE_PRIVATE, null);
		// Deleting every row while the screen is paused checks the other direction: on resume the
		// buttons go and the hint shows again.
		database.execSQL("DELETE FROM bookmarks");
		database.close();
		bookmarks.resume();
		assertEquals(0, buttons.getChildCount());
		assertEquals(View.VISIBLE, bookmarks.get().findViewById(R.id.tvShlokaHead).getVisibility());
	}
}
