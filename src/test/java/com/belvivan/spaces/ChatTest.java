/*
 * Writes rows through Dbhelper, opens Chat and checks the list's count and order, the start of
 * ChatBackgroundService, and each row's shortened message, sender, day and age. Expected times
 * come from the current clock, and the default zone, set to UTC in one test, is restored after
 * each test.
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private final TimeZone deviceZone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(deviceZone);
	}

	@Test
	public void listsStoredChatsAndStartsThePoll() {
		Context app = RuntimeEnvironment.getApplication();
		Dbhelper db = new Dbhelper(app);
		db.insertMessage("u1", "Asha", "Hello", "g", "2026-12-01,10-00-00", "+0000");
		db.insertMessage("u2", "Ravi", "Hi there", "g", "2026-12-02,11-00-00", "+0000");

		Chat chat = Robolectric.buildActivity(Chat.class).setup().get();

		ListView list = (ListView) chat.findViewById(R.id.chatList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ravi", ((ChatData) list.getAdapter().getItem(1)).senderName);
		assertEquals(ChatBackgroundService.class.getName(),
				shadowOf(chat).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void rowsShowShortMessageSenderDayAndAgeInEitherZone() {
		// Fixing the device zone to UTC lets the "+0530" rows check that the age and day follow
		// the offset stored with each row.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// A new char array holds only '\0' characters, so this yields 150 'x' characters.
		String longMessage = new String(new char[150]).replace('\0', 'x');
		// Each row holds the seconds before now, the offset stored with the message, and the
		// expected age label; for example, 90 s gives "1 min ago" and 30 hours gives "Yesterday".
		Object[][] rows = {
				{ 20L, "+0000", "few secs ago" },
				{ 90L, "+0000", "1 min ago" },
				{ 300L, "+0000", "5 mins ago" },
				{ 3700L, "+0000", "1 hour ago" },
				{ 7300L, "+0000", "2 hours ago" },
				{ 30 * 3600L, "+0000", "Yesterday" },
				{ 3 * 86400L + 60, "+0000", "3 Days ago" },
				{ 7300L, "+0530", "2 hours ago" },
				{ 3 * 86400L + 60, "+0530", "3 Days ago" } };
		Dbhelper db = new Dbhelper(RuntimeEnvironment.getApplication());
		for (Object[] row : rows) {
			db.insertMessage("u", "Asha", longMessage, "g", posted((Long) row[0], (String) row[1], "yyyy-MM-dd,HH-mm-ss"), (String) row[1]);
		}

		ListView list = (ListView) Robolectric.buildActivity(Chat.class).setup().get().findViewById(R.id.chatList);

		for (int i = 0; i < rows.length; i++) {
			View item = list.getAdapter().getView(i, null, list);
			// 150 characters exceed the display length, so only the first 100 plus "....." are
			// expected.
			assertEquals(longMessage.substring(0, 100) + ".....", text(item, R.id.chatMessage));
			assertEquals("Asha", text(item, R.id.senderName));
			assertEquals(rows[i][0] + " s in " + rows[i][1], rows[i][2], text(item, R.id.ageofmessage));
			assertEquals(posted((Long) rows[i][0], (String) rows[i][1], "EEE, MMM d"), text(item, R.id.time));
		}
	}

	/**
	 * Formats now minus secondsAgo in "GMT" plus the offset, so "+0530" becomes GMT+0530 and 7300
	 * gives a time 2 h 1 min 40 s back on that zone's clock.
	 */
	private static String posted(long secondsAgo, String zone, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("GMT" + zone));
		return format.format(new Date(System.currentTimeMillis() - secondsAgo * 1000));
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}
}
