/*
 * The start screen's two buttons launch either a gallery pick for images or the camera. The camera
 * is told to write temp.jpg in external storage, or in the files directory when that is not
 * mounted. A RESULT_OK result stores the picked URI, or null after the camera, in
 * Star_S_Utils.selectedImageUri, which the editor opens with. It then starts the editor. Both
 * request codes come from the editor's constants.
 */
package com.star.soft.eyemakeupphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.star.soft.bitmapUtils.Star_S_Utils;

import java.io.File;

/**
 * The start screen: takes a photo from the gallery or the camera and opens the editor on it.
 */
public class Star_S_MainActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_s_activity_main);
		findViewById(R.id.btnStartGallery).setOnClickListener(this);
		findViewById(R.id.btnStartCamera).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view that calls this listener, not just the camera button, takes the camera
		// path.
		if (v.getId() == R.id.btnStartGallery) {
			Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			it.setType("image/*");
			startActivityForResult(it, Star_S_EditorActivity.RESULT_FROM_GALLERY);
		} else {
			// The camera writes where the editor's onCreate reads mFileTemp.
			File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? Environment.getExternalStorageDirectory() : getFilesDir();
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "temp.jpg")));
			startActivityForResult(it, Star_S_EditorActivity.RESULT_FROM_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or photo leaves the start screen as it is and opens nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == Star_S_EditorActivity.RESULT_FROM_GALLERY) {
			// The content URI of the picked image, which the editor decodes directly.
			Star_S_Utils.selectedImageUri = data.getData();
		} else {
			// Null tells the editor to read the camera's temp.jpg rather than a URI.
			Star_S_Utils.selectedImageUri = null;
		}
		startActivity(new Intent(this, Star_S_EditorActivity.class));
	}
}
