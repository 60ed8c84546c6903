/*
 * Feeds a list view with ChatData rows, showing each as a message preview, its sender, an age
 * label and a short posted date. getView reuses rows through ViewHolder and trims long messages,
 * then measures how long ago the post was made. If the saved offset matches the device's, the
 * saved time is compared directly with the current device time; otherwise ConvertTimeZone first
 * shifts it into the device zone. dateDiffeence returns the gap as a "days,hours,minutes,seconds"
 * string, which getView splits and turns into "Yesterday", "N Days ago", hours, minutes or "few
 * secs ago". getTimeZone gives the device offset that each row's stored offset is compared with.
 */
package com.belvivan.spaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baasbox.android.RequestToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChatDataAdapter extends BaseAdapter {

	public Context ctx = null;
	private static final int HIGHLIGHT_COLOR = 0x999BE6FF;
	private LayoutInflater mInflater;
	private List<ChatData> mDataList;
	private RequestToken mRefresh;

	/**
	 * The list is kept by reference, so changes made to it appear after notifyDataSetChanged.
	 */
	ChatDataAdapter( Context context, List<ChatData> DataList) {

		mDataList = DataList;
		mInflater = LayoutInflater.from(context);
		ctx = context;
	}

	@Override
	public int getCount() {

		return mDataList.size();

	}

	@Override
	public ChatData getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		String shortMessage;
		if (convertView == null) {

			// A new row is inflated only when none is offered for reuse; a reused row brings its
			// tagged holder, so the child views are not looked up again.
			convertView = View.inflate(ctx, R.layout.list_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		final ChatData item = getItem(position);
		
		
		
		// Example: a 150-character message shows its first 100 characters plus "....."; a message
		// of exactly 100 shows in full.
		if(item.data.length()>100)
		{
		 shortMessage = item.data
				.substring(0, Math.min(item.data.length(), 100));
		 shortMessage = shortMessage+".....";
		}
		else{
			shortMessage = item.data;
		}
		holder.ChatMessage.setText(shortMessage);
		holder.sender.setText(item.senderName);
		
		//Obtaining the Current Date and Time on a Dynamic Basis.
		String localDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()); 
		DateFormat df = new SimpleDateFormat("HH-mm-ss");
		// The time uses hyphens and is joined to the date below with a comma, giving the same
		// "yyyy-MM-dd,HH-mm-ss" layout as postedTime, so dateDiffeence can parse both with one
		// pattern.
		String localTime = df.format(Calendar.getInstance().getTime());
		
		
		//Obtaining the Stored Date and Time and Assining to a Private String Variable.
		String SavedDate = item.postedTime;
		String SavedTimeZone = item.timeZone;
		
		//Combine the current Date and Time in the stored format
		String mobileDate = localDate + "," + localTime;
		String mobileTimeZone = getTimeZone();
		// dateSplit[0] is the date part, used at the end for the displayed day.
		String[] dateSplit = SavedDate.split(",");
		
		// The offsets are compared as text, for example "+0530" against "+0530"; a match skips the
		// zone conversion.
		if(SavedTimeZone.equals(mobileTimeZone))
		{
			//Both Mobile and Saved date are on the same TimeZone and hence no need of any Conversion Filter. 
			String DifferenceDates = dateDiffeence(SavedDate,mobileDate);
			String[] resultis = DifferenceDates.split(",");
			 int dateDifference = Integer.parseInt(resultis[0]);
			 int hrdifference = Integer.parseInt(resultis[1]);
			 int minDifference = Integer.parseInt(resultis[2]);
			 int secDifference = Integer.parseInt(resultis[3]);
			 
			 
			 // The fields are whole units. Example: 1 day 3 h gives "Yesterday"; 0 days 2 h gives
			 // "2 hours ago"; 0 days 0 h 1 min gives "1 min ago".
			 if(dateDifference == 1)
			 {
				 
				 holder.messageAge.setText("Yesterday");
			 }
			 else if(dateDifference > 1)
			 {
				 holder.messageAge.setText(String.valueOf(dateDifference) + " Days ago");
			 }
			 else if(dateDifference <= 0)
			 {
				 //Showwing Hours to Display Message.
				 if(hrdifference >= 1)
				 {
					 if(hrdifference == 1)
					 {
						 holder.messageAge.setText(String.valueOf(hrdifference) + " hour ago");
					 }
					 else
					 {
						 holder.messageAge.setText(String.valueOf(hrdifference) + " hours ago");
					 }
				 }
				 else if(hrdifference < 1)
				 {
					//Showwing Minutes to Display Message.
					 if(minDifference >= 1)
					 {
						 if(minDifference == 1)
						 {
							 holder.messageAge.setText(String.valueOf(minDifference) + " min ago");
						 }
						 else
						 {
							 holder.messageAge.setText(String.valueOf(minDifference) + " mins ago");
						 }
					 }
					 else if(minDifference < 1)
					 {
						 holder.messageAge.setText("few secs ago");
					 }
				 }
			 }
		}
		else
		{

			// Prefixing "GMT" turns a stored offset such as "+0530" into the custom zone ID
			// "GMT+0530" that TimeZone.getTimeZone accepts.
			String SavedTimeZoneId = "GMT" + SavedTimeZone;
			String ConvertedSavedDateTime = ConvertTimeZone(SavedDate,SavedTimeZoneId);
			String DifferenceDates = dateDiffeence(ConvertedSavedDateTime,mobileDate);
			String[] resultis = DifferenceDates.split(",");
			 int dateDifference = Integer.parseInt(resultis[0]);
			 int hrdifference = Integer.parseInt(resultis[1]);
			 int minDifference = Integer.parseInt(resultis[2]);
			 int secDifference = Integer.parseInt(resultis[3]);
			 
			 
			 if(dateDifference == 1)
			 {
				 
				 //Showwing days to Display Message.
				 holder.messageAge.setText("Yesterday");
			 }
			 else if(dateDifference > 1)
			 {
				 //Showwing days to Display Message.
				 holder.messageAge.setText(String.valueOf(dateDifference) + " Days ago");
			 }
			 else if(dateDifference == 0)
			 {
				 //Showwing Hours to Display Message.
				 if(hrdifference >= 1)
				 {
					 if(hrdifference == 1)
					 {
						 holder.messageAge.setText(String.valueOf(hrdifference) + " hour ago");
					 }
					 else
					 {
						 holder.messageAge.setText(String.valueOf(hrdifference) + " hours ago");
					 }
				 }
				 else if(hrdifference <1)
				 {
					 if(minDifference >= 1)
					 {
						 if(minDifference == 1)
						 {
							 holder.messageAge.setText(String.valueOf(minDifference) + " min ago");
						 }
						 else
						 {
						 	holder.messageAge.setText(String.valueOf(minDifference) + " mins ago");
						 }
					 }
					 else{
						 holder.messageAge.setText("few secs ago");
					 }
				 }
				 
			 }
		}
		
		
		

		
try{
	
	DateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
    // Only the date part is parsed again and shown as weekday, month and day; on a parse failure
    // the time view is left unchanged.
    Date dateParse = format.parse(dateSplit[0]);
    DateFormat displayFormat = new SimpleDateFormat("EEE, MMM d");
    String ShownDate = displayFormat.format(dateParse);
  		holder.time.setText(ShownDate);
}
catch(ParseException e)
{
	
}
		return convertView;
	}


private static class ViewHolder {
	private TextView ChatMessage;
	private TextView sender;
	private TextView time;
	private TextView messageAge;
	
	private View view;

	/**
	 * The four child views are looked up once here and reused for every later bind of this row.
	 */
	private ViewHolder(View view) {
		this.view = view;
		this.ChatMessage=(TextView) view.findViewById(R.id.chatMessage);
		this.sender = (TextView) view.findViewById(R.id.senderName);
		this.time = (TextView) view.findViewById(R.id.time);
		this.messageAge = (TextView) view.findViewById(R.id.ageofmessage);
		
	}
}

/**
 * Reads the date in timeZone (an ID such as "GMT+0530") and gives it back in the device's zone, in
 * the same "yyyy-MM-dd,HH-mm-ss" layout. Any exception returns the input unchanged.
 */
public String ConvertTimeZone(String ConvertableDate,String timeZone)  {

    SimpleDateFormat formatter;
    formatter = new SimpleDateFormat ("yyyy-MM-dd,HH-mm-ss");
    Date date;
    String ConvertedDateTime = ConvertableDate;
	try {
		// The parser reads the text as local time in the saved zone, and the second formatter
		// writes the same instant in the device zone. Example: "…,10-00-00" saved at GMT+0000 on a
		// device at +0530 becomes "…,15-30-00".
		formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
		date = formatter.parse(ConvertableDate);
		
		//Device Time zone
		TimeZone defaultTimeZone = TimeZone.getDefault();
		
		//convert in any TimeZone
	    SimpleDateFormat requriedFormater = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
	    requriedFormater.setTimeZone(defaultTimeZone);
	    ConvertedDateTime = requriedFormater.format(date);
	} catch (Exception e) {
	}
    
  return ConvertedDateTime;
  }

public String dateDiffeence(String dateStart,String dateStop){
    
    //HH converts hour in 24 hours format (0-23), day calculation

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");

     Date d1 = null;
     Date d2 = null;
     long diffDays = 0;
     long diffSeconds = 0;
     long diffMinutes = 0;
     long diffHours = 0;
   try {
       d1 = format.parse(dateStart);
       d2 = format.parse(dateStop);

       //in milliseconds
       long diff = d2.getTime() - d1.getTime();
       
       // Each unit is truncated and taken modulo the next. Example: a gap of 90061000 ms gives
       // "1,1,1,1", while 23 h 59 min gives 0 days.
       diffSeconds = diff / 1000 % 60;
       diffMinutes = diff / (60 * 1000) % 60;
       diffHours = diff / (60 * 60 * 1000) % 24;
       diffDays = diff / (24 * 60 * 60 * 1000);
       
       

   } catch (Exception e) {
       // After a parse failure the zero defaults are returned, so getView shows "few secs ago".
       e.printStackTrace();
       
   }
  return String.valueOf(diffDays) + "," + String.valueOf(diffHours) + "," + String.valueOf(diffMinutes) + "," + String.valueOf(diffSeconds);
}

// Device's UTC offset, e.g. "+0530"
public String getTimeZone()
{
	Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"),Locale.getDefault());
    Date currentLocalTime = calendar.getTime();
    
    // With no zone set, the formatter uses the device default zone, so the GMT calendar only
    // supplies the current instant; "Z" prints that zone's offset as sign plus hhmm.
    DateFormat format = new SimpleDateFormat("Z");
    
  return format.format(currentLocalTime);  
}
}
