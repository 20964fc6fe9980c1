package com.star.soft.bitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures sampled down to about the size they are shown at, and turns them upright by
 * their EXIF orientation.
 */
public class Star_S_BitmapCompression {

	/**
	 * Reads the picture at uri (content:// or file://) with its longer side sampled down by a
	 * power of two to near maxSize, turned upright.
	 */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize)
			throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream is = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(is, null, opts);
		is.close();

		int longer = Math.max(opts.outWidth, opts.outHeight);
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize(longer, longer, maxSize, maxSize);
		is = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
		is.close();

		is = context.getContentResolver().openInputStream(uri);
		int orientation = new ExifInterface(is).getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		is.close();
		return rotate(bitmap, orientation);
	}

	/**
	 * Decodes file sampled down by a power of two while it stays at least height x width.
	 */
	public static Bitmap decodeFile(File file, int height, int width) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

		int sample = sampleSize(opts.outWidth, opts.outHeight, width, height);
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	/**
	 * Turns bitmap by the EXIF orientation of file; without one it comes back as it was.
	 */
	public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
		try {
			int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			return rotate(bitmap, orientation);
		} catch (IOException e) {
			return bitmap;
		}
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int sample = 1;
		while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		return sample;
	}

	private static Bitmap rotate(Bitmap bitmap, int orientation) {
		int degrees;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
