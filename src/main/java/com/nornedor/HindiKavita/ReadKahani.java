/*
 * Reads the two numbers from the intent, looks up the category name, title and poem text through
 * ShowKahaniList.categoryItems, and shows them in the Mangal font. The star's click writes the
 * same four values to the bookmarks table and to the files. The values sit in one array whose
 * order matches both the table's columns and BOOKMARK_FILES.
 */
package com.nornedor.HindiKavita;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reading screen for poem KahaniNumber of category CategoryNumber. The star bookmarks it: a row
 * in the bookmarks table and the four saved-bookmark files that JumpToBookmark reads.
 */
public class ReadKahani extends BaseActivity implements View.OnClickListener {

	// Column order matters: JumpToBookmark reads the rows by index.
	static final String CREATE_BOOKMARKS_TABLE = "CREATE TABLE IF NOT EXISTS bookmarks "
			+ "(chapnum VARCHAR, chaptitle VARCHAR, shlokanum VARCHAR, shlokaname VARCHAR)";

	// Same names as the files JumpToBookmark reads, in the order of the columns.
	static final String[] BOOKMARK_FILES = { "chapternumber", "chaptertitle", "shlokanum", "shlokaname" };

	int categoryNumber;
	int kahaniNumber;
	String categoryName;
	String kahaniTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readkahani);

		// Missing extras default to 0, so an intent with neither extra opens the first poem of the
		// first category.
		categoryNumber = getIntent().getIntExtra("CategoryNumber", 0);
		kahaniNumber = getIntent().getIntExtra("KahaniNumber", 0);

		Resources resources = getResources();
		// Both lookups index arrays directly, so a number past the end of an array throws
		// ArrayIndexOutOfBoundsException here.
		categoryName = resources.getStringArray(R.array.SMSCategories)[categoryNumber];
		kahaniTitle = ShowKahaniList.categoryItems(resources, R.array.SMSCategoriesTypedTitle, categoryNumber)[kahaniNumber];

		Typeface mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

		TextView titleView = (TextView) findViewById(R.id.tvKahaniTitle);
		titleView.setText(kahaniTitle);
		titleView.setTypeface(mangalTypeface);

		TextView textView = (TextView) findViewById(R.id.tvKahaniText);
		textView.setText(ShowKahaniList.categoryItems(resources, R.array.SMSCategoriesTypedText, categoryNumber)[kahaniNumber]);
		textView.setTypeface(mangalTypeface);

		Button starButton = (Button) findViewById(R.id.btnStar);
		starButton.setTypeface(mangalTypeface);
		starButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		// Numbers are stored as decimal text. For example, category 2 and poem 1 give { "2",
		// "तुलसीदास", "1", "दया धर्म का मूल" }, the row and file contents that ReadingTest checks.
		String[] bookmark = { String.valueOf(categoryNumber), categoryName, String.valueOf(kahaniNumber), kahaniTitle };

		SQLiteDatabase database = openOrCreateDatabase("BGEBookmarks", MODE_PRIVATE, null);
		// The table is created if absent, so the first star on a fresh install finds a table to
		// query.
		database.execSQL(CREATE_BOOKMARKS_TABLE);
		// A row counts as already saved when both numbers match and the titles are ignored, so
		// starring twice leaves one row and shows the second toast.
		Cursor cursor = database.rawQuery("SELECT * FROM bookmarks WHERE chapnum = ? AND shlokanum = ?",
				new String[] { bookmark[0], bookmark[2] });
		boolean saved = cursor.getCount() > 0;
		cursor.close();
		if (!saved) {
			database.execSQL("INSERT INTO bookmarks VALUES (?, ?, ?, ?)", bookmark);
		}
		database.close();

		// The files hold the last bookmarked poem.
		try {
			// Every file is rewritten even when the row already existed, so the files name the
			// poem starred last.
			for (int i = 0; i < BOOKMARK_FILES.length; i++) {
				FileOutputStream out = openFileOutput(BOOKMARK_FILES[i], MODE_PRIVATE);
				out.write(bookmark[i].getBytes());
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Toast.makeText(this, saved ? "Already bookmarked" : "Bookmark saved", Toast.LENGTH_SHORT).show();
	}
}
