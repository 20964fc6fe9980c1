/*
 * Before each test the editor opens on a blue 160x100 photo. A gallery pick is then played through
 * the editor's dialog and the results Robolectric hands back. The tests check that Done swaps in
 * the crop, that Back keeps photo and stickers, and that the dialog's second item starts nothing.
 */
package com.star.soft.eyemakeupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.star.soft.FlowTest;
import com.star.soft.bitmapUtils.Star_S_Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CropTest extends FlowTest {
	private Star_S_EditorActivity editor;

	@Before
	public void photoInTheEditor() throws Exception {
		editor = editor(jpeg("photo.jpg", 160, 100, Color.BLUE, Color.BLUE));
	}

	/** Gallery, then the dialog's item. */
	private void gallery(int item) {
		editor.findViewById(R.id.btnGallery).performClick();
		// Clicks an item on the dialog the gallery button just showed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Picks another picture in the gallery and opens the crop screen on it. */
	private Star_S_CropImageActivity2 cropScreen() throws Exception {
		gallery(0);
		// Takes the pick intent the editor started for a result, so next() below gets the crop
		// screen's intent.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri other = Uri.fromFile(jpeg("other.jpg", 200, 150, Color.RED, Color.GREEN));
		// Delivers the picked file as the framework would after a gallery pick.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(other));
		// The editor keeps the pick in selectedImageUri2 before starting the crop screen, which
		// reads it in onCreate.
		assertEquals(other, Star_S_Utils.selectedImageUri2);
		return next(editor, Star_S_CropImageActivity2.class);
	}

	private Bitmap photo() {
		return shown((ImageView) editor.findViewById(R.id.ivPhotoImage));
	}

	@Test
	public void doneReplacesThePhotoWithTheCrop() throws Exception {
		Star_S_CropImageActivity2 crop = cropScreen();
		// Read before Done from the same view, so it matches what Done writes to temp2.jpg.
		Bitmap expected = ((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage();
		crop.findViewById(R.id.btnDone).performClick();
		// Done clears the URI so the next crop screen reads temp2.jpg.
		assertNull(Star_S_Utils.selectedImageUri2);
		handBack(editor, crop);
		// The crop must be narrower than the 200-wide pick, so matching sizes prove the photo is
		// the crop and not the whole pick.
		assertTrue(expected.getWidth() < 200);
		assertEquals(expected.getWidth(), photo().getWidth());
		assertEquals(expected.getHeight(), photo().getHeight());
		// Compared within assertColor's tolerance, since the crop went through JPEG at quality 90.
		assertColor(expected.getPixel(1, 1), photo().getPixel(1, 1));
		assertColor(expected.getPixel(expected.getWidth() - 2, 1), photo().getPixel(photo().getWidth() - 2, 1));
	}

	@Test
	public void backFromTheCropScreenKeepsPhotoAndStickers() throws Exception {
		// A sticker is added first, so the child count below includes it.
		addSticker(editor, 0, 0);
		Bitmap before = photo();
		ViewGroup flEditor = editor.findViewById(R.id.flEditor);
		int children = flEditor.getChildCount();
		Star_S_CropImageActivity2 crop = cropScreen();
		// Back finishes without setResult, so the editor receives RESULT_CANCELED.
		crop.onBackPressed();
		handBack(editor, crop);
		// The same Bitmap instance, meaning the editor did not reload anything.
		assertSame(before, photo());
		assertEquals(children, flEditor.getChildCount());
	}

	@Test
	public void cancelInTheDialogStartsNothing() {
		gallery(1);
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
