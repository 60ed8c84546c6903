/*
 * Fills the chat list from Dbhelper.getAllChat(0) through a ChatDataAdapter, then asks Android to
 * start ChatBackgroundService each time the screen is created.
 */
package com.belvivan.spaces;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

/**
 * Chat screen. It lists the stored chats and starts the background poll.
 */
public class Chat extends ActionBarActivity {

	ListView chatList;
	Dbhelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		chatList = (ListView) findViewById(R.id.chatList);
		db = new Dbhelper(getApplicationContext());
		chatList.setAdapter(new ChatDataAdapter(this, db.getAllChat(0)));

		// A service that is already running gets another start request from this call, not a
		// second instance.
		startService(new Intent(getApplicationContext(), ChatBackgroundService.class));
	}

}
