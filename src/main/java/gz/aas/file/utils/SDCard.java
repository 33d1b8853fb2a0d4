/*
 * Static helpers for external storage: copy one path to another, delete a path, and report the
 * external storage root when it is mounted. The methods share no state and can be called in any
 * order.
 */
package gz.aas.file.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDCard {

	/**
	 * Streams the source into the destination in 4 KB chunks, truncating any existing destination.
	 * Returns false and logs if either file cannot be opened or any read or write fails.
	 */
	public static boolean copyfile(String srFile, String dtFile) {
		try {
			File f1 = new File(srFile);
			File f2 = new File(dtFile);
			InputStream in = new FileInputStream(f1);
			try {
				// For Overwrite the file.
				OutputStream out = new FileOutputStream(f2);
				try {
					byte[] buf = new byte[1024 * 4];
					int len;
					// read returns -1 at end of stream, which ends the loop.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			Log.d("SDCard", "Copy file finish!");
			return true;
		} catch (FileNotFoundException ex) {
			Log.d("SDCard", "Error: File not found: " + ex.getMessage());
			return false;
		} catch (IOException e) {
			Log.d("SDCard", "Error:" + e.toString());
			return false;
		}
	}

	public static boolean deleteFile(String file) {
		File f2 = new File(file);
		return f2.delete();
	}

	// 获取SD卡的根目录路径，未挂载时返回null
	public static String getSDPath() {
		File sdDir = null;
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// 获取根目录
			sdDir = Environment.getExternalStorageDirectory();
		}
		if (sdDir != null)
			return sdDir.toString();
		else
			return null;
	}

}
