/*
 * Robolectric tests of the start screen: its category gallery and ad request, choosing a category
 * and then a topic, the Play button's vibration, click sound and launch of QuestionActivity, the
 * menu's settings, about and store entries, and keeping the screen on. Each test builds a fresh
 * TrivialActivity. Helpers tap a gallery item, press Play or pick a menu item, and return the
 * Intent that was started next.
 */
package vet.trivial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	TrivialActivity activity;

	@Before
	public void start() {
		// selected is static and outlives an activity, so it is set before each new activity is
		// built.
		TrivialActivity.selected = 0;
		activity = Robolectric.setupActivity(TrivialActivity.class);
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Static so that QuestionTest can reuse it; the position also serves as the item id, as it
	 * does in the adapters.
	 */
	static void tap(TrivialActivity activity, int gallery, int position) {
		((Gallery) activity.findViewById(gallery)).performItemClick(null, position, position);
	}

	Intent play() {
		activity.findViewById(R.id.ImageButton).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	Intent menu(int item) {
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsCategoryGalleryAndAd() {
		assertEquals("Bases de producción", text(R.id.Category1));
		assertEquals(8, ((Gallery) activity.findViewById(R.id.Gallery1)).getAdapter().getCount());
		// The ad view keeps the last request it loaded, so its extras show the background color
		// the screen asked for.
		assertEquals("000000", ((AdView) activity.findViewById(R.id.adView)).request.extras.get("color_bg"));
	}

	@Test
	public void choosingCategoryAndTopic() {
		Gallery topics = activity.findViewById(R.id.Gallery2);
		tap(activity, R.id.Gallery1, Questions.CATEGORY_FISIOLOGIA);
		assertEquals("Fisiología", text(R.id.Category1));
		// The topic gallery follows the category: three topics under Fisiología here, and one
		// under Inmunología below.
		assertEquals(3, topics.getAdapter().getCount());
		tap(activity, R.id.Gallery2, 1);
		assertEquals("Aparato reproductor", text(R.id.Category2));
		// The second topic, at position 1, becomes selected_file.
		assertEquals(1, TrivialActivity.selected_file);
		tap(activity, R.id.Gallery1, Questions.CATEGORY_INMUNOLOGIA);
		assertEquals(1, topics.getAdapter().getCount());
	}

	@Test
	public void playVibratesSoundsAndOpensQuestions() {
		tap(activity, R.id.Gallery1, Questions.CATEGORY_ANATOMIA);
		assertEquals(QuestionActivity.class.getName(), play().getComponent().getClassName());
		// The shadow vibrator records the length of the last vibration, which is the 50 ms that
		// vibrate() asks for.
		assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound_click));
		assertEquals(Questions.CATEGORY_ANATOMIA, QuestionActivity.category);
	}

	@Test
	public void playWithSoundAndVibrationOff() {
		activity.prefs.edit().putBoolean("sound", false).putBoolean("vibration", false).commit();
		assertNotNull(play());
		assertEquals(0, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.sound_click));
	}

	@Test
	public void settingsShowsAndSavesPreferences() {
		PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, menu(R.string.menu_settings)).setup().get();
		for (String key : new String[] { "sound", "vibration", "tts", "keepon", "clock", "clock_question", "clock_answer" })
			assertNotNull(key, settings.findPreference(key));
		((CheckBoxPreference) settings.findPreference("clock")).setChecked(true);
		// Checking the box writes straight to the shared preferences that the start screen reads.
		assertTrue(activity.prefs.getBoolean("clock", false));
	}

	@Test
	public void aboutShowsVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, menu(R.string.menu_about)).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.Version)).getText().toString());
	}

	@Test
	public void moreOpensStoreSearch() {
		Intent intent = menu(R.string.menu_more);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the prefix is checked, because the publisher name comes from a string resource.
		assertTrue(intent.getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void keepOnKeepsScreenOn() {
		int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(0, activity.getWindow().getAttributes().flags & flag);
		activity.prefs.edit().putBoolean("keepon", true).commit();
		// The flag is applied in onResume, so a new activity is needed to pick up the changed
		// setting.
		assertEquals(flag, Robolectric.setupActivity(TrivialActivity.class).getWindow().getAttributes().flags & flag);
	}
}
