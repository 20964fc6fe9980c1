/*
 * A sticker keeps its placement as a centre, scale and angle, and place() turns that into view
 * properties for the picture and the positions of the two handles. Touch events pick a mode on the
 * down event: delete, push, drag, or pass through when the finger is off the sticker. Moves update
 * the centre, or the scale and angle from the values saved at the down event, then place again.
 * The static shown field makes showPushView hide the previous sticker's handles.
 */
package com.star.soft.stickers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.star.soft.eyemakeupphotoeditor.R;

/**
 * A sticker on the photo. One finger on the picture drags it; one finger on the push handle turns
 * and resizes it about its centre; a tap on the delete handle takes it off its parent. The handles
 * show on one sticker at a time: the one touched or shown last.
 */
public class Star_S_SingleFingerView extends FrameLayout {
	/**
	 * DELETE only records that the finger went down on the delete handle; removal waits for the up
	 * event.
	 */
	private static final int NONE = 0, DRAG = 1, PUSH = 2, DELETE = 3;

	/** The sticker whose handles are shown, or null. */
	private static Star_S_SingleFingerView shown;

	private final ImageView mView, mPushView, mDeleteView;
	private final int imageWidth, imageHeight, pushWidth, pushHeight;
	/**
	 * The picture's top-left start in pixels, used only when centerInParent is false.
	 */
	private final float left, top;
	private final boolean centerInParent;

	/**
	 * Placement happens on the first size change only, so later resizes do not undo the user's
	 * moves.
	 */
	private boolean placed;
	/**
	 * The picture's centre in this view's coordinates, with scale and angle in degrees as applied
	 * to it.
	 */
	private float centerX, centerY, scale = 1, angle;

	private int mode = NONE;
	/**
	 * Saved at the push-handle down event, so each move computes scale and angle afresh from the
	 * start of the gesture.
	 */
	private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

