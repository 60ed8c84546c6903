/*
 * Checks the first screen the launcher opens: a Profile whose showing action bar is titled
 * "Spaces" and has an icon and an rgb(0, 143, 225) background. It also checks for an empty name
 * field, a "Mail" hint, a Register button and an options menu that is accepted.
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.support.v7.widget.DecorToolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensProfileWithActionBarFieldsAndMenu() throws ClassNotFoundException {
		Activity activity = StartExample.launch();
		Profile profile = (Profile) activity;

		assertTrue(profile.getSupportActionBar().isShowing());
		assertEquals("Spaces", profile.getSupportActionBar().getTitle());
		// The icon and background are read through ReflectionHelpers from the private fields
		// mDecorToolbar and mBackground, so the test depends on those appcompat names.
		assertTrue(((DecorToolbar) ReflectionHelpers.getField(profile.getSupportActionBar(), "mDecorToolbar")).hasIcon());
		Object bar = profile.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
		ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
		assertEquals(Color.rgb(0, 143, 225), background.getColor());
		assertEquals("Mail", ((EditText) profile.findViewById(R.id.Mail)).getHint().toString());
		assertEquals("", ((EditText) profile.findViewById(R.id.name)).getText().toString());
		assertEquals("Register", ((Button) profile.findViewById(R.id.register_button)).getText().toString());
		// A PopupMenu only supplies an empty Menu for the activity to fill; true means the menu is
		// to be shown.
		assertTrue(profile.onCreateOptionsMenu(new PopupMenu(profile, profile.findViewById(R.id.name)).getMenu()));
	}
}
