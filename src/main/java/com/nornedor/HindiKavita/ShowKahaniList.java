/*
 * Looks up the category's title array through the two-level typed array in categoryItems and shows
 * the category name as the heading. It then adds one styled button per title to the container.
 * Each button's view id is set to its index, and the click listener reads that id back to pick the
 * poem, so ids and array indexes must stay equal.
 */
package com.nornedor.HindiKavita;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Poem list of the category CategoryNumber: one button per title, in array order. Tapping a
 * button opens ReadKahani with CategoryNumber and KahaniNumber.
 */
public class ShowKahaniList extends BaseActivity {

	Typeface mangalTypeface;
	int categoryNumber;
	String[] kahaniTitles;
	LinearLayout buttonContainer;

	/**
	 * Returns the string array that entry categoryNumber of the typed array names, such as that
	 * category's titles in SMSCategoriesTypedTitle.
	 */
	static String[] categoryItems(Resources resources, int typedArrayId, int categoryNumber){
		// The typed array holds the resource ids of per-category string arrays. getResourceId
		// returns the default 0 when an entry is not a resource, and getStringArray(0) then throws
		// Resources.NotFoundException.
		TypedArray t = resources.obtainTypedArray(typedArrayId);
		String[] items = resources.getStringArray(t.getResourceId(categoryNumber, 0));
		// recycle releases the TypedArray after its single read, so it must not be touched after
		// this line.
		t.recycle();
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showkahanilist);

		categoryNumber = getIntent().getIntExtra("CategoryNumber", 0);

		Resources resources = getResources();
		kahaniTitles = categoryItems(resources, R.array.SMSCategoriesTypedTitle, categoryNumber);

		mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

		TextView headingView = (TextView) findViewById(R.id.tvCategoryName);
		headingView.setText(resources.getStringArray(R.array.SMSCategories)[categoryNumber]);
		headingView.setTypeface(mangalTypeface);

		buttonContainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);

		for (int i = 0; i < kahaniTitles.length; i++) {

			Button b1 = new Button(this);
			b1.setText(kahaniTitles[i]);
			b1.setGravity(Gravity.CENTER_VERTICAL);
			b1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_smslist, 0, 0, 0);
			// Even indexes get stylebtnchapter1 and odd ones get stylebtnchapter2, so the rows
			// alternate and indexes 0 and 2 share one background.
			b1.setBackgroundResource(i % 2 == 0 ? R.drawable.stylebtnchapter1 : R.drawable.stylebtnchapter2);
			b1.setTextAppearance(this, R.style.btnChapt);
			// The id is the title's index, sent as KahaniNumber.
			b1.setId(i);
			b1.setTypeface(mangalTypeface);
			b1.setSingleLine(true);
			b1.setEllipsize(TextUtils.TruncateAt.END);

			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent readIntent = new Intent(ShowKahaniList.this, ReadKahani.class);
					readIntent.putExtra("CategoryNumber", categoryNumber);
					// The listener reads the tapped view's id rather than the loop variable, so
					// tapping the third button (id 2) sends 2.
					readIntent.putExtra("KahaniNumber", arg0.getId());
					startActivity(readIntent);
				}
			});

			LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mParam.setMargins(0, 2, 0, 0);

			b1.setPadding(10, 8, 5, 8);
			b1.setLayoutParams(mParam);

			buttonContainer.addView(b1);
		}
	}
}
