/*
 * Lets the user enter a name, mail and mobile number, prefilled from the stored login row, and
 * saves them locally before opening the Chat screen. onCreate reads the device id, fills the
 * fields through Dbhelper, sets up the BaasBox client and wires the register button. A click on
 * that button replaces the login row and then starts Chat.
 */
package com.belvivan.spaces;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baasbox.android.BaasBox;
import com.baasbox.android.BaasDocument;
import com.baasbox.android.RequestToken;

public class Profile extends ActionBarActivity {

	private static final String REFRESH_TOKEN_KEY = "refresh";
	EditText Name;
	EditText mail;
	EditText Mobile;
	String mname;
	String mmail;
	String mmobile;
	Dbhelper db;
	String IMEINumber;
	Button register;
	private RequestToken mRefresh;
	String id;
	BaasDocument doc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.rgb(0, 143, 225)));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		TelephonyManager telephonyManager = (TelephonyManager)
				 getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission. The value is kept here and written to the
		// imei column when the profile is saved.
		IMEINumber = telephonyManager.getDeviceId();

		Name = (EditText) findViewById(R.id.name);
		mail = (EditText) findViewById(R.id.Mail);
		Mobile = (EditText) findViewById(R.id.mobile);

		register = (Button) findViewById(R.id.register_button);
		db = new Dbhelper(getApplicationContext());
		// These getters read login columns 0, 2 and 4, the same ones the click handler fills from
		// these fields, so a saved profile shows up here again.
		Name.setText(db.getUsers());
		mail.setText(db.getmail());
		Mobile.setText(db.getMobile());

		// Sets session-token authentication; the host comes from the baasbox.domain system
		// property when set, otherwise the literal default, on port 9000.
		BaasBox.builder(this)
				.setAuthentication(BaasBox.Config.AuthType.SESSION_TOKEN)
				.setApiDomain(System.getProperty("baasbox.domain", "203.0.113.10")).setPort(9000)
				.setAppCode("YOUR_APP_CODE").init();

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mname = Name.getText().toString();
				mmail = mail.getText().toString();
				mmobile = Mobile.getText().toString();
				db = new Dbhelper(getApplicationContext());
				// Clearing before inserting keeps a single login row, so the last-row getters
				// return the values just entered.
				db.deleteLogin();
				// The name is passed twice, filling both the name and password columns; mmail goes
				// to mobile and mmobile to mobile1.
				db.insertUser(mname, mname, mmail, IMEINumber, mmobile);

				Intent i = new Intent(getApplicationContext(), Chat.class);

				startActivity(i);

			}
		});
	}

	/**
	 * Returning true makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
