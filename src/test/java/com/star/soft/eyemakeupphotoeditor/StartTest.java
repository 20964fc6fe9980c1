/*
 * Checks the app's entry flow under Robolectric: the launcher resolved from the package manager is
 * the main screen with Gallery and Camera buttons. A gallery pick or camera capture, returned as
 * an activity result, starts the editor showing that picture. A cancelled pick starts nothing, and
 * the editor's back control reopens the main screen while finishing itself. Each flow builds the
 * main activity, clicks a button, reads the intent its shadow recorded, feeds a result back with
 * receiveResult, then passes the next started intent to startedEditor.
 */
package com.star.soft.eyemakeupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;

import com.star.soft.FlowTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

public class StartTest extends FlowTest {

	/** The README's start: the launcher that the manifest names. */
	@Test
	public void launcherShowsItsTwoButtons() throws Exception {
		// The launch intent comes from the merged manifest, so the test follows whatever activity
		// is declared as launcher; its class is loaded by name and built with that same intent.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertEquals(Star_S_MainActivity.class, start.getClass());
		assertEquals("Gallery", ((Button) start.findViewById(R.id.btnStartGallery)).getText().toString());
		assertEquals("Camera", ((Button) start.findViewById(R.id.btnStartCamera)).getText().toString());
	}

	/**
	 * Robolectric only records started intents, so this checks that the recorded one targets the
	 * editor, builds the editor from it, and idles before returning it.
	 */
	private Star_S_EditorActivity startedEditor(Activity main) {
		Intent it = shadowOf(main).getNextStartedActivity();
		assertEquals(Star_S_EditorActivity.class.getName(), it.getComponent().getClassName());
		Star_S_EditorActivity editor = Robolectric.buildActivity(Star_S_EditorActivity.class, it).setup().get();
		idle();
		return editor;
	}

	/**
	 * Samples the middle row 2 px in from each side: for 120 by 80 that is (2,40) expected red and
	 * (117,40) expected blue, matching the colours each test passes to jpeg.
	 */
	private static void assertShows(Activity editor, int w, int h) {
		Bitmap photo = shown((ImageView) editor.findViewById(R.id.ivPhotoImage));
		assertEquals(w, photo.getWidth());
		assertEquals(h, photo.getHeight());
		assertColor(Color.RED, photo.getPixel(2, h / 2));
		assertColor(Color.BLUE, photo.getPixel(w - 3, h / 2));
	}

	@Test
	public void galleryPickOpensTheEditorOnThePicture() throws Exception {
		File picture = jpeg("pick.jpg", 120, 80, Color.RED, Color.BLUE);
		Star_S_MainActivity main = Robolectric.buildActivity(Star_S_MainActivity.class).setup().get();
		main.findViewById(R.id.btnStartGallery).performClick();
		// receiveResult later routes the result to main's onActivityResult under the request code
		// recorded with this intent.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// The picked picture comes back as the result's data Uri.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertShows(startedEditor(main), 120, 80);
	}

	@Test
	public void cameraPictureOpensTheEditorOnTemp() throws Exception {
		Star_S_MainActivity main = Robolectric.buildActivity(Star_S_MainActivity.class).setup().get();
		main.findViewById(R.id.btnStartCamera).performClick();
		Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture intent names its output file through EXTRA_OUTPUT, and it must be temp.jpg
		// in the app's files dir.
		File out = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(new File(context.getFilesDir(), "temp.jpg"), out);
		// Renaming a prepared JPEG onto that path plays the camera app's part; the result intent
		// is null, so the editor's 90 by 60 picture can only come from that file.
		jpeg("shot.jpg", 90, 60, Color.RED, Color.BLUE).renameTo(out);
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
		assertShows(startedEditor(main), 90, 60);
	}

	@Test
	public void cancelledPickStaysOnTheStartScreen() {
		Star_S_MainActivity main = Robolectric.buildActivity(Star_S_MainActivity.class).setup().get();
		main.findViewById(R.id.btnStartGallery).performClick();
		// The pick intent is taken off the queue first, so the assertNull sees only activities
		// started in answer to the cancel.
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void editorBackOpensTheStartScreen() throws Exception {
		// Back must both start the main screen and finish the editor.
		Star_S_EditorActivity editor = editor(jpeg("back.jpg", 60, 40, Color.RED, Color.BLUE));
		editor.findViewById(R.id.imageViewBack).performClick();
		assertEquals(Star_S_MainActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertEquals(true, editor.isFinishing());
	}
}
