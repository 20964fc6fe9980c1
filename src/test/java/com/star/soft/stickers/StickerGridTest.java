/*
 * Exercises the sticker picker opened from the editor. It starts on the "caps" category with two
 * asset stickers, category buttons swap the grid's contents, and a file under the app's
 * Stickers/<category> folder is listed after the assets. Picking, applying again or backing out
 * changes the editor's static viewsList. Placed stickers are compared against the static
 * Star_S_StickerGridActivity.bmp.
 */
package com.star.soft.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.star.soft.FlowTest;
import com.star.soft.eyemakeupphotoeditor.R;
import com.star.soft.eyemakeupphotoeditor.Star_S_EditorActivity;

import org.junit.Test;

import java.io.File;

public class StickerGridTest extends FlowTest {

	private Star_S_EditorActivity editor() throws Exception {
		return editor(jpeg("photo.jpg", 160, 100, Color.BLUE, Color.BLUE));
	}

	private static void assertPaths(Star_S_StickerGridActivity grid, String folder) {
		GridView gv = grid.findViewById(R.id.gridView1);
		assertEquals(2, gv.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			String path = ((Star_S_HsItem) gv.getAdapter().getItem(i)).path;
			assertTrue(path, path.startsWith("assets://photoeditorstickers/" + folder + "/"));
		}
	}

	@Test
	public void gridOpensOnTheFirstCategoryWithItsThumbnails() throws Exception {
		Star_S_StickerGridActivity grid = grid(editor());
		// The grid is started with the first category in its folderName extra.
		assertEquals("caps", grid.getIntent().getStringExtra("folderName"));
		assertPaths(grid, "caps");
		ViewGroup gv = grid.findViewById(R.id.gridView1);
		// The first cell's thumbnail is awaited rather than read at once, and must come out 64 px
		// wide.
		Bitmap thumb = awaitImage((ImageView) gv.getChildAt(0).findViewById(R.id.ivpip_tiny));
		assertEquals(64, thumb.getWidth());
	}

	@Test
	public void lastCategoryButtonFillsTheGridWithItsStickers() throws Exception {
		Star_S_StickerGridActivity grid = grid(editor());
		grid.findViewById(R.id.btn_tie).performClick();
		assertPaths(grid, "tie");
	}

	@Test
	public void savedStickerStaysWhenItsCategoryIsTapped() throws Exception {
		Star_S_EditorActivity editor = editor();
		File saved = new File(context.getFilesDir(), "Stickers/caps/saved.png");
		saved.getParentFile().mkdirs();
		// Asserting true proves the file did not exist before, so the count of 3 comes from this
		// file.
		assertTrue(saved.createNewFile());
		Star_S_StickerGridActivity grid = grid(editor);
		GridView gv = grid.findViewById(R.id.gridView1);
		assertEquals(3, gv.getAdapter().getCount());
		grid.findViewById(R.id.btn_caps).performClick();
		// Looked up again so the count reflects what the grid holds after the click.
		gv = grid.findViewById(R.id.gridView1);
		assertEquals(3, gv.getAdapter().getCount());
		assertEquals("file://" + saved.getAbsolutePath(), ((Star_S_HsItem) gv.getAdapter().getItem(2)).path);
	}

	@Test
	public void pickedStickerSitsOnThePhoto() throws Exception {
		Star_S_EditorActivity editor = editor();
		Star_S_SingleFingerView sticker = addSticker(editor, R.id.btn_lips, 1);
		// Each sticker's tag is its index in the editor's static viewsList.
		assertSame(sticker, Star_S_EditorActivity.viewsList.get((Integer) sticker.getTag()));
		ImageView picture = sticker.findViewById(R.id.view);
		assertTrue(shown(picture).sameAs(Star_S_StickerGridActivity.bmp));
		// A fresh sticker starts at 0.7 alpha with its push handle showing.
		assertEquals(0.7f, picture.getAlpha(), 0.001f);
		assertEquals(View.VISIBLE, sticker.findViewById(R.id.push_view).getVisibility());
	}

	@Test
	public void secondStickerTakesTheHandles() throws Exception {
		Star_S_EditorActivity editor = editor();
		Star_S_SingleFingerView first = addSticker(editor, 0, 0);
		Star_S_SingleFingerView second = addSticker(editor, R.id.btn_eyes, 0);
		// Adding a second sticker hides both handles of the first and shows them on the second.
		assertNotEquals(first, second);
		assertEquals(View.INVISIBLE, first.findViewById(R.id.push_view).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.push_delete).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.push_view).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.push_delete).getVisibility());
	}

	@Test
	public void applyAddsTheLastPickAgain() throws Exception {
		Star_S_EditorActivity editor = editor();
		addSticker(editor, 0, 1);
		Star_S_StickerGridActivity grid = grid(editor);
		// Apply with no new pick must place the last picked sticker again: after the result is
		// handed back, flEditor's last child shows bmp and viewsList grows from 1 to 2.
		grid.findViewById(R.id.btnApply).performClick();
		handBack(editor, grid);
		ViewGroup flEditor = editor.findViewById(R.id.flEditor);
		ImageView again = flEditor.getChildAt(flEditor.getChildCount() - 1).findViewById(R.id.view);
		assertEquals(2, Star_S_EditorActivity.viewsList.size());
		assertTrue(shown(again).sameAs(Star_S_StickerGridActivity.bmp));
	}

	@Test
	public void backClosesTheGridWithoutASticker() throws Exception {
		Star_S_EditorActivity editor = editor();
		Star_S_StickerGridActivity grid = grid(editor);
		grid.findViewById(R.id.btnBack).performClick();
		assertTrue(grid.isFinishing());
		// Back finishes with RESULT_CANCELED, and handing that back must leave viewsList empty.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
		handBack(editor, grid);
		assertEquals(0, Star_S_EditorActivity.viewsList.size());
	}
}
