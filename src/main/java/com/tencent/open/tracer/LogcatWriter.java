/*
 * Sends each log call straight to Android logcat, choosing the Log method from the level bit.
 * Level 32 uses Log.e like level 16, and any unknown level prints nothing.
 */
package com.tencent.open.tracer;

import android.util.Log;

public final class LogcatWriter extends LogWriterBase {
    
    /**
     * TraceLogger sends every call through this shared instance, whatever the file level flags
     * are.
     */
    public static final LogcatWriter instance = new LogcatWriter();
    
    @Override
    protected void printLine(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
       switch (level) {

        case 1:
            Log.v(tag, msg, tr);
            break;

        case 2:
            Log.d(tag, msg, tr);
            break;

        case 4:
            Log.i(tag, msg, tr);
            break;

        case 8:
            Log.w(tag, msg, tr);
            break;

        case 16:
            Log.e(tag, msg, tr);
            break;

        case 32:
            Log.e(tag, msg, tr);
            break;

        default:
            break;
        }

    }

}
