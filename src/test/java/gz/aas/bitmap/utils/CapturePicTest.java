package gz.aas.bitmap.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import gz.aas.calc8words.com.Calc8WordsConfig;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Capturing the chart as a PNG, and the chart options read from the preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CapturePicTest {

	@Test
	public void savesViewAsPng() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		View v = new View(act);
		assertFalse(CapturePic.saveView(v, "unused.png")); // not laid out yet
		v.setBackgroundColor(Color.RED);
		v.layout(0, 0, 40, 20);
		File png = new File(System.getProperty("java.io.tmpdir"), "C8W_PIC_test.png");
		png.delete();
		assertTrue(CapturePic.saveView(v, png.getPath()));
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(png)) { in.read(head); }
		assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
		assertEquals(40, BitmapFactory.decodeFile(png.getPath()).getWidth());
	}

	@Test
	public void optionsFollowPreferences() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(Calc8WordsConfig.getAUTO_NAME_CHK(act));
		assertFalse(Calc8WordsConfig.getZI_WEI_CHK(act));
		PreferenceManager.getDefaultSharedPreferences(act).edit()
				.putBoolean(Calc8WordsConfig.KEY_ZI_WEI_CHK, true)
				.putBoolean(Calc8WordsConfig.KEY_AUTO_NAME_CHK, false).commit();
		assertTrue(Calc8WordsConfig.getZI_WEI_CHK(act));
		assertFalse(Calc8WordsConfig.getAUTO_NAME_CHK(act));
	}
}
