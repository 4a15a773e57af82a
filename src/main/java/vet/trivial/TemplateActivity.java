package vet.trivial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * Base of both screens: the settings, the click sound, the vibration, keeping the screen on and
 * the options menu.
 */
public class TemplateActivity extends Activity {

	SharedPreferences prefs;
	SoundPool soundPool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The defaults are written once from the preferences layout; the reads below use the same.
		PreferenceManager.setDefaultValues(this, R.layout.preferences, false);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// SoundPool numbers the first sound it loads 1.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPool.load(this, R.raw.sound_click, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (prefs.getBoolean("keepon", false))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void vibrate() {
		if (prefs.getBoolean("vibration", true))
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
	}

	void playSound(int id) {
		if (prefs.getBoolean("sound", true))
			soundPool.play(id, 1, 1, 0, 0, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.string.menu_settings, 0, R.string.menu_settings);
		menu.add(0, R.string.menu_about, 0, R.string.menu_about);
		menu.add(0, R.string.menu_more, 0, R.string.menu_more);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.string.menu_settings:
				startActivity(new Intent(this, PreferencesActivity.class));
				return true;
			case R.string.menu_about:
				startActivity(new Intent(this, AboutActivity.class));
				return true;
			case R.string.menu_more:
				// The publisher's other apps in the store
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.nombre1))));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}
}
