/*
 * Turns one log call into text: the level letter, a slash, the local date and time with
 * three-digit milliseconds, the thread name in brackets, the tag in brackets, and the message. A
 * stack-trace block follows when a throwable is given. Levels are the single-bit values 1 to 32
 * that TraceLogger uses.
 */
package com.tencent.open.tracer;

import android.text.format.Time;
import android.util.Log;

public final class LogFormatter {
	
	public static final LogFormatter instance = new LogFormatter();
	
	/**
	 * Only exact single-bit values map to a letter; combined or unknown values give "-".
	 */
	public final String levelName(int level){
		String str = "-";
		switch (level) {
		case 1:
			str = "V";
			break;

		case 2:
			str = "D";
			break;

		case 4:
			str = "I";
			break;

		case 8:
			str = "W";
			break;

		case 16:
			str = "E";
			break;

		case 32:
			str = "A";
			break;

		default:
			break;
		}
		return str;
	}
	
	public String format(int level,Thread thread,long timestamp,
			String tag,String msg,Throwable tr){
		long millisecond = timestamp % 1000;
		Time time = new Time();
		time.set(timestamp);
		
		StringBuilder sb = new StringBuilder();
		sb.append(levelName(level));
		sb.append('/');
		sb.append(time.format("%Y-%m-%d %H:%M:%S"));
		sb.append('.');
		// Pads the milliseconds to three digits: 7 becomes 007 and 42 becomes 042.
		if(millisecond < 10){
			sb.append("00");
		} else if(millisecond < 100) {
			sb.append('0');
		}
		
		sb.append(millisecond);
		sb.append(' ');
		sb.append('[');
		// A null thread is shown as N/A, not as a thread name.
		if(thread == null){
			sb.append("N/A");
		} else {
			sb.append(thread.getName());
		}
		sb.append(']');
		sb.append('[');
		sb.append(tag);
		sb.append(']');
		sb.append(' ');
		sb.append(msg);
		sb.append('\n');
		
		if(tr != null){
			sb.append("* Exception : \n");
			sb.append(Log.getStackTraceString(tr));
			sb.append('\n');
		}
		
		return sb.toString();
	}

}
