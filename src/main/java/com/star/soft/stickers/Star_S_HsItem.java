package com.star.soft.stickers;

/**
 * One sticker of the grid: its image loader path and whether it can be picked.
 */
public class Star_S_HsItem {
	String path;
	boolean isAvailable;

	public Star_S_HsItem(String path, boolean isAvailable) {
		this.path = path;
		this.isAvailable = isAvailable;
	}
}
