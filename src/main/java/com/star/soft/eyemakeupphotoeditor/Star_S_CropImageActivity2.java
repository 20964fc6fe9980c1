/*
 * The crop screen's onCreate builds temp2.jpg in external storage when it is mounted, else in the
 * app's files directory, and loads the picture to crop. That picture is the one at
 * selectedImageUri2 when it is set, else temp2.jpg itself. Done overwrites temp2.jpg with the crop
 * as a JPEG, clears selectedImageUri2 and finishes with RESULT_OK. A read or write failure is
 * logged and the screen finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.star.soft.eyemakeupphotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.edmodo.cropper.CropImageView;
import com.star.soft.bitmapUtils.Star_S_BitmapCompression;
import com.star.soft.bitmapUtils.Star_S_Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen: shows the picked picture and, on Done, writes the cropped part to the file the
 * editor reads as mFileTemp2.
 */
public class Star_S_CropImageActivity2 extends Activity implements OnClickListener {
	CropImageView cropImageView;
	/**
	 * Both the fallback source and the output of Done, so a second crop without a new pick starts
	 * from the last crop.
	 */
	File mFileTemp2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_s_new_crop_activity);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		findViewById(R.id.btnDone).setOnClickListener(this);

		// Chosen as the editor's onCreate chooses it.
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : getFilesDir();
		mFileTemp2 = new File(dir, "temp2.jpg");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		Bitmap bitmap;
		try {
			// Set when a picture was picked from the gallery; its longer side is sampled down by
			// powers of two while it stays at least the screen height.
			if (Star_S_Utils.selectedImageUri2 != null) {
				bitmap = Star_S_BitmapCompression.getCorrectlyOrientedImage(
						getApplicationContext(), Star_S_Utils.selectedImageUri2, dm.heightPixels);
			} else {
				// Sampled down while the decoded picture stays at least the screen's width wide
				// and its height tall; note the height comes before the width in decodeFile's
				// arguments.
				bitmap = Star_S_BitmapCompression.adjustImageOrientation(mFileTemp2,
						Star_S_BitmapCompression.decodeFile(mFileTemp2, dm.heightPixels, dm.widthPixels));
			}
		} catch (IOException e) {
			// No setResult before finish, so the caller sees RESULT_CANCELED and keeps what it
			// had.
			Log.e("Star_S_CropImageActivity2", "cannot read the picture", e);
			finish();
			return;
		}
		cropImageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		try {
			// Opening the stream truncates temp2.jpg, which may be the very file the crop was
			// loaded from; the bitmap is already in memory, so that is harmless.
			FileOutputStream out = new FileOutputStream(mFileTemp2);
			// Quality 90 of 100, so the editor reads back a lossy copy of the crop.
			cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			// The result stays RESULT_CANCELED, and temp2.jpg may be left truncated.
			Log.e("Star_S_CropImageActivity2", "cannot write " + mFileTemp2, e);
			finish();
			return;
		}
		// The editor then reads the crop from mFileTemp2.
		Star_S_Utils.selectedImageUri2 = null;
		// Runs only after the crop is written; clearing selectedImageUri2 first means the next
		// crop screen falls back to temp2.jpg.
		setResult(RESULT_OK);
		finish();
	}
}
