/*
 * Runs once per broadcast: it asks ConnectionDetector whether the device is online, and if so
 * keeps the context and intent in fields and logs that it is working; otherwise it logs an error.
 */
package com.belvivan.spaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class AlarmReceiver extends BroadcastReceiver {
	Intent receivedIntent;
	public Context ctx;
	View view;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	
	@Override
    public void onReceive(Context context, Intent intent){
		 
		// The loop body runs exactly once for each broadcast.
		for (int i = 0; i < 1; i++){
		cd = new ConnectionDetector(context);
		
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
        	 ctx = context;
     	    receivedIntent=intent;
     	    Log.e("AR Working","Working");
        } else {
            // Internet connection is not present
        	 Log.e("error", "No Internet Connection");
        }
		
		}
	}
	
}
