/*
 * Start screen where the user picks a category in one gallery and a subtopic in a second, then
 * opens QuestionActivity. The choice lives in the static fields selected and selected_file, which
 * outlive the activity and are read by Questions and the play button. Choosing a category resets
 * selected_file to 0 and rebinds the second gallery to it. The decoded header bitmap is recycled
 * when replaced and on destroy.
 */
package vet.trivial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdView;

public class TrivialActivity extends TemplateActivity implements View.OnClickListener {

	IntroImageAdapter imageAdapter1;
	IntroImageAdapterAux imageAdapter2;
	TextView textView1, textView2;
	ImageView imageView;
	/**
	 * Static so the choice survives recreation; onCreate rebuilds the header from it.
	 */
	static int selected = 0;
	static int selected_file = 0;

	public int positionAux;

	Bitmap bitmap;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		setContentView(R.layout.intro);

		MyAdManager.initialize(this);
		MyAdManager.loadAd((AdView) findViewById(R.id.adView));

		// Layout title
		imageView = (ImageView) findViewById(R.id.ImageView01);
		textView1 = (TextView) findViewById(R.id.Category1);
		textView2 = (TextView) findViewById(R.id.Category2);

		// Starts on the saved category; sizes are the screen size divided by 3.5, so 1080 px wide
		// gives 308.
		imageAdapter2 = new IntroImageAdapterAux(this, (int) (dm.widthPixels / 3.5), (int) (dm.heightPixels / 3.5), selected);

		setCategory(selected);

		// Play button
		ImageButton button = (ImageButton) findViewById(R.id.ImageButton);
		button.setOnClickListener(this);

		// Main gallery
		Gallery g1 = (Gallery) findViewById(R.id.Gallery1);

		imageAdapter1 = new IntroImageAdapter(this, (int) (dm.widthPixels / 3.5), (int) (dm.heightPixels / 3.5));
		g1.setAdapter(imageAdapter1);

		g1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				setCategoryAux(position);
			}
		});

	}

	/**
	 * Updates only the header, leaving selected_file and the second gallery as they are.
	 */
	private void setCategory(int position) {

		selected = position;
		textView1.setText(Questions.CATEGORY_STRINGS[position]);
		textView2.setText("");

		Bitmap bitmapNew = BitmapFactory.decodeResource(getResources(), Questions.CATEGORY_IMAGES[position]);
		imageView.setImageBitmap(bitmapNew);
		// The old bitmap is recycled only after the view shows the new one, so the view never
		// draws a recycled bitmap.
		if (bitmap != null)
			bitmap.recycle();
		bitmap = bitmapNew;

	}

	// Método auxiliar
	private void setCategoryAux(int position) {

		// Resetting keeps selected_file inside the new category's FILES array.
		selected_file = 0;
		selected = position;
		textView1.setText(Questions.CATEGORY_STRINGS[position]);
		textView2.setText("");

		Bitmap bitmapNew = BitmapFactory.decodeResource(getResources(), Questions.CATEGORY_IMAGES[position]);
		imageView.setImageBitmap(bitmapNew);
		if (bitmap != null)
			bitmap.recycle();
		bitmap = bitmapNew;

		Gallery g2 = (Gallery) findViewById(R.id.Gallery2);
		imageAdapter2.change(position);
		g2.setAdapter(imageAdapter2);

		g2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				selected_file = position;
				textView2.setText(IntroImageAdapterAux.array_strings[position]);
			}
		});
	}

	@Override
	public void onClick(View v) {

		vibrate();
		playSound(1);

		// Only the category goes through this static field; the subtopic reaches Questions through
		// selected_file.
		QuestionActivity.category = selected;

		Intent intent = new Intent(getApplicationContext(), QuestionActivity.class);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		textView1 = null;
		textView2 = null;
		imageView = null;
		if (bitmap != null) {
			bitmap.recycle();
		}
		if (imageAdapter1 != null) {
			imageAdapter1.recycle();
		}
		if (imageAdapter2 != null) {
			imageAdapter2.recycle();
		}
		super.onDestroy();

		System.gc();
	}
}
