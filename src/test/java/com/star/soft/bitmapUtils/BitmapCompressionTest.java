/*
 * The tests run both decode paths of Star_S_BitmapCompression on JPEGs written by FlowTest.jpeg.
 * They check that EXIF rotation turns the pixels, that a picture without the tag comes back as the
 * same instance, and the power-of-two sample sizes.
 */
package com.star.soft.bitmapUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.star.soft.FlowTest;

import org.junit.Test;

import java.io.File;

public class BitmapCompressionTest extends FlowTest {

	@Test
	public void exifRotatedPictureComesOutUpright() throws Exception {
		File file = jpeg("turned.jpg", 40, 20, Color.RED, Color.BLUE);
		ExifInterface exif = new ExifInterface(file.getAbsolutePath());
		// ORIENTATION_ROTATE_90 makes rotate turn by 90 degrees, so the 40x20 picture comes out as
		// 20x40.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		// A longer side of 40 is far below 470, so the sample size stays 1 and only the rotation
		// changes the size.
		Bitmap fromUri = Star_S_BitmapCompression.getCorrectlyOrientedImage(context, Uri.fromFile(file), 470);
		Bitmap fromFile = Star_S_BitmapCompression.adjustImageOrientation(file,
				Star_S_BitmapCompression.decodeFile(file, 470, 320));
		for (Bitmap upright : new Bitmap[] { fromUri, fromFile }) {
			// Turned a quarter clockwise, the left (red) half is on top.
			assertEquals(20, upright.getWidth());
			assertEquals(40, upright.getHeight());
			assertColor(Color.RED, upright.getPixel(10, 2));
			assertColor(Color.BLUE, upright.getPixel(10, 37));
		}
		Bitmap plain = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// A JPEG without an orientation tag reads as ORIENTATION_NORMAL, so rotate returns the
		// very bitmap passed in.
		assertSame(plain, Star_S_BitmapCompression.adjustImageOrientation(
				jpeg("plain.jpg", 4, 4, Color.RED, Color.RED), plain));
	}

	@Test
	public void largePictureComesOutSampledDown() throws Exception {
		File file = jpeg("large.jpg", 2000, 1000, Color.RED, Color.BLUE);
		// Longer side 2000 against 470: halving to 1000, then 500, both stay at least 470, and 250
		// does not, so the sample size is 4, giving 500x250.
		Bitmap byLongerSide = Star_S_BitmapCompression.getCorrectlyOrientedImage(context, Uri.fromFile(file), 470);
		assertEquals(500, byLongerSide.getWidth());
		assertEquals(250, byLongerSide.getHeight());
		// Against a width of 320 and a height of 470: sample 2 gives 1000x500, both large enough;
		// sample 4 gives a height of 250, below 470, so it stays at 2.
		Bitmap bySize = Star_S_BitmapCompression.decodeFile(file, 470, 320);
		assertEquals(1000, bySize.getWidth());
		assertEquals(500, bySize.getHeight());
	}
}
