/*
 * Tests Dbhelper's tables through its public methods: login, chats, offline queue, local messages,
 * abuse words, settings, counter, and the version change that empties them. Each test expects
 * empty tables at its start. The assertions fix which row a getter reads, how rows are matched for
 * update or delete, and what an empty table returns.
 */
package com.belvivan.spaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbhelperTest {

	private final Dbhelper db = new Dbhelper(RuntimeEnvironment.getApplication());

	@Test
	public void loginRowReadsTheLastRowAndIsDeleted() {
		assertEquals("Anonymous", db.getUsername());
		// Two rows are written, and every getter below is expected to read the later one.
		db.insertUser("Old", "Old", "old@example.com", "1", "111");
		// As Profile writes it: name, name, mail, IMEI, mobile.
		db.insertUser("Asha", "Asha", "asha@example.com", "356938035643809", "9876543210");

		assertEquals("Asha", db.getUsers());
		assertEquals("Asha", db.getUsername());
		assertEquals("asha@example.com", db.getmail());
		assertEquals("9876543210", db.getMobile());
		assertEquals("356938035643809", db.getIMEI());

		// Emptying the login table turns the direct getters to null, while getUsername keeps its
		// "Anonymous" fallback.
		db.deleteLogin();
		assertNull(db.getUsers());
		assertNull(db.getIMEI());
		assertEquals("Anonymous", db.getUsername());
	}

	@Test
	public void chatsAreListedCountedUpdatedAndDeletedByUserid() {
		db.insertMessage("a", "Asha", "Hello", "g", "2026-12-01,10-00-00", "+0530");
		db.insertMessage("b", "Ravi", "Hi", "g", "2026-12-02,11-00-00", "+0000");
		db.insertMessage("c", "Asha", "Bye", "g", "2026-12-03,12-00-00", "+0000");

		// Index 0 of getAllChat(0) is the first row inserted, with message, sender, time and
		// offset landing in data, senderName, postedTime and timeZone.
		ChatData first = db.getAllChat(0).get(0);
		assertEquals(Arrays.asList("Hello", "Asha", "2026-12-01,10-00-00", "+0530"),
				Arrays.asList(first.data, first.senderName, first.postedTime, first.timeZone));
		assertEquals(3, db.getChatCount());
		assertEquals("c", db.getLastId());
		// getID("b") gives 1 while one row holds that userid; checkId gives 1 for a row matching
		// both message and sender, and 0 when the sender differs.
		assertEquals(1, db.getID("b"));
		assertEquals(1, db.checkId("Hi", "Ravi"));
		assertEquals(0, db.checkId("Hi", "Asha"));

		// updateId writes userid "b" onto the row matched by sender and message, the third one,
		// after which getID("b") gives 2.
		db.updateId("b", "Asha", "Bye");
		assertEquals(2, db.getID("b"));
		// deleteFirstRow removes every row sharing the first row's userid: "a" alone takes the
		// count from 3 to 2, then both "b" rows take it from 2 to 0.
		db.deleteFirstRow();
		assertEquals(2, db.getChatCount());
		db.deleteFirstRow();
		assertEquals(0, db.getChatCount());
	}

	@Test
	public void offlineQueueKeepsMessagesUntilDeleted() {
		db.insertOfflineMessages("Asha", "one", "g", "10-00-00", "+0000");
		db.insertOfflineMessages("Asha", "two", "g", "10-00-01", "+0000");

		assertEquals(Arrays.asList("one", "two"), db.getAllOffline());
		assertEquals(2, db.getOfflineChatCount());
		db.deleteOffline();
		assertEquals(0, db.getOfflineChatCount());
	}

	@Test
	public void localMessagesAreReadAsChatDataAndDeletedByText() {
		db.insertLocalMessage("Asha", "one", "g", "2026-12-01,10-00-00", "+0530");
		db.insertLocalMessage("Ravi", "two", "g", "2026-12-01,10-00-01", "+0000");

		ChatData first = db.getLocalMessages(0).get(0);
		assertEquals(Arrays.asList("one", "Asha", "2026-12-01,10-00-00", "+0530"),
				Arrays.asList(first.data, first.senderName, first.postedTime, first.timeZone));
		db.deleteLocalMessage("one");
		List<ChatData> left = db.getLocalMessages(0);
		assertEquals(1, left.size());
		assertEquals("two", left.get(0).data);
		db.deleteLocalMessages();
		assertTrue(db.getLocalMessages(0).isEmpty());
	}

	@Test
	public void abuseWordsAreListedCountedAndCleared() {
		db.insertAbuseWords("foo");
		db.insertAbuseWords("bar");

		assertEquals(Arrays.asList("foo", "bar"), db.getAbuseWords());
		assertEquals(2, db.getAbuseCount());
		db.deleteAllAbuseWords();
		assertEquals(0, db.getAbuseCount());
	}

	@Test
	public void settingsAreUpdatedByIdAndReadFromTheLastRow() {
		db.insertsettings("on", 1);
		db.insertsettings("off", 2);

		assertEquals("off", db.getSettings());
		assertEquals(2, db.Countsettings());
		// update_byID reports whether a row with that id existed: 2 does, 9 does not.
		assertTrue(db.update_byID("auto", 2));
		assertFalse(db.update_byID("auto", 9));
		assertEquals("auto", db.getSettings());
		// updateRow rewrites the value by id without adding a row, so the count stays 2.
		db.updateRow(2, "manual");
		assertEquals("manual", db.getSettings());
		assertEquals(2, db.Countsettings());
	}

	@Test
	public void counterIsRewrittenByItsValue() {
		assertNull(db.getLocalCounter());
		db.insertCounter("2");
		// updateCounter matches on the old value: "2" becomes "5", then "2" matches nothing and
		// "5" stays.
		db.updateCounter("2", "5");
		assertEquals("5", db.getLocalCounter());
		db.updateCounter("2", "9");
		assertEquals("5", db.getLocalCounter());
	}

	@Test
	public void higherVersionDropsAndRecreatesEveryTable() {
		db.insertUser("Asha", "Asha", "asha@example.com", "1", "111");
		db.insertMessage("a", "Asha", "Hello", "g", "2026-12-01,10-00-00", "+0000");
		db.insertOfflineMessages("Asha", "one", "g", "10-00-00", "+0000");
		db.insertLocalMessage("Asha", "one", "g", "2026-12-01,10-00-00", "+0000");
		db.insertAbuseWords("foo");
		db.insertsettings("on", 1);
		db.insertCounter("1");
		SQLiteDatabase stored = db.getWritableDatabase();
		// Writing version 3 and closing the database makes the next getter reopen it with a
		// version different from the helper's, after which every table is expected empty.
		stored.setVersion(3);
		stored.close();

		assertEquals(0, db.getChatCount());
		assertNull(db.getUsers());
		assertEquals(0, db.getOfflineChatCount());
		assertTrue(db.getLocalMessages(0).isEmpty());
		assertEquals(0, db.getAbuseCount());
		assertEquals(0, db.Countsettings());
		assertNull(db.getLocalCounter());
	}
}
