package vet.trivial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Shows random questions of the topic chosen in TrivialActivity; a tap, or the clock in timed
 * mode, shows the answer and then the next question.
 */
public class QuestionActivity extends TemplateActivity implements View.OnClickListener, Runnable, TextToSpeech.OnInitListener {

	/** Set by TrivialActivity before it starts this screen. */
	static int category = 0;

	Questions questions = new Questions();
	TextView questionView, answerView;
	boolean answerShown;

	boolean clock;
	int questionTime, answerTime;
	Handler handler = new Handler(Looper.getMainLooper());

	boolean speak, ttsReady;
	TextToSpeech tts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		((TextView) findViewById(R.id.Category)).setText(Questions.CATEGORY_STRINGS[category]);
		questionView = (TextView) findViewById(R.id.Question);
		answerView = (TextView) findViewById(R.id.Answer);
		questionView.setOnClickListener(this);
		answerView.setOnClickListener(this);

		nextQuestion();
	}

	// The settings are read again each time the screen comes back, from the settings too.
	@Override
	protected void onResume() {
		super.onResume();
		clock = prefs.getBoolean("clock", false);
		questionTime = getSeconds("clock_question", 10);
		answerTime = getSeconds("clock_answer", 5);
		speak = prefs.getBoolean("tts", false);
		if (speak && tts == null)
			tts = new TextToSpeech(this, this);
		schedule();
	}

	// A time in seconds; an empty or non-numeric one gives its default.
	int getSeconds(String key, int def) {
		try {
			return Integer.parseInt(prefs.getString(key, "" + def));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	@Override
	public void onClick(View v) {
		run();
	}

	// One step: the answer, or else the next question.
	@Override
	public void run() {
		if (answerShown) {
			nextQuestion();
			return;
		}
		answerShown = true;
		answerView.setText(questions.getAnswer());
		say(questions.getAnswer());
		schedule();
	}

	void nextQuestion() {
		questions.nextQuestion(this, category);
		answerShown = false;
		questionView.setText(questions.getQuestion());
		answerView.setText("");
		say(questions.getQuestion());
		schedule();
	}

	// In timed mode the next step comes by itself after the time of the one shown.
	void schedule() {
		handler.removeCallbacks(this);
		if (clock)
			handler.postDelayed(this, 1000L * (answerShown ? answerTime : questionTime));
	}

	void say(String text) {
		if (speak && ttsReady)
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
	}

	@Override
	public void onInit(int status) {
		ttsReady = status == TextToSpeech.SUCCESS && tts.setLanguage(new Locale("es", "ES")) >= TextToSpeech.LANG_AVAILABLE;
		if (ttsReady)
			say(questionView.getText().toString());
		else
			Toast.makeText(this, R.string.error_tts, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (tts != null)
			tts.shutdown();
		super.onDestroy();
	}
}
