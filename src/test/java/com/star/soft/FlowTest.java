package com.star.soft;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.star.soft.bitmapUtils.Star_S_Utils;
import com.star.soft.eyemakeupphotoeditor.R;
import com.star.soft.eyemakeupphotoeditor.Star_S_EditorActivity;
import com.star.soft.stickers.Star_S_SingleFingerView;
import com.star.soft.stickers.Star_S_StickerGridActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's flows as a user walks them, shared by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlowTest {
	protected final Context context = RuntimeEnvironment.getApplication();

	@After
	public void release() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		Star_S_EditorActivity.viewsList.clear();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles until the image view shows a bitmap, as Universal Image Loader posts it. */
	public static Bitmap awaitImage(ImageView view) throws InterruptedException {
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		return shown(view);
	}

	public static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Writes a w x h JPEG, its left half coloured left and its right half right. */
	protected File jpeg(String name, int w, int h, int left, int right) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(right);
		Paint paint = new Paint();
		paint.setColor(left);
		new Canvas(bitmap).drawRect(0, 0, w / 2, h, paint);
		File file = new File(context.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		return file;
	}

	/** Asserts that two colours are the same but for a JPEG's error. */
	public static void assertColor(int expected, int actual) {
		int diff = Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), diff < 40);
	}

	protected Star_S_EditorActivity editor(File photo) {
		Star_S_Utils.selectedImageUri = Uri.fromFile(photo);
		Star_S_EditorActivity editor = Robolectric.buildActivity(Star_S_EditorActivity.class).setup().get();
		idle();
		return editor;
	}

	/** Starts the activity that caller started last for a result. */
	public static <T extends Activity> T next(Activity caller, Class<T> type) {
		T activity = Robolectric.buildActivity(type,
				shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
		idle();
		return activity;
	}

	/** Hands the result of done back to caller, as the framework does when done finishes. */
	public static void handBack(Activity caller, Activity done) {
		ShadowActivity shadow = shadowOf(done);
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	public static Star_S_StickerGridActivity grid(Activity editor) {
		editor.findViewById(R.id.btnCrown).performClick();
		return next(editor, Star_S_StickerGridActivity.class);
	}

	/** Picks sticker item of the category button (0: the first category) through the grid. */
	public static Star_S_SingleFingerView addSticker(Activity editor, int category, int item) {
		Star_S_StickerGridActivity grid = grid(editor);
		if (category != 0) {
			grid.findViewById(category).performClick();
		}
		((GridView) grid.findViewById(R.id.gridView1)).performItemClick(null, item, item);
		handBack(editor, grid);
		ViewGroup flEditor = editor.findViewById(R.id.flEditor);
		return (Star_S_SingleFingerView) flEditor.getChildAt(flEditor.getChildCount() - 1);
	}

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The centre of a view, in its parent's coordinates. */
	public static float[] centre(View view) {
		return new float[] { view.getX() + view.getWidth() / 2f, view.getY() + view.getHeight() / 2f };
	}
}
