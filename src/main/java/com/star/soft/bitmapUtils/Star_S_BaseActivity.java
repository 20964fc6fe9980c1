/*
 * Abstract base activity that gives subclasses the shared ImageLoader singleton and an empty
 * options menu.
 */
package com.star.soft.bitmapUtils;

import android.app.Activity;
import android.view.Menu;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class Star_S_BaseActivity extends Activity
{
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning true lets the menu be shown even though no items are added.
		return true;
	}
	
}
