package vet.trivial;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen. TemplateActivity and QuestionActivity read what it saves. */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preferences);
	}
}
