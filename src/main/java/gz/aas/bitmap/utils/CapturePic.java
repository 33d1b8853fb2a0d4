package gz.aas.bitmap.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a PNG file.
 */
public class CapturePic {

	/**
	 * Draws the view into a bitmap of its size and writes it to pngPath.
	 * Returns false when the view has no size yet or the file cannot be written.
	 */
	public static boolean saveView(View v, String pngPath) {
		if (v.getWidth() <= 0 || v.getHeight() <= 0) return false;
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(pngPath);
			return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			bmp.recycle();
			if (out != null) {
				try { out.close(); } catch (IOException e) { }
			}
		}
	}
}
