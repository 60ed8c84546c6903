/*
 * Builds the launcher activity for the tests. In its one test, it starts a local BaasBoxServer on
 * port 9000, launches the app, and prints the action bar title plus every TextView under the
 * content view with its text and any hint.
 */
package com.belvivan.spaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baasbox.server.BaasBoxServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, with the BaasBox server stand-in on this machine, and
 * prints what the first screen shows. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	/** Launches the activity that the manifest's MAIN/LAUNCHER intent names. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// A package with no MAIN/LAUNCHER activity gives null here, and the next line then throws
		// NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		BaasBoxServer server = new BaasBoxServer(9000);
		try {
			ActionBarActivity activity = (ActionBarActivity) launch();
			System.out.println("Screen " + activity.getClass().getSimpleName()
					+ ", action bar: " + activity.getSupportActionBar().getTitle());
			print(activity.findViewById(android.R.id.content));
		} finally {
			// Stopping in finally frees port 9000 even when launching or printing throws.
			server.stop();
		}
	}

	private static void print(View view) {
		// Buttons and EditTexts extend TextView and are printed; views that are neither a TextView
		// nor a ViewGroup, such as images, are skipped.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("  " + view.getClass().getSimpleName() + " [" + text.getText() + "]"
					+ (text.getHint() != null ? " hint: " + text.getHint() : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