	public Star_S_SingleFingerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Star_S_SingleFingerView);
		// Defaults are 100x100 px for the picture and 24x24 px for each handle.
		imageWidth = a.getDimensionPixelSize(R.styleable.Star_S_SingleFingerView_image_width, 100);
		imageHeight = a.getDimensionPixelSize(R.styleable.Star_S_SingleFingerView_image_height, 100);
		pushWidth = a.getDimensionPixelSize(R.styleable.Star_S_SingleFingerView_push_image_width, 24);
		pushHeight = a.getDimensionPixelSize(R.styleable.Star_S_SingleFingerView_push_image_height, 24);
		left = a.getDimension(R.styleable.Star_S_SingleFingerView_left, 0);
		top = a.getDimension(R.styleable.Star_S_SingleFingerView_top, 0);
		centerInParent = a.getBoolean(R.styleable.Star_S_SingleFingerView_centerInParent, false);
		// Added before the handles, so FrameLayout draws the handles on top of the picture.
		mView = addImage(R.id.view, a.getDrawable(R.styleable.Star_S_SingleFingerView_image),
				imageWidth, imageHeight);
		mPushView = addImage(R.id.push_view,
				a.getDrawable(R.styleable.Star_S_SingleFingerView_push_image), pushWidth, pushHeight);
		mDeleteView = addImage(R.id.push_delete,
				a.getDrawable(R.styleable.Star_S_SingleFingerView_push_deleteimage), pushWidth, pushHeight);
		a.recycle();
		// Handles start hidden until the sticker is touched or showPushView is called.
		setHandles(INVISIBLE);
	}

	private ImageView addImage(int id, Drawable drawable, int width, int height) {
		ImageView iv = new ImageView(getContext());
		iv.setId(id);
		iv.setImageDrawable(drawable);
		addView(iv, new LayoutParams(width, height));
		return iv;
	}

	public void setDrawable(Drawable drawable) {
		mView.setImageDrawable(drawable);
	}

	/** Sets the picture's alpha (0..1); the handles keep theirs. */
	public void setStickerAlpha(float alpha) {
		mView.setAlpha(alpha);
	}

	/** Hides the handles that are shown, on whichever sticker shows them. */
	public static void hidePushView() {
		if (shown != null) {
			shown.setHandles(INVISIBLE);
			shown = null;
		}
	}

	public void showPushView() {
		// Clears the previous holder first, which may be this very sticker.
		hidePushView();
		shown = this;
		setHandles(VISIBLE);
	}

	private void setHandles(int visibility) {
		mPushView.setVisibility(visibility);
		mDeleteView.setVisibility(visibility);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!placed) {
			placed = true;
			// Example: centerInParent in a 600x400 view gives (300, 200); otherwise left 10 with a
			// width of 100 gives centerX 60.
			centerX = centerInParent ? w / 2f : left + imageWidth / 2f;
			centerY = centerInParent ? h / 2f : top + imageHeight / 2f;
			place();
		}
	}

	/** Maps the picture's own coordinates, centred on 0, to this view's. */
	private Matrix transform() {
		// Scale, then rotate, then translate, matching the view's own scaling and rotation about
		// its default centre pivot, so hit tests agree with what is drawn.
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		m.postRotate(angle);
		m.postTranslate(centerX, centerY);
		return m;
	}

	private void place() {
		mView.setX(centerX - imageWidth / 2f);
		mView.setY(centerY - imageHeight / 2f);
		mView.setScaleX(scale);
		mView.setScaleY(scale);
		mView.setRotation(angle);
		// The picture's bottom-right corner (push handle) and top-left corner (delete handle),
		// relative to its centre.
		float[] corners = { imageWidth / 2f, imageHeight / 2f, -imageWidth / 2f, -imageHeight / 2f };
		transform().mapPoints(corners);
		// Example: a 100x100 picture, scale 2, angle 0, centre (200, 200) maps the push corner to
		// (300, 300), so a 24 px handle sits at (288, 288).
		mPushView.setX(corners[0] - pushWidth / 2f);
		mPushView.setY(corners[1] - pushHeight / 2f);
		mDeleteView.setX(corners[2] - pushWidth / 2f);
		mDeleteView.setY(corners[3] - pushHeight / 2f);
	}

	private boolean onHandle(View handle, float x, float y) {
		// An unrotated box test; a hidden handle never counts as hit.
		return handle.getVisibility() == VISIBLE && x >= handle.getX() && x < handle.getX() + pushWidth
				&& y >= handle.getY() && y < handle.getY() + pushHeight;
	}

	private boolean onPicture(float x, float y) {
		Matrix inverse = new Matrix();
		// Mapping the touch back into the picture's frame tests the turned and scaled picture by
		// its true outline rather than its bounding box.
		transform().invert(inverse);
		float[] p = { x, y };
		inverse.mapPoints(p);
		return Math.abs(p[0]) <= imageWidth / 2f && Math.abs(p[1]) <= imageHeight / 2f;
	}

	private float angleOf(float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Tested before the push handle, so the delete handle wins where the two overlap.
			if (onHandle(mDeleteView, x, y)) {
				mode = DELETE;
				return true;
			}
			if (onHandle(mPushView, x, y)) {
				mode = PUSH;
				// Distance and angle from the centre at the down event; later moves scale and turn
				// relative to these.
				startDistance = (float) Math.hypot(x - centerX, y - centerY);
				startAngle = angleOf(x, y);
				startScale = scale;
				startRotation = angle;
			} else if (onPicture(x, y)) {
				mode = DRAG;
			} else {
				// Not on this sticker: the touch goes on to the view beneath.
				return false;
			}
			// Starting point for the drag deltas of the first move.
			lastX = x;
			lastY = y;
			// Any touch that lands on this sticker moves the handles to it.
			showPushView();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				centerX += x - lastX;
				centerY += y - lastY;
			} else if (mode == PUSH) {
				// Example: down 50 px from the centre at scale 1, now 75 px away gives scale 1.5;
				// the angle adds how far the finger has turned about the centre since the down
				// event.
				scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
				angle = startRotation + angleOf(x, y) - startAngle;
			}
			lastX = x;
			lastY = y;
			// Runs on every move, whatever the mode, so the handles follow the picture.
			place();
			return true;
		case MotionEvent.ACTION_UP:
			// Removal needs the finger to lift still on the delete handle; sliding off it cancels
			// the delete.
			if (mode == DELETE && onHandle(mDeleteView, x, y)) {
				((ViewGroup) getParent()).removeView(this);
			}
			mode = NONE;
			return true;
		default:
			// Cancel and other actions reset the mode, so a later move does nothing until a new
			// down event.
			mode = NONE;
			return true;
		}
	}
}
