package com.star.soft;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Robolectric 4.18.1 lists the nested files of an asset folder where a device lists its entries:
 * this keeps the first path segment of each name, once, sorted as a device sorts them.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowFolderAssetManager extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		TreeSet<String> names = new TreeSet<>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
