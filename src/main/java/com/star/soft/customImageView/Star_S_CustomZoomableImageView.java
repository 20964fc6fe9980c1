package com.star.soft.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's image view, as its layout holds it.
 */
public class Star_S_CustomZoomableImageView extends ImageView {

	public Star_S_CustomZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
