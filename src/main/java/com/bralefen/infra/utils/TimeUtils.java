/*
 * Turns times into display text: seconds into a clock-style duration, epoch milliseconds into a
 * date pattern in the default or a given time zone, and the gap between two instants into a phrase
 * from string resources. When that gap is a day or more, the phrase becomes a date instead. Each
 * static method builds its own SimpleDateFormat per call, so no formatter is shared between calls
 * or threads.
 */
package com.bralefen.infra.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	/** 
     * 格式化时间为分:秒 [or 时:分:秒] 
     * @param duration 时间(s) 
     * @return 字符串 
     */  
	public static String formatDuration(long duration){
		// Minutes wrap at 60 but hours do not: 3725 gives 01:02:05, 125 gives 02:05 with no hour
		// part, and 360000 gives 100:00:00.
		int min = (int)(duration/60%60);
		int hour = (int)(duration/3600);
		StringBuffer durationString = new StringBuffer();
		if(hour > 0) {
			if (hour < 10) {
				durationString.append("0");
			}
			durationString.append(hour).append(":");
		}
		if(min < 10){
			durationString.append("0");
		}
		durationString.append(min).append(":");
		int sec = (int)(duration%60);
		if(sec < 10){
			durationString.append("0");
		}
		durationString.append(sec);
		return durationString.toString();
	}
	public static String formatDateInZone(long timeInMillis, String format, TimeZone tz) {
		SimpleDateFormat known = new SimpleDateFormat(format);
		known.setTimeZone(tz);
		return known.format(timeInMillis);
	}
	public static String formatDate(long timeInMillis, String format) {
		return new SimpleDateFormat(format).format(timeInMillis);
	}
	  /** 
     * 根据当前的毫秒返回距离现在时刻多长时间，类似 1秒前，一分钟前，一小时前... 
     * 
     * @param then
     *            过去的时间点，数据来源于系统的中的时间毫秒。 如：System.currentTimeMillis()、
     *            new Date().getTime()、 Calendar.getInstance() 
     * @return 距离现在时刻多长时间 
     */  
    public static String formatRelativeTime(long then, long now) {
        long time = now - then;  
        final SimpleDateFormat formatter = new SimpleDateFormat(  
                "yyyy-MM-dd HH:mm");  
        String outDate;  
        ParsePosition pos = new ParsePosition(0);  
        
        // Branches are tried in order on truncated quotients. Under 10 s uses a resource with no
        // argument, 10 to 59 s passes the seconds, 1 to 59 min passes the minutes, and 1 to 23 h
        // passes the hours. For example, 90 min is 5400000 ms, which fails the minute test at 90
        // and passes the hour test with 1.
        if (time / 1000 < 10 && time / 1000 >= 0) {  
            outDate = StringUtilsLite.getString(R.string.i);  
        } else if (time / 1000 < 60 && time / 1000 > 0) {  
            outDate = StringUtilsLite.getString(R.string.k, (int)((time%60000)/1000));   
        } else if (time / 60000 < 60 && time / 60000 > 0) {  
            outDate = StringUtilsLite.getString(R.string.j, (int)((time%3600000)/60000));   
        } else if (time / 3600000 < 24 && time / 3600000 >= 0) {  
            outDate = StringUtilsLite.getString(R.string.h, (int) (time / 3600000));  
        } else {  
            // A then of 0 shows the date of now rather than the epoch.
            if(then == 0) {  
                outDate = formatter.format(new Date(now));   
            }else {  
                outDate = formatter.format(new Date(then));  
            }  
        }  
        return outDate;  
    }
}
