/*
 * Runs registration from the launcher. Profile fills its fields from the stored login row.
 * Pressing Register with new values must open Chat, leave exactly one login row carrying the
 * device ID set on the telephony shadow, and show the new values when the launcher starts again.
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	@Test
	public void registerReplacesLoginRowAndOpensChat() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// getIMEI is expected to give this device ID after Register, although no field on the form
		// is filled with it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Dbhelper db = new Dbhelper(app);
		db.insertUser("Old", "Old", "old@example.com", "1", "111");

		Profile profile = (Profile) StartExample.launch();
		assertEquals("Old", text(profile, R.id.name));
		assertEquals("old@example.com", text(profile, R.id.Mail));
		assertEquals("111", text(profile, R.id.mobile));

		((EditText) profile.findViewById(R.id.name)).setText("Asha");
		((EditText) profile.findViewById(R.id.Mail)).setText("asha@example.com");
		((EditText) profile.findViewById(R.id.mobile)).setText("9876543210");
		profile.findViewById(R.id.register_button).performClick();

		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(Chat.class.getName(), next.getComponent().getClassName());
		// Counting rows directly catches an old row left next to the new one, which the last-row
		// getters would hide.
		assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "login"));
		assertEquals("356938035643809", db.getIMEI());

		// A second launch builds a fresh Profile, so its fields show what was stored, not what was
		// typed.
		Profile reopened = (Profile) StartExample.launch();
		assertEquals("Asha", text(reopened, R.id.name));
		assertEquals("asha@example.com", text(reopened, R.id.Mail));
		assertEquals("9876543210", text(reopened, R.id.mobile));
	}

	private static String text(Profile profile, int id) {
		return ((EditText) profile.findViewById(id)).getText().toString();
	}
}
