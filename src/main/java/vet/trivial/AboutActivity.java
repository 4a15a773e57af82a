/*
 * Shows the about screen and fills its version field with the versionName that the package manager
 * reports for this app's own package.
 */
package vet.trivial;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// If the lookup fails, the field keeps whatever text the layout gives it.
		try {
			((TextView) findViewById(R.id.Version)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
