/*
 * Small static helpers for the tracer: checking that external storage is mounted and how much
 * space it has, testing bit flags, deleting a folder tree, creating date formats, and holding
 * storage size figures.
 */
package com.tencent.open.tracer;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;

public class TracerUtils {
	
	public final static class SdCardUtil {

        public static boolean isMounted() {
            final String status = Environment.getExternalStorageState();
            // Read-only mounts count as mounted too.
            return (Environment.MEDIA_MOUNTED.equals(status) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(status));
        }

        public static StorageInfo getStorageInfo() {
            if (!isMounted()) {
                return null;
            }

            // Returns null when storage is not mounted; getLogDirectory treats that as no space.
            return StorageInfo.fromFile(Environment.getExternalStorageDirectory());
        }
    }
	
	
	public final static class FlagUtil {

        public static final boolean isFlagSet(int flags, int target) {

            // Every bit of target must be set: flags 0b0110 with target 0b0010 gives true, with
            // target 0b1010 gives false. A target of 0 always gives true.
            return (target == (flags & target));
        }
    }
	
	public final static class FileUtil {
        public static boolean deleteRecursively(File file) {
            if (file == null) {
                return false;
            }

            if (file.isFile()) {
                // A file that cannot be deleted now is marked for deletion when the VM exits, and
                // false is returned.
                if (!file.delete()) {
                    file.deleteOnExit();
                    return false;
                }
                return true;

            } else if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                // A folder that cannot be listed is left in place.
                if (subFiles == null) {
                    return false;
                }
                for (File eachFile : subFiles) {
                    deleteRecursively(eachFile);
                }
                // The results for the children are ignored; if any child remains, deleting the
                // folder fails and false is returned.
                return file.delete();
            }

            return false;
        }
    }
	
	
	
	 public final static class DateFormats {

	        public static SimpleDateFormat createFormat(String format) {

	            // Each call makes a new format in the default locale.
	            return new SimpleDateFormat(format);
	        }
	    }
	 
	 public static class StorageInfo {
	        private File file;
	        private long totalBytes;
	        private long availableBytes;
	        public File getFile() {
	            return file;
	        }
	        public void setFile(File file) {
	            this.file = file;
	        }
	        public long getTotalBytes() {
	            return totalBytes;
	        }
	        public void setTotalBytes(long totalBytes) {
	            this.totalBytes = totalBytes;
	        }
	        public long getAvailableBytes() {
	            return availableBytes;
	        }
	        public void setAvailableBytes(long availableBytes) {
	            this.availableBytes = availableBytes;
	        }

	        public static StorageInfo fromFile(File file) {
	            StorageInfo info = new StorageInfo();
	            info.setFile(file);
	            StatFs stat = new StatFs(file.getAbsolutePath());
	            // The block values are held as longs before multiplying, so byte totals past the
	            // int range stay correct.
	            long blockSize = stat.getBlockSize();
	            long blockCount = stat.getBlockCount();
	            // Counts only the blocks apps may use, not every free block.
	            long freeBlocks = stat.getAvailableBlocks();

	            info.setTotalBytes(blockCount * blockSize);
	            info.setAvailableBytes(freeBlocks * blockSize);

	            return info;
	        }

	        @Override
	        public String toString() {
	            // Prints as [path : available / total], in bytes.
	            return String.format("[%s : %d / %d]", getFile().getAbsolutePath(), getAvailableBytes(), getTotalBytes());
	        }
	    }
}
