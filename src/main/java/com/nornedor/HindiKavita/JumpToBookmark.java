/*
 * Lists the user's bookmarked poems as tappable buttons and offers a jump to one single saved
 * bookmark. The list comes from the bookmarks table of a private SQLite database, sorted by
 * chapter and poem number, and is rebuilt each time the screen resumes. The single bookmark comes
 * from four small private files read once in onCreate. Tapping a list button or the go-to button
 * puts category and poem numbers into one shared Bundle and starts ReadKahani with it. The
 * background follows the night-mode preference, a banner ad sits in layoutAd, and the main
 * container's height is fixed to the screen height less the status bar.
 */
package com.nornedor.HindiKavita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class JumpToBookmark extends BaseActivity implements View.OnClickListener {

	Typeface mangalTypeface;
	Typeface titleTypeface;
	TextView chapterNameView;
	TextView headerView;
	TextView shlokaHeadView;
	TextView chapterHeadView;
	Button gotoBookmarkButton;	
	
	/**
	 * Hold the trimmed text of the four bookmark files, or "0" in every one when any file could
	 * not be opened.
	 */
	String savedChapterNumber;
	String savedChapterName;
	String savedShlokaNumber;
	String savedShlokaName;
	
	/**
	 * Names of private files in the app's files directory, opened with openFileInput in
	 * readBookmarkFiles.
	 */
	String chapterNumberFile = "chapternumber";
	String chapterTitleFile = "chaptertitle";
	String shlokaNumberFile = "shlokanum";
	String shlokaNameFile = "shlokaname";
	
	FileInputStream chapterNumberStream = null;
	FileInputStream chapterTitleStream = null;
	FileInputStream shlokaNumberStream = null;
	FileInputStream shlokaNameStream = null;

	StringBuffer readBuffer;
	byte[] readBytes;
	/**
	 * Created once in onCreate and reused for every jump, so keys put into the Bundle by an
	 * earlier click stay in it.
	 */
	Intent bookmarkIntent;
	Bundle extras;
	
	SQLiteDatabase database;

	LinearLayout mainContainer;
	LinearLayout buttonContainer;
	ScrollView scrollView;
	/**
	 * Loop counter of showBookmarkButtons, kept as a field because the button click listeners read
	 * it.
	 */
	int currentIndex = 0;
	int bookmarkCount;
	/**
	 * Parallel arrays filled by loadBookmarks with one entry per row in query order; index i
	 * matches the id of the i-th bookmark button.
	 */
	String[] shlokaNames;
	String[] chapterNames;
	int[] categoryNumbers;
	int[] kahaniNumbers;

	ImageButton shareButton;
	ImageButton settingsButton;
	ImageButton infoButton;
	
	private AdView adView;

	SharedPreferences prefs;
	String backgroundColor;
	String nightMode;

	/**
	 * Reads the nightmodetogglelist preference, defaulting to Normal Mode, and picks one of three
	 * drawables for mainContainer; any other value leaves the current background as it is.
	 * mainContainer must be assigned before this runs.
	 */
	private void applyBackground(){
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");

		if(nightMode.equals("Normal Mode")){
			backgroundColor = "#ffffff";
			mainContainer.setBackgroundResource(R.drawable.smslistbg);
		}else if(nightMode.equals("Night Mode")){
			backgroundColor = "#ffffff";
			mainContainer.setBackgroundResource(R.drawable.blackbg);
		}else if(nightMode.equals("No Background")){
			backgroundColor = "#000000";
			mainContainer.setBackgroundResource(R.drawable.whitebg);
		}
		
	}	

	/**
	 * Runs from onCreate and again from every onResume, so on first launch it runs twice; clearing
	 * buttonContainer before adding keeps each bookmark to one button and shows bookmarks added
	 * elsewhere when the user comes back.
	 */
	private void loadBookmarks(){
		
		// CAST to decimal sorts the stored numbers numerically, so chapter 9 comes before chapter
		// 10 where plain text order would put "10" first; poems within a chapter sort the same
		// way.
		Cursor cursor = database.rawQuery("SELECT * FROM bookmarks ORDER BY CAST(chapnum as decimal) ASC, CAST(shlokanum as decimal) ASC", null);
		
		bookmarkCount = cursor.getCount();
		// With no rows, the heading views show a hint instead of a list and earlier buttons are removed.
		if(bookmarkCount == 0){
			buttonContainer.removeAllViews();
			shlokaHeadView.setVisibility(View.VISIBLE);
			chapterHeadView.setVisibility(View.VISIBLE);
			chapterNameView.setVisibility(View.GONE);
			gotoBookmarkButton.setVisibility(View.GONE);			
			shlokaHeadView.setText("आपने अभी तक किसी भी कविता को बुकमार्क नहीं किया है");
			chapterHeadView.setText("कविता पृष्ठ पर स्टार आइकन दबाकर बुकमार्क करें");
			
			
		}else{
			
			// Both branches hide the name view and go-to button that showSavedBookmark may have
			// made visible, so only the list or the hint remains.
			chapterNameView.setVisibility(View.GONE);
			gotoBookmarkButton.setVisibility(View.GONE);
			shlokaHeadView.setVisibility(View.GONE);
			chapterHeadView.setVisibility(View.GONE);
			
			//Remove all the views if present and reload the updated bookmarks
			buttonContainer.removeAllViews();

			StringBuffer chaptBuffer = new StringBuffer();
			chapterNames = new String[bookmarkCount];
			shlokaNames = new String[bookmarkCount];
			categoryNumbers = new int[bookmarkCount];
			kahaniNumbers = new int[bookmarkCount];
			int i = 0;
			while (cursor.moveToNext()) {
				// Columns are read by position, 0 as category number, 1 as chapter name, 2 as poem
				// number and 3 as poem name, so the table's column order must match; parseInt
				// throws NumberFormatException if a stored number is not an integer string.
				categoryNumbers[i] = Integer.parseInt(cursor.getString(0));
				chapterNames[i] = cursor.getString(1);
				kahaniNumbers[i] = Integer.parseInt(cursor.getString(2));
				shlokaNames[i] = cursor.getString(3);
				chaptBuffer.append("Chapter Num: " + cursor.getString(0) + "\n");
				chaptBuffer.append("Chapter Name: " + cursor.getString(1) + "\n");
				chaptBuffer.append("Shloka Num: " + cursor.getString(2) + "\n");
				chaptBuffer.append("Shloka Name: " + cursor.getString(3) + "\n\n");
				i++;
			}
			// Called only after the arrays are filled, since each button's text and click target
			// come from them.
			showBookmarkButtons();
		}
		cursor.close();
		
		
		
	}

	/**
	 * Builds one full-width button per bookmark, labelled "chapter name - poem name" and cut to
	 * one line with an ellipsis. The id is the array index and the listener reads it back with
	 * getId, so the third button has id 2 and sends categoryNumbers[2] and kahaniNumbers[2].
	 */
	private void showBookmarkButtons(){
		
		for(currentIndex = 0; currentIndex < bookmarkCount; currentIndex++){
			
			Button b1 = new Button(this);
			b1.setText(chapterNames[currentIndex] + " - " + shlokaNames[currentIndex]);
			b1.setBackgroundResource(R.drawable.stylebtnchapter1);
			b1.setTextAppearance(this, R.style.btnChapt);
			b1.setGravity(Gravity.CENTER_VERTICAL);
			b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icon_smslist, 0, 0, 0);
			b1.setId(currentIndex);			

			b1.setTypeface(mangalTypeface);
			b1.setSingleLine(true);
			b1.setEllipsize(TextUtils.TruncateAt.END);
			
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					int Position = arg0.getId();
					extras.putInt("CategoryNumber", categoryNumbers[Position]);
					extras.putInt("KahaniNumber", kahaniNumbers[Position]); 
					extras.putInt("counter", currentIndex);
					bookmarkIntent.putExtras(extras);
					startActivity(bookmarkIntent); 

				}
			});

			LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding are given in pixels, not dp, so their size on screen varies with
			// density.
			mParam.setMargins(0, 2, 0, 0);

			b1.setPadding(10, 8, 5, 8);
			b1.setLayoutParams(mParam);

			buttonContainer.addView(b1);			

			// Keeps the list scrolled to the top as it is rebuilt.
			scrollView.scrollTo(0, 0);
			
		}
		
	}
	
	/**
	 * Reads the fields set by readBookmarkFiles, so it must run after it; "0" in
	 * savedChapterNumber means nothing was saved and leaves the views unchanged.
	 */
	private void showSavedBookmark(){
		
		if(savedChapterNumber.equals("0")){
			
		}else{

			chapterNameView.setVisibility(View.VISIBLE);
			gotoBookmarkButton.setVisibility(View.VISIBLE);
			shlokaHeadView.setText(savedShlokaName);
			chapterNameView.setText(savedChapterName);
			chapterHeadView.setText("Chapter " + savedChapterNumber);
			
		}
		
	}
	
	/**
	 * Opening is all-or-nothing: if any of the four files is missing, every saved value becomes
	 * "0". Otherwise each file is read fully into a fresh buffer, up to 1024 bytes per read, and
	 * its trimmed text is stored.
	 */
	private void readBookmarkFiles(){

		try
		{
			// open the file for reading
			chapterNumberStream = openFileInput(chapterNumberFile);
			chapterTitleStream = openFileInput(chapterTitleFile);
			shlokaNumberStream = openFileInput(shlokaNumberFile);
			shlokaNameStream = openFileInput(shlokaNameFile);
		}
		catch(FileNotFoundException fnfe)
		{
			// An absent file means nothing is saved.
			savedChapterNumber = savedChapterName = savedShlokaNumber = savedShlokaName = "0";
			return;
		}		

		// Reading from InputStream to the buffer

		readBuffer = new StringBuffer("");
		readBytes = new byte[1024];

		try {
			while(chapterNumberStream.read(readBytes) !=-1)
				readBuffer.append(new String(readBytes));
			chapterNumberStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// trim drops leading and trailing characters up to the space character, which includes the
		// zero bytes left unfilled at the end of the 1024-byte array.
		savedChapterNumber = readBuffer.toString().trim();		
		
		// Reading from InputStream to the buffer

		readBuffer = new StringBuffer("");
		readBytes = new byte[1024];

		try {
			while(chapterTitleStream.read(readBytes) !=-1)
				readBuffer.append(new String(readBytes));
			chapterTitleStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		savedChapterName = readBuffer.toString().trim();

		// Reading from InputStream to the buffer

		readBuffer = new StringBuffer("");
		readBytes = new byte[1024];

		try {
			while(shlokaNumberStream.read(readBytes) !=-1)
				readBuffer.append(new String(readBytes));
			shlokaNumberStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		savedShlokaNumber = readBuffer.toString().trim();

		// Reading from InputStream to the buffer

		readBuffer = new StringBuffer("");
		readBytes = new byte[1024];

		try {
			while(shlokaNameStream.read(readBytes) !=-1)
				readBuffer.append(new String(readBytes));
			shlokaNameStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		savedShlokaName = readBuffer.toString().trim();
		
	}
	
	private void openBookmarkDatabase(){

		// Opens the private database, creating the file and the bookmarks table if they are absent.
		database = openOrCreateDatabase("BGEBookmarks", MODE_PRIVATE, null);		
		// The schema comes from ReadKahani.CREATE_BOOKMARKS_TABLE; loadBookmarks reads its columns
		// by position.
		database.execSQL(ReadKahani.CREATE_BOOKMARKS_TABLE);
		
	}
	
	/**
	 * Sets mainContainer's height to the display height less the status bar, for example 1920 - 75
	 * = 1845 pixels. The status bar height comes from the platform's status_bar_height dimension;
	 * an id of 0 means it was not found and nothing is subtracted.
	 */
	public void adjustLayoutHeight(){  

		//check current display height
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenHeight = dm.heightPixels;  

		//height of the status bar i.e. Time, Battery etc.  
		int statusBarHeight = 0;  
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");  
		if(resourceId>0) {  
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		//setting layout height to scaledscreen height - status bar height  
		LinearLayout mainContainer = (LinearLayout) findViewById(R.id.mainContainer);  
		ViewGroup.LayoutParams params = mainContainer.getLayoutParams();  
		params.height = screenHeight - statusBarHeight; 
		mainContainer.setLayoutParams(params);  
	} 
	
	/**
	 * Handles the go-to button and the three header image buttons; each bookmark button has its
	 * own listener.
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		case R.id.btnGotoBookmark:						
			
			// "0" is the marker readBookmarkFiles sets when no saved bookmark exists.
			if(savedChapterNumber.equals("0")){

				Toast.makeText(JumpToBookmark.this, "Bookmark not found. \n" +
						"Please save bookmark by pressing star icon on the Kavita Page.", Toast.LENGTH_SHORT).show();
				
			}else{
				
				// parseInt throws NumberFormatException unless the saved chapter and poem numbers
				// are integer strings; the name keys are added on top of what the shared Bundle
				// holds from earlier clicks.
				extras.putInt("CategoryNumber", Integer.parseInt(savedChapterNumber));
				extras.putString("ChapterName",savedChapterName);
				extras.putInt("KahaniNumber", Integer.parseInt(savedShlokaNumber));
				extras.putString("ShlokaName",savedShlokaName);
				bookmarkIntent.putExtras(extras);
				startActivity(bookmarkIntent);				
				
			}
			
			break;

		case R.id.btnshare: 
			// Opens the system chooser for a plain-text share of a fixed subject and message.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Read and enjoy the Hindi Kavita from renowned Hindi Poets in your android mobile. " +
					"Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.HindiKavita";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Hindi Kavita App Free!!!");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share App via"));
			break;
		case R.id.btnsettings:			
			openOptionsMenu();
			break;			
		case R.id.btninfo:
			// Starts the about screen through an action string, so the manifest must map that
			// action to an activity or startActivity throws ActivityNotFoundException.
			Intent startabout = new Intent("com.nornedor.HindiKavita.ABOUT");
			startActivity(startabout);
			break;	

		default:
			break;

		}
		
	}
	
	/**
	 * Order matters: mainContainer is found before applyBackground uses it, the files are read
	 * before showSavedBookmark and onClick use them, and buttonContainer, scrollView, the intent,
	 * the Bundle and the database exist before loadBookmarks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.getbookmark);
		
		gotoBookmarkButton = (Button) findViewById(R.id.btnGotoBookmark);
		chapterNameView = (TextView) findViewById(R.id.tvChapterName);
		headerView = (TextView) findViewById(R.id.tv1);
		shlokaHeadView = (TextView) findViewById(R.id.tvShlokaHead);
		chapterHeadView = (TextView) findViewById(R.id.tvChapterHead);

		// createFromAsset throws a RuntimeException if the font asset is missing.
		mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		titleTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		
		chapterNameView.setTypeface(titleTypeface);
		
		headerView.setTypeface(mangalTypeface);		
		shlokaHeadView.setTypeface(mangalTypeface);
		chapterHeadView.setTypeface(mangalTypeface);
		gotoBookmarkButton.setTypeface(mangalTypeface);
		
		mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		applyBackground();
		
		readBookmarkFiles();
		showSavedBookmark();
		
		gotoBookmarkButton.setOnClickListener(this);
		
		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BOOKMARK_AD_UNIT_ID");

		// Lookup the LinearLayout and add the AdView
		LinearLayout layoutad = (LinearLayout)findViewById(R.id.layoutAd);
		layoutad.addView(adView);

		// Start loading the ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		shareButton = (ImageButton) findViewById(R.id.btnshare);
		settingsButton = (ImageButton) findViewById(R.id.btnsettings);
		infoButton = (ImageButton) findViewById(R.id.btninfo);
		
		shareButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		
		bookmarkIntent = new Intent(JumpToBookmark.this, ReadKahani.class);
		extras = new Bundle();	
		
		buttonContainer = (LinearLayout)findViewById(R.id.ll_smslistcontianer);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);

		openBookmarkDatabase();
		loadBookmarks();
		
		// The cast requires the application class to be trackingClass, otherwise a
		// ClassCastException is thrown.
		trackingClass tracker = (trackingClass) getApplication();
		tracker.getTracker(TrackerType.APP_TRACKER);
		
		adjustLayoutHeight();
				
	}
	
	/**
	 * Closes the database opened in onCreate; it stays open across pause and resume because
	 * onResume queries it again.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		database.close();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/**
	 * Reloads the list so bookmarks added elsewhere appear and reapplies the background so a
	 * changed night-mode preference takes effect.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		loadBookmarks();
		applyBackground();
	}

	/**
	 * Paired with onStop so that Google Analytics sees each visible period of this screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {

		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
		
}
