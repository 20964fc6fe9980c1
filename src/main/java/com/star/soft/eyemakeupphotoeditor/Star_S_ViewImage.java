package com.star.soft.eyemakeupphotoeditor;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.star.soft.bitmapUtils.Star_S_BaseActivity;

/**
 * Shows the saved picture at the extra imgPath.
 */
public class Star_S_ViewImage extends Star_S_BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_s_activity_viewimage);
		// The loader is the single instance shared through the base class, so it is initialised
		// only if no earlier screen did it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		ImageView imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
		imageLoader.displayImage("file://" + getIntent().getStringExtra("imgPath"), imgDisplay);
	}
}
