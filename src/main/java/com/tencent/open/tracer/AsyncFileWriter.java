/*
 * Buffers formatted log lines in memory and writes them to log files on a dedicated HandlerThread.
 * printLine appends to the active StringQueue; once that queue reaches the configured buffer size,
 * a flush message is posted. On the handler thread, flush swaps the two queues so new lines land
 * in the empty one, while the full one is copied through charBuffer into the file that
 * LogFileManager currently selects. shutdown queues the file close behind any pending flushes and
 * stops the looper.
 */
package com.tencent.open.tracer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class AsyncFileWriter extends LogWriterBase 
	implements Handler.Callback{
	 
	/**
	 * The message code handled by handleMessage; messages with any other code are ignored.
	 */
	private static final int MSG_FLUSH  = 0x400;
		/**
		 * Stops flush from starting again while a flush is already running.
		 */
		private volatile boolean flushing = false;
	    private volatile StringQueue bufferOne;
	    private volatile StringQueue bufferTwo;
	    private volatile StringQueue activeBuffer;
	    private volatile StringQueue inactiveBuffer;
	    /**
	     * Sized once from the config; StringQueue.writeTo uses it as its copy chunk.
	     */
	    private char[] charBuffer;
	    
	    private LogFileManager config;

	    private FileWriter writer;
	    private File file;
	    private HandlerThread thread;
	    private Handler handler;
	
		public AsyncFileWriter(int levelFlags, boolean instantFlush,
				LogFormatter formatter, LogFileManager config) {
			super(levelFlags, instantFlush, formatter);
			setConfig(config);
			bufferOne = new StringQueue();
	        bufferTwo = new StringQueue();
	        activeBuffer = bufferOne;
	        inactiveBuffer = bufferTwo;
	        charBuffer = new char[config.getBufferSize()];            
	         
            // Daily folders past the maximum age are removed before the first file is opened.
            config.deleteExpiredFiles();
            
            // The first file is opened on the constructing thread. Later flushes reopen only when
            // LogFileManager names a different file.
            openWriter();
            
            thread = new HandlerThread(config.getThreadName(),
            		config.getThreadPriority());
            if(thread != null){
            	thread.start();
            }
            // The Handler delivers its messages on the new thread, which is the thread flush
            // requires.
            if(thread.isAlive() && (thread.getLooper() != null)){
            	handler = new Handler(thread.getLooper(), this);
            }
	       
		}
		
		public AsyncFileWriter(LogFileManager config){
			this(TracerConfig.LEVEL_FLAGS, true, LogFormatter.instance, config);
		}
		
		public void requestFlush() {
	    	// Dropping a pending flush before sending keeps at most one queued, so many
	    	// full-buffer appends in a row do not pile up messages.
	    	if(handler.hasMessages(MSG_FLUSH)){
	    		handler.removeMessages(MSG_FLUSH);
	    	}
	    	handler.sendEmptyMessage(MSG_FLUSH);
	    }
		
		public void shutdown() {
	        // Closes the file on the handler thread, after the flushes already asked for, then stops
	        // the looper once those messages have run.
	        handler.post(new Runnable() {
	            @Override
	            public void run() {
	                closeWriter();
	            }
	        });
	        thread.quitSafely();
	    }

		@Override
		protected void printLine(int level, Thread thread, long timestamp,
				String tag, String msg, Throwable tr) {
			append(getFormatter().format(level, thread, timestamp, tag, msg, tr));
			
		}
		
		protected void append(String fmt){
			activeBuffer.append(fmt);
			// Example: with a buffer size of 4096, an append that raises the count to 4100
			// requests a flush; smaller totals wait for a later append or an explicit
			// requestFlush.
			if(activeBuffer.length() >= getConfig().getBufferSize()){
				requestFlush();
			}
		}

		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == MSG_FLUSH){
				flush();
			}
			// Returning true marks every message as handled, so the Handler does nothing further
			// with it.
			return true;
		}

		@SuppressWarnings("resource")
		private void flush() {
	        // Calls from any other thread return without writing; only the handler thread touches
	        // the file.
	        if (Thread.currentThread() != thread) {
	            return;
	        }

	        if (flushing) {
	            return;
	        }

	        flushing = true;

	        // After the swap, appends go to the other queue while this one is written. The written
	        // queue is cleared even when writing throws, so those lines are dropped, not retried.
	        swapBuffers();
	        try {
	            // openWriter returns null when the file cannot be opened; writeTo then writes
	            // nothing.
	            inactiveBuffer.writeTo(openWriter(), charBuffer);
	        } catch (IOException e) {
	        } finally {
	            inactiveBuffer.clear();
	        }
	        flushing = false;
	    }
		
		private Writer openWriter() {
	        // The current file can change during the day as well, when LogFileManager moves to the
	        // next numbered file after the size limit is passed.
	        File currentFile = getConfig().getCurrentFile();
	        // The same file reuses the open writer. A new file closes the old one and opens the
	        // new one in append mode; one that fails to open is tried again on the next flush.
	        if ( currentFile != null && !currentFile.equals(file) ) {
	            closeWriter();

	            try {
	                writer = new FileWriter(currentFile, true);
	                file = currentFile;
	            } catch (IOException e) {
	                return null;
	            }
	        }
	        return writer;
	    }

	    private void closeWriter() {
	        try {
	            if (writer != null) {
	                writer.flush();
	                writer.close();
	            }
	        } catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    
	    // New lines go to the active buffer while the other one is written out
	    private void swapBuffers() {
	        // Both references change together under the lock, so the active and inactive queues
	        // are always two different objects.
	        synchronized (this) {
	            if (activeBuffer == bufferOne) {
	                activeBuffer = bufferTwo;
	                inactiveBuffer = bufferOne;
	            } else {
	                activeBuffer = bufferOne;
	                inactiveBuffer = bufferTwo;
	            }
	        }
	    }

		public LogFileManager getConfig() {
			return config;
		}

		public void setConfig(LogFileManager config) {
			this.config = config;
		}
}
