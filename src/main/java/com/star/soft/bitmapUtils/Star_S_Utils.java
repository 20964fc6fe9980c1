package com.star.soft.bitmapUtils;

import android.net.Uri;

/**
 * State shared between the screens.
 */
public class Star_S_Utils {
	/** Asset path of the title font. */
	public static String appFontTitle = "fonts/title_font.ttf";
	/** The picture the editor opens with; null means the camera's temp.jpg. */
	public static Uri selectedImageUri;
	/** The picture the crop screen opens with; null means the editor's temp2.jpg. */
	public static Uri selectedImageUri2;
	/** Alpha (0..1) that a new sticker starts with, matching the slider's first progress. */
	public static float StickerOpacity = 0.7f;
	/** The opacity slider's last progress (0..100). */
	public static int StickerOpaProgsVal = 70;
}
