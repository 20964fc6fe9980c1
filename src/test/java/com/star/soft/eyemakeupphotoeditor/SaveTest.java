/*
 * The tests save through the editor's Ok button and check the file's folder, name, size and
 * pixels, then open it in the viewer. They also check that a failed save leaves the editor open
 * with a toast. Other tests call TrimBitmap, scaleCenterCrop and both CopyStream methods directly
 * on built bitmaps and streams.
 */
package com.star.soft.eyemakeupphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.widget.ImageView;

import com.star.soft.FlowTest;
import com.star.soft.bitmapUtils.Star_S_helputility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Random;

public class SaveTest extends FlowTest {

	@Test
	public void okSavesPhotoAndStickerAndTheViewerShowsIt() throws Exception {
		Star_S_EditorActivity editor = editor(jpeg("photo.jpg", 160, 100, Color.BLUE, Color.BLUE));
		// Taken before saving, in the sticker's coordinates, to check later that the handle was
		// not drawn into the file.
		float[] delete = centre(addSticker(editor, 0, 0).findViewById(R.id.push_delete));
		ImageView photo = editor.findViewById(R.id.ivPhotoImage);
		// Mapping the drawable's bounds through the image matrix gives the rectangle the photo
		// fills inside its ImageView.
		RectF area = new RectF(photo.getDrawable().getBounds());
		photo.getImageMatrix().mapRect(area);

		editor.findViewById(R.id.btnOk).performClick();
		// The viewer's intent, carrying the saved path as imgPath.
		Intent view = shadowOf(editor).getNextStartedActivity();
		assertEquals(Star_S_ViewImage.class.getName(), view.getComponent().getClassName());
		File saved = new File(view.getStringExtra("imgPath"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Sticker Photo Editor"),
				saved.getParentFile());
		// The name is IPLSnap_ followed by one or more digits, then .jpg.
		assertTrue(saved.getName().matches("IPLSnap_\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		// The saved image is as large as the photo's drawn area, rounded to whole pixels.
		assertEquals(Math.round(area.width()), jpeg.getWidth());
		assertEquals(Math.round(area.height()), jpeg.getHeight());
		// The red cap at 0.7 over the blue photo in the middle; no delete handle at its corner.
		int middle = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
		// Red at 0.7 over blue gives red about 178 and blue about 77, hence the bounds 150 and
		// 110.
		assertTrue(Integer.toHexString(middle), Color.red(middle) > 150 && Color.blue(middle) < 110);
		// Shifted by the drawn area's offset, the delete handle's spot must show plain photo blue.
		assertColor(Color.BLUE, jpeg.getPixel(Math.round(delete[0] - area.left), Math.round(delete[1] - area.top)));
		assertTrue(editor.isFinishing());

		// Opened with the same intent the editor started; awaitImage polls because the loader
		// delivers the bitmap asynchronously.
		Star_S_ViewImage viewer = Robolectric.buildActivity(Star_S_ViewImage.class, view).setup().get();
		Bitmap shown = awaitImage((ImageView) viewer.findViewById(R.id.imgDisplay));
		assertEquals(jpeg.getWidth(), shown.getWidth());
		assertEquals(jpeg.getHeight(), shown.getHeight());
	}

	@Test
	public void failedSaveKeepsTheEditorOpen() throws Exception {
		Star_S_EditorActivity editor = editor(jpeg("photo.jpg", 160, 100, Color.BLUE, Color.BLUE));
		// delete succeeds only on an existing empty folder, so this also asserts the folder was
		// there; without it the save fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Sticker Photo Editor").delete());
		editor.findViewById(R.id.btnOk).performClick();
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
		// The exact toast text is checked.
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Pixels outside the inclusive rectangle stay fully transparent; when right is below left, or
	 * bottom below top, nothing is painted.
	 */
	private static Bitmap withContent(int w, int h, int left, int top, int right, int bottom) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int x = left; x <= right; x++) {
			for (int y = top; y <= bottom; y++) {
				bitmap.setPixel(x, y, Color.RED);
			}
		}
		return bitmap;
	}

	private static void assertTrimmedTo(int w, int h, Bitmap trimmed) {
		assertEquals(w, trimmed.getWidth());
		assertEquals(h, trimmed.getHeight());
		// Red at both corners shows the cut lies exactly on the content's edges.
		assertEquals(Color.RED, trimmed.getPixel(0, 0));
		assertEquals(Color.RED, trimmed.getPixel(w - 1, h - 1));
	}

	@Test
	public void trimBitmapCutsExactlyTheContent() {
		// Content in columns 2 to 5 and rows 3 to 5 gives 4x3.
		assertTrimmedTo(4, 3, Star_S_EditorActivity.TrimBitmap(withContent(10, 8, 2, 3, 5, 5)));
		assertTrimmedTo(10, 8, Star_S_EditorActivity.TrimBitmap(withContent(10, 8, 0, 0, 9, 7)));
		// A bitmap with no content cannot be trimmed to a positive size and must throw.
		assertThrows(IllegalArgumentException.class,
				() -> Star_S_EditorActivity.TrimBitmap(withContent(10, 8, 0, 0, -1, -1)));
	}

	@Test
	public void scaleCenterCropCoversAndCentres() {
		// Columns 0-99 green, 100-199 red, 200-299 blue, 300-399 yellow.
		Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		int[] colours = { Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW };
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 200; y++) {
				source.setPixel(x, y, colours[x / 100]);
			}
		}
		// Called on a plain instance; the method needs no activity lifecycle.
		Bitmap crop = new Star_S_EditorActivity().scaleCenterCrop(source, 300, 300);
		assertEquals(300, crop.getWidth());
		assertEquals(300, crop.getHeight());
		// Scaled by 1.5 to 600x300 and drawn from -150: source columns 100-299 fill it.
		assertColor(Color.RED, crop.getPixel(1, 1));
		// Crop column 148 maps back to source column (148+150)/1.5, about 198.7, which is still
		// red; column 151 maps to about 200.7, which is blue.
		assertColor(Color.RED, crop.getPixel(148, 298));
		assertColor(Color.BLUE, crop.getPixel(151, 1));
		assertColor(Color.BLUE, crop.getPixel(298, 298));
	}

	/** data, then a read that fails as a dropped connection does. */
	private static InputStream dropping(byte[] data) {
		// Yields every byte of data, then throws on the next read.
		return new SequenceInputStream(new ByteArrayInputStream(data), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("dropped");
			}
		});
	}

	@Test
	public void copyStreamCopiesPastItsBufferAndThrowsWhenAReadFails() throws IOException {
		byte[] data = new byte[5000];
		// Seeded, so every run copies the same 5000 bytes.
		new Random(7).nextBytes(data);
		ByteArrayOutputStream a = new ByteArrayOutputStream(), b = new ByteArrayOutputStream();
		// Both CopyStream methods, in bitmapUtils and customImageView, are held to the same
		// checks.
		Star_S_helputility.CopyStream(new ByteArrayInputStream(data), a);
		com.star.soft.customImageView.Star_S_helputility.CopyStream(new ByteArrayInputStream(data), b);
		assertArrayEquals(data, a.toByteArray());
		assertArrayEquals(data, b.toByteArray());
		// A failed read after all data has arrived must surface as an IOException.
		assertThrows(IOException.class, () -> Star_S_helputility.CopyStream(dropping(data), a));
		assertThrows(IOException.class,
				() -> com.star.soft.customImageView.Star_S_helputility.CopyStream(dropping(data), b));
	}
}
