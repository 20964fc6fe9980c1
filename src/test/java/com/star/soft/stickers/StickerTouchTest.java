/*
 * Drives a placed sticker with synthetic touches. A drag on the picture moves it, a drag from the
 * push handle turns and scales it about its centre, and a tap on the delete handle removes it. A
 * touch on the editor frame selects the sticker under the finger, and the opacity slider changes
 * only the newest sticker. photoWithSticker runs before each test, so one sticker already sits on
 * a 160 by 100 photo.
 */
package com.star.soft.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.star.soft.FlowTest;
import com.star.soft.bitmapUtils.Star_S_Utils;
import com.star.soft.eyemakeupphotoeditor.R;
import com.star.soft.eyemakeupphotoeditor.Star_S_EditorActivity;

import org.junit.Before;
import org.junit.Test;

public class StickerTouchTest extends FlowTest {
	/**
	 * Both fields are rebuilt for each test by photoWithSticker.
	 */
	private Star_S_EditorActivity editor;
	private Star_S_SingleFingerView sticker;

	@Before
	public void photoWithSticker() throws Exception {
		editor = editor(jpeg("photo.jpg", 160, 100, Color.BLUE, Color.BLUE));
		sticker = addSticker(editor, 0, 0);
	}

	/**
	 * The whole travel goes in a single MOVE, so the sticker must apply the full offset from the
	 * down point; UP lands at the end point.
	 */
	private static void drag(View view, float[] from, float dx, float dy) {
		touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(view, MotionEvent.ACTION_MOVE, from[0] + dx, from[1] + dy);
		touch(view, MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy);
	}

	@Test
	public void dragMovesTheStickerByTheFingersTravel() {
		View picture = sticker.findViewById(R.id.view);
		float x = picture.getX(), y = picture.getY();
		// Dragging from the picture's centre by (30, 20) must shift X and Y by exactly that and
		// leave rotation at 0.
		drag(sticker, centre(picture), 30, 20);
		assertEquals(x + 30, picture.getX(), 0.01f);
		assertEquals(y + 20, picture.getY(), 0.01f);
		assertEquals(0f, picture.getRotation(), 0.01f);
	}

	@Test
	public void dragOnThePushHandleTurnsAndEnlarges() {
		View picture = sticker.findViewById(R.id.view);
		float[] c = centre(picture), push = centre(sticker.findViewById(R.id.push_view));
		// From the bottom right corner to twice its distance straight below the centre.
		float d = (float) Math.hypot(push[0] - c[0], push[1] - c[1]);
		// The target keeps the centre fixed, doubles the finger's distance from it (d to 2d, hence
		// scale 2) and turns its direction to straight down, which the assert takes to be 45
		// degrees from the handle's start.
		drag(sticker, push, c[0] - push[0], c[1] + 2 * d - push[1]);
		assertEquals(45f, picture.getRotation(), 0.5f);
		assertEquals(2f, picture.getScaleX(), 0.01f);
		// The centre's x must stay put, and the handle must end at the target within half a pixel.
		assertEquals(c[0], centre(picture)[0], 0.01f);
		float[] moved = centre(sticker.findViewById(R.id.push_view));
		assertEquals(c[1] + 2 * d, moved[1], 0.5f);
	}

	@Test
	public void tapOnDeleteTakesTheStickerOff() {
		// A zero-length drag acts as a tap; the sticker must leave flEditor entirely.
		drag(sticker, centre(sticker.findViewById(R.id.push_delete)), 0, 0);
		assertNull(sticker.getParent());
		assertEquals(-1, ((android.view.ViewGroup) editor.findViewById(R.id.flEditor)).indexOfChild(sticker));
	}

	@Test
	public void touchingTheOlderStickerMovesTheHandlesAndHideHidesThem() {
		Star_S_SingleFingerView newer = addSticker(editor, R.id.btn_hair, 0);
		View picture = newer.findViewById(R.id.view);
		// Moving the newer sticker one picture width right clears it from the older one's left
		// side.
		drag(newer, centre(picture), picture.getWidth(), 0);
		// Left of the newer one, only the older one lies under the finger.
		float[] c = centre(sticker.findViewById(R.id.view));
		// The DOWN goes to flEditor, a third of a width left of the older centre, and must move
		// the handles onto the older sticker and hide the newer one's.
		touch(editor.findViewById(R.id.flEditor), MotionEvent.ACTION_DOWN, c[0] - picture.getWidth() / 3f, c[1]);
		assertEquals(View.VISIBLE, sticker.findViewById(R.id.push_view).getVisibility());
		assertEquals(View.INVISIBLE, newer.findViewById(R.id.push_view).getVisibility());

		// This static call names no sticker, yet must hide both handles of the selected one.
		Star_S_SingleFingerView.hidePushView();
		assertEquals(View.INVISIBLE, sticker.findViewById(R.id.push_view).getVisibility());
		assertEquals(View.INVISIBLE, sticker.findViewById(R.id.push_delete).getVisibility());
	}

	@Test
	public void sliderFadesOnlyTheNewestSticker() {
		Star_S_SingleFingerView newer = addSticker(editor, R.id.btn_mask, 1);
		((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(30);
		assertEquals(0.3f, newer.findViewById(R.id.view).getAlpha(), 0.001f);
		assertEquals(1f, newer.findViewById(R.id.push_view).getAlpha(), 0.001f);
		assertEquals(0.7f, sticker.findViewById(R.id.view).getAlpha(), 0.001f);
		assertEquals(30, Star_S_Utils.StickerOpaProgsVal);
	}

	@Test
	public void opacityOpensAndClosesTheSlider() {
		View slider = editor.findViewById(R.id.Include_opacitySliderview);
		ImageView opacity = editor.findViewById(R.id.btnOpacity);
		// Each click toggles the slider between VISIBLE and GONE and swaps the icon between
		// oppac_p and oppac_pu; the close button inside the slider also hides it.
		opacity.performClick();
		assertEquals(View.VISIBLE, slider.getVisibility());
		assertEquals(R.drawable.oppac_p, shadowOf(opacity.getDrawable()).getCreatedFromResId());
		opacity.performClick();
		assertEquals(View.GONE, slider.getVisibility());
		assertEquals(R.drawable.oppac_pu, shadowOf(opacity.getDrawable()).getCreatedFromResId());

		opacity.performClick();
		editor.findViewById(R.id.ib_seekbar_Close).performClick();
		assertEquals(View.GONE, slider.getVisibility());
	}
}
