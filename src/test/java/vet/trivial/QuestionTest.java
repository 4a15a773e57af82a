/*
 * Robolectric tests of the question screen, reached the way a user would reach it: play() picks
 * Anatomía and its second topic, presses Play and builds QuestionActivity from the Intent that was
 * started. Settings are written before play() so that onResume reads them. The tests cover
 * tapping, closed asset files, the timed mode and its defaults, pausing, and speech or its error
 * toast.
 */
package vet.trivial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	/**
	 * These are the application's default preferences, the same ones the screens read, so values
	 * set here reach onResume.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	ActivityController<QuestionActivity> controller;
	QuestionActivity question;

	// Chooses Anatomía and its second topic, presses Play and opens the question screen.
	void play() {
		TrivialActivity.selected = 0;
		TrivialActivity intro = Robolectric.setupActivity(TrivialActivity.class);
		IntroTest.tap(intro, R.id.Gallery1, Questions.CATEGORY_ANATOMIA);
		IntroTest.tap(intro, R.id.Gallery2, 1);
		intro.findViewById(R.id.ImageButton).performClick();
		// setup() runs create, start and resume, so the first question is shown and the clock, if
		// it is on, is armed.
		controller = Robolectric.buildActivity(QuestionActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
		question = controller.get();
	}

	String text(int id) {
		return ((TextView) question.findViewById(id)).getText().toString();
	}

	void clock(String questionTime, String answerTime) {
		prefs.edit().putBoolean("clock", true).putString("clock_question", questionTime).putString("clock_answer", answerTime).commit();
	}

	// Lets the main looper's clock run on by the given milliseconds.
	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void tapShowsAnswerThenNextQuestion() throws Exception {
		play();
		assertEquals("Anatomía", text(R.id.Category));
		// Each asset line holds a question and its answer separated by '*', and the line is found
		// by the question shown on screen.
		String line = Files.readAllLines(Paths.get("src/main/assets/anatomiaesplacnologia.txt")).stream()
				.filter(l -> l.startsWith(text(R.id.Question) + "*")).findFirst().get();
		question.findViewById(R.id.Question).performClick();
		assertEquals(line.substring(line.indexOf('*') + 1), text(R.id.Answer));
		question.findViewById(R.id.Answer).performClick();
		assertEquals("", text(R.id.Answer));
	}

	// The next question reads its topic's file twice, to count the lines and to take one, and closes it both times.
	@Test
	public void nextQuestionClosesItsFile() throws Exception {
		// Reads the map of open native assets by reflection; its size counts the assets still
		// open.
		Field assets = NativeObjRegistry.class.getDeclaredField("nativeObjToIdMap");
		assets.setAccessible(true);
		Map<?, ?> open = (Map<?, ?>) assets.get(Registries.NATIVE_ASSET_REGISTRY);
		play();
		int before = open.size();
		question.findViewById(R.id.Question).performClick();
		question.findViewById(R.id.Answer).performClick();
		// An equal count after both steps means each file that was opened was closed again.
		assertEquals(before, open.size());
	}

	// With the clock on, the answer comes after the question's time and the next question after the answer's.
	void assertClock(String questionTime, String answerTime, int questionMillis, int answerMillis) {
		clock(questionTime, answerTime);
		play();
		// Just short of the question's time the answer is still empty, and the last 100 ms brings
		// it: with "2", the answer comes at 2000 ms, not at 1900.
		wait(questionMillis - 100);
		assertEquals("", text(R.id.Answer));
		wait(100);
		assertNotEquals("", text(R.id.Answer));
		wait(answerMillis);
		assertEquals("", text(R.id.Answer));
	}

	@Test
	public void clockShowsAnswerThenNextQuestion() {
		assertClock("2", "1", 2000, 1000);
	}

	@Test
	public void emptyOrWrongTimesFallBackToDefaults() {
		// Empty and "x" both make parseInt throw, which gives the defaults of 10 and 5 seconds.
		assertClock("", "x", 10000, 5000);
	}

	@Test
	public void clockStopsWhenScreenIsLeft() {
		clock("2", "1");
		play();
		// onPause removes the pending step, so 2500 ms later, past the 2 s question time, the
		// answer is still empty.
		controller.pause();
		wait(2500);
		assertEquals("", text(R.id.Answer));
	}

	@Test
	public void ttsSaysQuestionAndAnswer() {
		prefs.edit().putBoolean("tts", true).commit();
		// Lists es-ES as available so that setLanguage succeeds and onInit marks speech ready.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
		play();
		ShadowTextToSpeech tts = shadowOf(question.tts);
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(text(R.id.Question), tts.getLastSpokenText());
		question.findViewById(R.id.Question).performClick();
		assertEquals(text(R.id.Answer), tts.getLastSpokenText());
	}

	@Test
	public void ttsErrorWhenSpeechCannotStart() {
		prefs.edit().putBoolean("tts", true).commit();
		play();
		// Here es-ES is not listed as available, so setLanguage fails despite a successful init, a
		// toast shows and nothing is spoken.
		shadowOf(question.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(question.getString(R.string.error_tts), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(question.tts).getLastSpokenText());
	}
}
