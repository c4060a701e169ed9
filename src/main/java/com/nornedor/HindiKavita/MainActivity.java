/*
 * Builds the home screen: one button per category from string resources, labelled with the
 * category name and its number of poems, sorted by label and given alternating backgrounds.
 * Tapping a button starts ShowKahaniList with that category's index in the resource array. Header
 * buttons share the app, open the options menu or start the about screen, a banner ad fills
 * layoutAd, and the background follows the night-mode preference on create and on every resume.
 */
package com.nornedor.HindiKavita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.TreeMap;

public class MainActivity extends MenuActivity implements View.OnClickListener {

	Typeface mangalTypeface;
	Typeface headingTypeface;
	TextView headingView;
	
	Intent listIntent;
	Bundle extras;
	
	int categoryCount;
	int shlokaCount;
	
	Resources resources;
	String[] shlokaTitles;
	String[] categoryNames;
	int[] categoryIndexes;	
	int[] categoryPositions;
	int[] categoryTitleResIds;

	LinearLayout buttonContainer;
	LinearLayout mainContainer;

	ImageButton shareButton;
	ImageButton settingsButton;
	ImageButton infoButton;

	private AdView adView;
		
	SharedPreferences prefs;
	String backgroundColor;
	String nightMode;

	/**
	 * Same mapping as on the bookmark screen: the preference picks one of three drawables, and any
	 * other value keeps the current one.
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
	 * Category i's name is SMSCategories[i] and its poem titles are the string array whose id is
	 * item i of SMSCategoriesTypedTitle, so both arrays must list the categories in the same
	 * order.
	 */
	private void setupCategoryButtons(){
		
		resources = getResources(); //Initialize resource variable here to get resources
		categoryNames = resources.getStringArray(R.array.SMSCategories);
		
		mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		headingTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");

		categoryCount = categoryNames.length;

		headingView = (TextView) findViewById(R.id.tvHeadingtxt);
		headingView.setTypeface(headingTypeface);
		
		buttonContainer = (LinearLayout)findViewById(R.id.ll_smslistcontianer);

		// One intent and one Bundle serve every button; FLAG_ACTIVITY_CLEAR_TOP closes the
		// activities above an existing ShowKahaniList in the task instead of stacking a new one on
		// top.
		listIntent = new Intent(MainActivity.this, ShowKahaniList.class);
		extras = new Bundle();
		
		listIntent.putExtra("clearCache", true);
	    listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
		categoryIndexes = new int[categoryCount];
		categoryPositions = new int[categoryCount];

		//Invoking all category title initialization
		TypedArray t = resources.obtainTypedArray(R.array.SMSCategoriesTypedTitle);
		categoryTitleResIds = new int[categoryCount];

		for(int index = 0; index < categoryCount; index++) {
		    // getResourceId returns the default 0 for an item that is not a resource, and
		    // getStringArray(0) below would then throw Resources.NotFoundException.
		    categoryTitleResIds[index] = t.getResourceId(index, 0);
		}
		// recycle returns the TypedArray to the system, so it must not be read after this.
		t.recycle();		
		
		// TreeMap which will put the buttons in "key,value" way so that it can be arranged in alphabetically.
		Map<String, Button> map = new TreeMap<String, Button>(); 
		
		// Backgrounds alternate in the sorted order in which the buttons are added below.
		boolean toggle = true;
		
		for (int i = 0; i < categoryCount; i++) {
			
			Button b1 = new Button(this);			
			// Only the count is kept, in the label; for example a category with 12 titles reads "
			// Name (12)".
			shlokaTitles = resources.getStringArray(categoryTitleResIds[i]);	
			shlokaCount = shlokaTitles.length;
			b1.setText("  " + categoryNames[i] + " ("+ shlokaCount + ")");
			b1.setGravity(Gravity.CENTER_VERTICAL);
			b1.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icon_categorylist, 0, 0, 0);
			                      
			b1.setTextAppearance(this, R.style.btnChapt);
			// The id stays the original array index, so a click sends that index whatever the
			// sorted position; with categories [B, A], A shows first and sends 1.
			b1.setId(i);			
			b1.setTypeface(mangalTypeface);
            b1.setSingleLine(true);
            b1.setEllipsize(TextUtils.TruncateAt.END);
		                       		                        
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					
					int Position = arg0.getId();					
					extras.putInt("CategoryNumber", Position);

					listIntent.putExtras(extras);
					startActivity(listIntent);
					
					}
				});
			
			LinearLayout.LayoutParams mParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			mParam.setMargins(0, 2, 0, 0);
			
			b1.setPadding(10, 8, 5, 8);
			b1.setLayoutParams(mParam);	
			
			//Inserting buttons in map
			map.put("  " + categoryNames[i] + " ("+ shlokaCount + ")", b1);
						
		}
		// values() iterates in key order, so backgrounds alternate down the screen starting with
		// stylebtnchapter1.
		for (Button b : map.values()){
			if (toggle){
				b.setBackgroundResource(R.drawable.stylebtnchapter1);
				toggle = false;
			} else{
				b.setBackgroundResource(R.drawable.stylebtnchapter2);
				toggle = true;
			}
			buttonContainer.addView(b);
		}
				
		shareButton = (ImageButton) findViewById(R.id.btnshare);
		settingsButton = (ImageButton) findViewById(R.id.btnsettings);
		infoButton = (ImageButton) findViewById(R.id.btninfo);

		shareButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);

	}
	
	/**
	 * Fixes mainContainer's height to the display height minus the status bar height, which is 0
	 * when the platform dimension is not found; for example 1280 - 50 = 1230 pixels.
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
	 * Handles only the three header buttons; each category button has its own listener.
	 */
	@Override
	public void onClick(View view) {

		Intent intent = null;
		
		switch (view.getId()) {
		
		case R.id.btnshare: 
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
			intent = new Intent("com.nornedor.HindiKavita.ABOUT");
			startActivity(intent);
			break;	

		default:
			break;

		}
		
	}
	
	/**
	 * mainContainer must be found before applyBackground uses it; setupCategoryButtons runs only
	 * here, so the list is not rebuilt on resume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_MAIN_AD_UNIT_ID");

		// Lookup the LinearLayout and add the AdView
		LinearLayout layoutad = (LinearLayout)findViewById(R.id.layoutAd);
		layoutad.addView(adView);

		// Start loading the ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		applyBackground();
		
		setupCategoryButtons();
		
		adjustLayoutHeight();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Reapplies the background so a night-mode preference changed while away shows on return.
		applyBackground();
	}	
	
}
