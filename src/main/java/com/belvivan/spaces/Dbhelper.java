/*
 * Keeps the app's local SQLite store: a login row, received chat messages, locally held and
 * offline messages, a list of abuse words, settings rows and a chat counter. The constructor names
 * the database file and version. The platform calls onCreate on first open and onUpgrade when the
 * version rises. Callers write through the insert and update methods and read back through
 * getters. Several of these getters scan a whole table and keep the value from the last row the
 * cursor yields, so a table meant to hold one value must be cleared before each insert. Most
 * readers pick columns by position, so the column order in onCreate is part of the contract with
 * them.
 */
package com.belvivan.spaces;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Dbhelper extends SQLiteOpenHelper {

	/**
	 * Database file name passed to SQLiteOpenHelper; every table below lives in this one database.
	 */
	private static final String DATABASE_NAME = "Spaces";

	// Table names
	private static final String TABLE_LOGIN = "login";
	private static final String TABLE_ABUSEWORDS = "abusewordslist";
	private static final String TABLE_CHAT = "chat";
	private static final String TABLE_PREF = "preferences";
	private static final String TABLE_CHAT_COUNTER = "chatcounter";
	private static final String TABLE_LOCALMESSAGES = "localmessages";
	// Column names
	private static final String USERNAME = "name";
	private static final String PASSWORD = "password";
	private static final String MOBILE = "mobile";
	private static final String MESSAGE = "message";
	private static final String IMEI = "imei";
	private static final String TIME = "time";
	private static final String USERID = "userid";
	private static final String POSTEDTIME = "postedtimes";
	private static final String GROUP_ID = "groupid";
	private static final String TIMEZONE = "timezone";
	private static final String SETTINGS = "state";
	private static final String ID = "id";
	private static final String Abuseword = "abuseword";
	private static final String MOBILE1 = "mobile1";
	private static final String TABLE_OFFLINE = "offline";
	private static final String COUNTER = "counter";

	/**
	 * Raising this number makes the platform run onUpgrade on existing installs, which drops and
	 * rebuilds every table.
	 */
	private static final int DATABASE_VERSION = 4;

	public Dbhelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column positions are name 0, password 1, mobile 2, imei 3 and mobile1 4; getUsers,
		// getmail and getMobile read positions 0, 2 and 4.
		String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_LOGIN + "("
				+ USERNAME + " TEXT ," + PASSWORD + " TEXT ," + MOBILE
				+ " TEXT ," + IMEI + " TEXT ," + MOBILE1 + " TEXT )";
		// The INTEGER PRIMARY KEY _id is filled by SQLite on insert. The rest sit at userid 1,
		// name 2, message 3, groupid 4, time 5, postedtimes 6 and timezone 7, which getAllChat
		// reads by number.
		String CREATE_CHAT_TABLE = "CREATE TABLE " + TABLE_CHAT + "( _id"
				+ " INTEGER PRIMARY KEY ," + USERID + " TEXT ," + USERNAME
				+ " TEXT ," + MESSAGE + " TEXT ," + GROUP_ID + " TEXT ,"
				+ TIME + " TEXT," + POSTEDTIME + " TEXT ," + TIMEZONE
				+ " TEXT )";
		// This table has no _id, so name is position 0, message 1 and postedtimes 4;
		// getLocalMessages relies on these positions.
		String CREATE_TABLE_LOCALMESSAGES = "CREATE TABLE "
				+ TABLE_LOCALMESSAGES+ "(" + USERNAME + " TEXT ,"
				+ MESSAGE + " TEXT ," + GROUP_ID + " TEXT ," + TIME
				+ " TEXT," + POSTEDTIME + " TEXT ," + TIMEZONE + " TEXT )";
		// With _id first and name second, message lands at position 2, the index getAllOffline
		// reads.
		String CREATE_CHAT_OFFLINE = "CREATE TABLE " + TABLE_OFFLINE + "( _id"
				+ " INTEGER PRIMARY KEY ," + USERNAME + " TEXT ," + MESSAGE
				+ " TEXT ," + GROUP_ID + " TEXT ," + TIME + " TEXT ,"
				+ TIMEZONE + " TEXT )";

		String CREATE_ABUSE_WORDS = "CREATE TABLE " + TABLE_ABUSEWORDS + "("
				+ Abuseword + " TEXT )";

		// State is position 0, which getSettings reads; id is a TEXT column, so the ints given by
		// insertsettings are stored under text affinity.
		String CREATE_TABLE_PREF = "CREATE TABLE " + TABLE_PREF + "(" + SETTINGS
				+ " TEXT," + ID + " TEXT )";
		String CREATE_TABLE_CHATCOUNTER = "CREATE TABLE " + TABLE_CHAT_COUNTER
				+ "(" + COUNTER + " TEXT," + ID + " TEXT )";

		db.execSQL(CREATE_LOGIN_TABLE);
		db.execSQL(CREATE_ABUSE_WORDS);
		db.execSQL(CREATE_CHAT_TABLE);
		db.execSQL(CREATE_CHAT_OFFLINE);
		db.execSQL(CREATE_TABLE_LOCALMESSAGES);
		db.execSQL(CREATE_TABLE_PREF);
		db.execSQL(CREATE_TABLE_CHATCOUNTER);
	}

	/**
	 * Ignores oldVersion and newVersion: every table is dropped, the login and settings rows
	 * included, and onCreate rebuilds them empty, so any version bump erases all local data. IF
	 * EXISTS keeps each drop from failing when a table is absent.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCALMESSAGES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ABUSEWORDS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PREF);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_COUNTER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
		// Create tables again
		onCreate(db);
		Log.e("OnUpgradeCalled", "OnUpgradeCalled");

	}

	/**
	 * Empties login so that the next insertUser leaves one row for the last-row getters to return.
	 * It deletes through the readable handle, which is writable unless the database could only be
	 * opened read-only.
	 */
	public void deleteLogin() {

		SQLiteDatabase sq = this.getReadableDatabase();
		sq.delete(TABLE_LOGIN, null, null);
	}
	public void deleteLocalMessages() {

		SQLiteDatabase sq = this.getReadableDatabase();
		sq.delete(TABLE_LOCALMESSAGES, null, null);
	}

	public void deleteAllAbuseWords() {

		SQLiteDatabase sq = this.getReadableDatabase();
		sq.delete(TABLE_ABUSEWORDS, null, null);
	}

	/**
	 * Deletes every local message whose text equals message.
	 */
	public void deleteLocalMessage(String message) {
		// String.valueOf turns a null message into the text "null", so a null argument matches
		// rows holding that word, not rows with a NULL message.
		SQLiteDatabase sq = this.getReadableDatabase();
		sq.delete(TABLE_LOCALMESSAGES, MESSAGE + " =?",
				new String[] { String.valueOf(message) });
	}

	/**
	 * Takes the first row of an unordered query over chat and deletes every chat row sharing its
	 * userid, so several rows go if the id repeats. An empty table deletes nothing. The shared
	 * connection is closed afterwards, so the next call reopens it.
	 */
	public void deleteFirstRow() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_CHAT, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			String userid = cursor.getString(cursor.getColumnIndex(USERID));
			db.delete(TABLE_CHAT, USERID + "=?", new String[] { userid });
		}
		cursor.close();
		db.close();
	}

	/**
	 * Adds a new row on every call rather than replacing one; the id column is left NULL.
	 */
	public void insertCounter(String chat_counter) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(COUNTER, chat_counter);

		// Inserting Row
		db.insert(TABLE_CHAT_COUNTER, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Rewrites the counter value from chat_counter to newCounter on every row whose counter equals
	 * chat_counter. The id column is left as it is.
	 */
	public void updateCounter(String chat_counter, String newCounter) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues newValues = new ContentValues();
		newValues.put(COUNTER, newCounter);

		// A caller must pass the value currently stored, such as the one from getLocalCounter; if
		// no row holds chat_counter, nothing changes.
		db.update(TABLE_CHAT_COUNTER, newValues, COUNTER + " = ? ",
				new String[] { chat_counter });
	}

	/**
	 * Duplicates are not checked: inserting the same word twice stores two rows, and getAbuseCount
	 * counts both.
	 */
	public void insertAbuseWords(String abuseWord) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(Abuseword, abuseWord);
		// Inserting Row
		db.insert(TABLE_ABUSEWORDS, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Appends a settings row. update_byID and updateRow change existing rows by id, and
	 * getSettings returns the state of the last row read.
	 */
	public void insertsettings(String state, int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(SETTINGS, state); // SETTINGS
		values.put(ID, id);
		// Inserting Row
		db.insert(TABLE_PREF, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Stores a received message in chat. The time column is not set here and stays NULL, while
	 * postingTime goes to postedtimes, which getAllChat reads back.
	 */
	public void insertMessage(String userid, String name, String message,
			String Group_id, String postingTime, String timeZone) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(USERID, userid); // userid
		values.put(USERNAME, name); // name
		values.put(MESSAGE, message); // message
		values.put(GROUP_ID, Group_id);

		values.put(POSTEDTIME, postingTime); // time
		values.put(TIMEZONE, timeZone);
		// Inserting Row
		db.insert(TABLE_CHAT, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Queues a message in offline, filling time; this table has no postedtimes column.
	 * getAllOffline returns only the texts, and deleteOffline clears the queue.
	 */
	public void insertOfflineMessages(String name, String message,
			String Group_id, String Time, String timeZone) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(USERNAME, name); // name
		values.put(MESSAGE, message); // message
		values.put(GROUP_ID, Group_id);
		values.put(TIME, Time); // time
		values.put(TIMEZONE, timeZone);

		// Inserting Row
		db.insert(TABLE_OFFLINE, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Rewrites state on rows whose id text equals String.valueOf(id), so id 3 matches '3'. Returns
	 * false when no row has that id, which means nothing was stored.
	 */
	public boolean update_byID(String state, int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(SETTINGS, state);
		values.put(ID, id);
		return db.update(TABLE_PREF, values, ID + " = ?",
				new String[] { String.valueOf(id) }) > 0;
	}

	/**
	 * Makes the same change as update_byID, but writes the int straight into the where clause; an
	 * int renders as digits only. The number of rows changed is discarded.
	 */
	public void updateRow(int id, String sett) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put(SETTINGS, sett);
		args.put(ID, id);

		db.update(TABLE_PREF, args, ID + "=" + id, null);

	}

	/**
	 * Fills postedtimes and leaves time NULL; deleteLocalMessage later removes rows by exact
	 * message text.
	 */
	public void insertLocalMessage(String name, String message,
			String Group_id, String postedtime, String timeZone) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(USERNAME, name); // name
		values.put(MESSAGE, message); // message
		values.put(GROUP_ID, Group_id);
		values.put(POSTEDTIME, postedtime); // time
		values.put(TIMEZONE, timeZone);

		// Inserting Row
		db.insert(TABLE_LOCALMESSAGES, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Returns every local message in cursor order, mapping each row by position. Column 1 is the
	 * message and column 0 the name, passed to ChatData in that order. It closes the database
	 * before returning.
	 */
	public List<ChatData> getLocalMessages(int limits) {
		List<ChatData> data = new ArrayList<ChatData>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LOCALMESSAGES ;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String msg = cursor.getString(1);
				String name = cursor.getString(0);
				String postedTime = cursor.getString(4);
				String timeZone = cursor.getString(5);

					data.add(new ChatData(msg, name, postedTime, timeZone));

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return data;
	}

	/**
	 * Positions 2, 3, 6 and 7 are name, message, postedtimes and timezone as laid out in onCreate;
	 * adding a column ahead of them would shift these reads.
	 */
	public List<ChatData> getAllChat(int limits) {
		List<ChatData> data = new ArrayList<ChatData>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CHAT ;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String name = cursor.getString(2);
				String msg = cursor.getString(3);
				String postedTime = cursor.getString(6);
				String timeZone = cursor.getString(7);

					data.add(new ChatData(msg, name, postedTime, timeZone));

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return data;
	}

	/**
	 * Returns every stored word, duplicates included, or an empty list when the table is empty.
	 */
	public List<String> getAbuseWords() {
		List<String> data = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_ABUSEWORDS;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				String abuseWord = cursor.getString(0);

				data.add(abuseWord);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return data;
	}

	/**
	 * Scans all settings rows and keeps column 0 (state) of the last one the cursor yields;
	 * returns null when the table is empty.
	 */
	public String getSettings() {
		String state = null;

		String selectQuery = "SELECT * FROM " + TABLE_PREF;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				state = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return state;
	}

	/**
	 * Keeps column 0, the counter, of the last row read; null when no counter was ever inserted.
	 */
	public String getLocalCounter() {
		String counter = null;

		String selectQuery = "SELECT * FROM " + TABLE_CHAT_COUNTER;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				counter = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return counter;
	}

	/**
	 * Returns how many chat rows have this userid. count(*) yields one row, so the loop runs once,
	 * and 0 means no match.
	 */
	public int getID(String userid) {
		int total = 0;

		String selectQuery = "SELECT count(*) FROM " + TABLE_CHAT + " WHERE "
				+ USERID + " = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(userid) });
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return total;
	}

	/**
	 * Counts chat rows with this exact name and message pair. Since userName binds first, the
	 * argument order in the array must follow the placeholders in the query.
	 */
	public int checkId(String message, String userName) {
		int total = 0;

		String selectQuery = "SELECT count(*) FROM " + TABLE_CHAT + " WHERE "
				+ USERNAME + " = ?" + " AND " + MESSAGE
				+ " = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] {
				String.valueOf(userName), String.valueOf(message) });
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return total;
	}

	/**
	 * Sets userid to newUserid on every chat row whose name is userName and whose message is msg.
	 */
	public void updateId(String newUserid, String userName, String msg) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues newValues = new ContentValues();
		newValues.put(USERID, newUserid);

		db.update(TABLE_CHAT, newValues, USERNAME + " = ? AND " + MESSAGE
				+ " = ?", new String[] { userName, msg });
	}

	/**
	 * Count(*) always yields exactly one row, so total is set before parseInt runs.
	 */
	public int Countsettings() {
		String total = null;

		String selectQuery = "SELECT Count(*) FROM " + TABLE_PREF;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return Integer.parseInt(total);
	}

	/**
	 * Column 2 is the message text, because _id and name come first; the other offline columns are
	 * not returned.
	 */
	public List<String> getAllOffline() {
		List<String> data = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_OFFLINE;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				String msg = cursor.getString(2);

				data.add(msg);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return data;
	}

	/**
	 * Removes every queued offline message and closes the connection.
	 */
	public void deleteOffline() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_OFFLINE, null, null);
		db.close();
	}

	/**
	 * The count is read as text and parsed. count(*) returns one row even for an empty table, so
	 * parseInt receives "0", not null.
	 */
	public int getChatCount() {
		String total = null;

		String selectQuery = "SELECT Count(*) FROM " + TABLE_CHAT;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return Integer.parseInt(total);
	}

	/**
	 * Same one-row count pattern, applied to the offline queue.
	 */
	public int getOfflineChatCount() {
		String total = null;

		String selectQuery = "SELECT Count(*) FROM " + TABLE_OFFLINE;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return Integer.parseInt(total);
	}

	/**
	 * Counts abuse-word rows, duplicates included.
	 */
	public int getAbuseCount() {
		String total = null;

		String selectQuery = "SELECT Count(*) FROM " + TABLE_ABUSEWORDS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				total = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return Integer.parseInt(total);
	}

	// Insert users
	public void insertUser(String full_name, String password, String mobile,
			String imei, String mmobile1) {

		// The arguments fill name, password, mobile, imei and mobile1 in that order. Profile
		// passes its mail text as mobile and its mobile text as mobile1, the two columns getmail
		// and getMobile read back.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(USERNAME, full_name); // full_name
		values.put(PASSWORD, password);
		values.put(MOBILE, mobile);
		values.put(IMEI, imei); // imei
		values.put(MOBILE1, mmobile1);
		// Inserting Row
		db.insert(TABLE_LOGIN, null, values);
		// 2nd argument is String containing nullColumnHack
		db.close(); // Closing database connection
	}

	/**
	 * Returns the userid of the last row returned. On an empty chat table, get throws
	 * IndexOutOfBoundsException.
	 */
	public String getLastId() {
		String selectQuery = "SELECT " + USERID + " FROM " + TABLE_CHAT;

		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		List<String> userids = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			do {

				userids.add(cursor.getString(0));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return userids.get(userids.size() - 1);
	}

	/**
	 * Returns column 0, the name, of the last login row read, or null when login is empty.
	 */
	public String getUsers() {
		String name = null;

		String selectQuery = "SELECT * FROM " + TABLE_LOGIN;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				name = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return name;
	}

	/**
	 * Reads position 2, the mobile column, from the last login row.
	 */
	public String getmail() {
		String mail = null;

		String selectQuery = "SELECT * FROM " + TABLE_LOGIN;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				mail = cursor.getString(2);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mail;
	}

	/**
	 * Reads position 4, the mobile1 column, from the last login row.
	 */
	public String getMobile() {
		String mobile = null;

		String selectQuery = "SELECT * FROM " + TABLE_LOGIN;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				mobile = cursor.getString(4);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mobile;
	}

	/**
	 * Works like getUsers but starts from "Anonymous", so an empty login table yields that default
	 * instead of null.
	 */
	public String getUsername() {
		String selectQuery = "SELECT name FROM " + TABLE_LOGIN;
		String username = "Anonymous";
		Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				username = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return username;
	}

	/**
	 * Only imei is selected, so it sits at column 0 here rather than at 3.
	 */
	public String getIMEI() {
		String imei = null;
		String selectQuery = "SELECT imei  FROM " + TABLE_LOGIN;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				imei = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return imei;
	}
}
