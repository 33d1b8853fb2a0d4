/*
 * Keeps log strings in arrival order in a concurrent queue, with a running character count. Any
 * thread can append while AsyncFileWriter uses the count to decide when to flush. writeTo copies
 * all strings out through a fixed char array, and clear resets both the queue and the count.
 */
package com.tencent.open.tracer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class StringQueue implements Iterable<String>{

	private ConcurrentLinkedQueue<String> queue = null;
	private AtomicInteger count = null;

	public StringQueue() {
		this.queue = new ConcurrentLinkedQueue<String>();
		this.count = new AtomicInteger(0);
	}

	public int append(String str) {
		int len = str.length();
		queue.add(str);
		// Returns the new total in characters, not bytes; AsyncFileWriter compares it with the
		// buffer size.
		return count.addAndGet(len);
	}

	// Copies the queued strings through buf and writes each full chunk out
	@SuppressWarnings("resource")
	public void writeTo(Writer writer, char[] buf) throws IOException {
		// A null writer, such as one from a failed file open, or an empty buffer writes nothing;
		// the caller still clears the queue.
		if (writer == null || buf == null || buf.length == 0) {
			return;
		}

		int bufSize = buf.length;
		int deltaBufSize = bufSize;
		int deltaBufPos = 0;

		for (String str : this) {
			int strLen = str.length();
			int strPos = 0;

			while (strLen > 0) {

				// Example with a 4-char buffer and the strings "abc" and "defgh": "abc" leaves 1
				// free slot. "d" fills the buffer, so "abcd" is written. "efgh" fills it again and
				// is written. No tail write follows, because the position is back at 0.
				int deltaLen = deltaBufSize > strLen ? strLen : deltaBufSize;
				int nextPos = strPos + deltaLen;
				str.getChars(strPos, nextPos, buf, deltaBufPos);

				deltaBufSize -= deltaLen;
				deltaBufPos += deltaLen;
				strLen -= deltaLen;

				if (deltaBufSize == 0) {
					writer.write(buf, 0, bufSize);
					deltaBufSize = bufSize;
					deltaBufPos = 0;
				}

				strPos = nextPos;
			}
		}

		if (deltaBufPos > 0) {
			writer.write(buf, 0, deltaBufPos);
		}

		// Flushing here pushes the data to the file before the caller clears the queue.
		writer.flush();
	}

	public int length() {
		return count.get();
	}

	public void clear() {
		queue.clear();
		count.set(0);
	}

	@Override
	public Iterator<String> iterator() {
		return queue.iterator();
	}


}
