/*
 * Supplies a gallery with image views of resource pictures, each decoded once and scaled to one
 * fixed width and height when loaded. The constructor reads the gallery item background from the
 * theme and then calls load, which frees the old bitmaps before it decodes the new ones. getView
 * wraps the stored bitmap at a position in a new ImageView on each call.
 */
package vet.trivial;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The category pictures of Gallery1, scaled to the thumbnail size given. */
public class IntroImageAdapter extends BaseAdapter {

	Context context;
	int width, height;
	int background;
	/**
	 * Starts empty so that the first load can call recycle without a null check.
	 */
	Bitmap[] bitmaps = {};

	public IntroImageAdapter(Context context, int width, int height) {
		this(context, width, height, Questions.CATEGORY_IMAGES);
	}

	IntroImageAdapter(Context context, int width, int height, Integer[] images) {
		this.context = context;
		this.width = width;
		this.height = height;
		TypedArray a = context.obtainStyledAttributes(R.styleable.default_gallery);
		background = a.getResourceId(R.styleable.default_gallery_android_galleryItemBackground, 0);
		a.recycle();
		load(images);
	}

	// Replaces the pictures by the given ones, scaled.
	void load(Integer[] images) {
		recycle();
		bitmaps = new Bitmap[images.length];
		for (int i = 0; i < images.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(context.getResources(), images[i]);
			bitmaps[i] = Bitmap.createScaledBitmap(original, width, height, true);
			// createScaledBitmap can hand back its input when the size already matches, and that
			// bitmap must stay alive.
			if (bitmaps[i] != original)
				original.recycle();
		}
	}

	public void recycle() {
		for (Bitmap bitmap : bitmaps)
			bitmap.recycle();
	}

	@Override
	public int getCount() {
		return bitmaps.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, so callers get no bitmap from it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(bitmaps[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		imageView.setBackgroundResource(background);
		return imageView;
	}
}
