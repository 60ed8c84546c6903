/*
 * Holds one chat post for the list: message text, sender, and the posting time and UTC offset
 * strings that ChatDataAdapter parses, plus a selection flag.
 */
package com.belvivan.spaces;

public class ChatData {
	
	public boolean isChecked;
	public String data;
	public String senderName;
	public String postedTime;
	public String timeZone;
	

	
	public ChatData(String data,String senderName,String postedTime,String timeZone) {

		this.data=data;
		this.senderName=senderName;
		this.postedTime=postedTime;
		this.timeZone = timeZone;
		
		
	}
	

	

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
