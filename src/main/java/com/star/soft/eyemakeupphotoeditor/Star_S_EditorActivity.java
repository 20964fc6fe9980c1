/*
 * An Android screen that shows a decoded photo inside a FrameLayout, lets the user stack sticker
 * views on it and set the newest sticker's opacity, and saves the composed frame as a JPEG. The
 * photo comes from Star_S_Utils.selectedImageUri when set, otherwise from a temp.jpg file.
 * Replacing the photo is a chain of results: the gallery result starts the crop activity with
 * BACK_FROM_ACTIVITY, and that result reloads the photo from Star_S_Utils.selectedImageUri2 or
 * temp2.jpg. Saving captures flEditor's drawing cache, trims fully transparent borders, writes
 * under a folder named after the app, asks the media scanner to index the file and opens the
 * viewer. State is shared through static fields here, in Star_S_Utils and in
 * Star_S_StickerGridActivity.bmp.
 */
package com.star.soft.eyemakeupphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.star.soft.bitmapUtils.Star_S_BitmapCompression;
import com.star.soft.bitmapUtils.Star_S_Utils;
import com.star.soft.customImageView.Star_S_CustomZoomableImageView;
import com.star.soft.stickers.Star_S_SingleFingerView;
import com.star.soft.stickers.Star_S_StickerGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Implements OnClickListener so the crown, opacity, gallery and seek bar close buttons all share
 * one onClick, which dispatches on the view id.
 */
public class Star_S_EditorActivity extends Activity implements OnClickListener {
	Star_S_CustomZoomableImageView CustomZoomView;
	/**
	 * Request codes given to startActivityForResult and matched in onActivityResult's switch, so
	 * each must stay distinct.
	 */
	public static final int RESULT_FROM_CAMERA = 1;
	public static final int RESULT_FROM_GALLERY = 2;
	public static final int RESULT_FROM_STICKER = 4;
	public static final int RESULT_FROM_BACK_GRID = 7;
	public static final int BACK_FROM_ACTIVITY = 98;

	/**
	 * Static, so other classes can read the last saved, trimmed bitmap without a reference to this
	 * activity.
	 */
	public static Bitmap selectedImg;
	/**
	 * Each sticker added in onActivityResult, in insertion order; a sticker's tag is the list size
	 * just before it was added, which equals its index.
	 */
	public static ArrayList<Star_S_SingleFingerView> viewsList = new ArrayList<Star_S_SingleFingerView>();
	public ImageView mPushView, mPushDelete;

	private ProgressDialog pd;
	private Uri mImageSavedUri;
	String FOLDER_NAME;
	String path;
	String[] StickerFolder;
	Bitmap croppedImage, croppedEditImage;
	
	Animation Anim;

	String pathsign;
	File file, mGalleryFolder;
	File mFileTemp;

	File mFileTemp2;

	String Tag = Star_S_EditorActivity.class.getSimpleName();

	FrameLayout.LayoutParams params;

	ImageView btnOpacity, btnSave, btnback;

	Button btnShare, btnEditGallery, btnEditSticker,
			btnEditStickerOpacity;

	Typeface typefaceTitle;

	// Include SeekBar
	LinearLayout llseekbar;
	SeekBar Opacity_seekBar;
	ImageButton ib_seekbar_Close;
	TextView textViewTitle;
	LinearLayout Include_LL_Seekbar, ll_container;

	Uri screenshotUri, mImageUri;

	Matrix matrix = new Matrix();

	/**
	 * Index in viewsList of the sticker added most recently.
	 */
	public static int selectedPos;
	/**
	 * Sizes read from the decoded bitmaps; the rescale that follows uses them unchanged, so it
	 * keeps the same dimensions.
	 */
	int BitWidth, BitHeight, BitWidth2, BitHeight2;

	Uri selectedImageUri2, selectedImageUri;

	String applicationName;

	DisplayMetrics Dm;
	/**
	 * Screen pixel sizes; h bounds the decode of URI images, and h and w bound the decode of temp
	 * files.
	 */
	int h, w;

	FrameLayout flEditor;
	/**
	 * Newest sticker; the opacity seek bar and the save button act only on it and skip their
	 * sticker steps while it is null.
	 */
	Star_S_SingleFingerView sfv;
	ImageView btnGallery, btnCrown, ivPhotoImages;

	ZoomControls ZoomControls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_s_editor_activity);

		Log.d(Tag, "Name Of Tag is : " + Tag);

		// Don't Sleep Screen On
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Get Display Metrices
		Dm = new DisplayMetrics();
		// Metrics are read before decoding because h and w set the decode bounds.
		getWindowManager().getDefaultDisplay().getMetrics(Dm);

		h = Dm.heightPixels;
		w = Dm.widthPixels;

		typefaceTitle = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), Star_S_Utils.appFontTitle);

		applicationName = getResources().getString(R.string.app_name);

		// createFolders builds the folder name from applicationName, so the name must be loaded
		// first.
		mGalleryFolder = createFolders();

		String state2 = Environment.getExternalStorageState();
		// Temp files live on external storage when it is mounted, otherwise in the app's private
		// files directory; temp.jpg is onCreate's fallback source and temp2.jpg is the fallback
		// after the crop round trip.
		if (Environment.MEDIA_MOUNTED.equals(state2)) {
			mFileTemp2 = new File(Environment.getExternalStorageDirectory(),
					"temp2.jpg");
		} else {
			mFileTemp2 = new File(getFilesDir(), "temp2.jpg");
		}

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		}

		if (Star_S_Utils.selectedImageUri != null) {
			selectedImageUri = Star_S_Utils.selectedImageUri;
			// Convert to bitmap
			try {
				croppedImage = Star_S_BitmapCompression
						.getCorrectlyOrientedImage(
								getApplicationContext(), selectedImageUri, h);
				BitWidth = croppedImage.getWidth();
				BitHeight = croppedImage.getHeight();
				Log.d(Tag, "bit width" + BitWidth);
				Log.d(Tag, "bit height" + BitHeight);
				// Scaling to its own width and height keeps the size; the copy gives a mutable
				// ARGB_8888 bitmap for display.
				croppedImage = Bitmap.createScaledBitmap(croppedImage,
						BitWidth, BitHeight, false);
				croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				e.printStackTrace();
				// croppedImage keeps whatever value it had, so the ImageView can start empty.
				Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
			}
		} else {
			croppedImage = Star_S_BitmapCompression.decodeFile(mFileTemp, h, w);
			croppedImage = Star_S_BitmapCompression.adjustImageOrientation(
					mFileTemp, croppedImage);
			BitWidth = croppedImage.getWidth();
			BitHeight = croppedImage.getHeight();

			croppedImage = Bitmap.createScaledBitmap(croppedImage, BitWidth,
					BitHeight, false);

			croppedImage = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
		}

		try {
			// Names of asset subfolders; the crown button passes only the first one to the sticker
			// grid.
			StickerFolder = getAssets().list("photoeditorstickers");
		} catch (IOException e1) {
		}

		// Runs after decoding because it puts croppedImage into the ImageView.
		FIND_VIEW_BY_ID();

	}

	// SIGNATUR SAVE FUNCTION
	@SuppressLint("SdCardPath")
	private void savesign() {

		// Writes the captured frame as PNG to Android/data/<package>/sign<n>.png with n from 0 to
		// 99, so there are at most 100 distinct names and a repeat replaces the older file.
		// pathsign keeps the full path. Errors are only printed.
		String root = Environment.getExternalStorageDirectory() + "/"
				+ "Android/data" + "/"
				+ getApplicationContext().getPackageName();

		File myDir = new File(root);
		myDir.mkdirs();
		Random generator = new Random();
		int n = generator.nextInt(100);
		String fname1 = "sign" + n + ".png";
		File file1 = new File(myDir, fname1);
		pathsign = root + "/" + fname1;
		if (file1.exists())
			file1.delete();
		try {
			FileOutputStream out1 = new FileOutputStream(file1);

			Bitmap bmnew = getFrameBitmap();
			bmnew.compress(Bitmap.CompressFormat.PNG, 100, out1);

			out1.flush();
			out1.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Binds views and listeners; must run after setContentView and after croppedImage is decoded.
	 */
	private void FIND_VIEW_BY_ID() {

		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		// flEditor
		flEditor = (FrameLayout) findViewById(R.id.flEditor);
		ivPhotoImages = (ImageView) findViewById(R.id.ivPhotoImage);
		ivPhotoImages.setImageBitmap(croppedImage);
		// Logged before the first layout pass, so these sizes read 0.
		Log.d(Tag, "ivPhotoImages width" + ivPhotoImages.getWidth());
		Log.d(Tag, "ivPhotoImages height" + ivPhotoImages.getHeight());
		// btnSave
		btnSave = (ImageView) findViewById(R.id.btnOk);
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sfv != null)
					Star_S_SingleFingerView.hidePushView();

				// saveImage captures flEditor as currently drawn, so the push view is hidden
				// before this call. A failed save keeps the editor open.
				if (!saveImage()) {
					Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
					return;
				}
				// file is the JPEG saveImage just wrote; finish removes the editor, so back from
				// the viewer does not return here.
				Intent nv=new Intent(getApplicationContext(), Star_S_ViewImage.class);
				nv.putExtra("imgPath",file.getAbsolutePath());
				startActivity(nv);
				finish();
			}
		});
		
		//Back Button
		btnback=(ImageView)findViewById(R.id.imageViewBack);
		btnback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back arrow follows the same path as the system back key, returning to the
				// main screen.
				onBackPressed();
				
			}
		});

		btnCrown = (ImageView) findViewById(R.id.btnCrown);
		btnCrown.setOnClickListener(this);

		btnOpacity = (ImageView) findViewById(R.id.btnOpacity);
		btnOpacity.setOnClickListener(this);

		btnGallery = (ImageView) findViewById(R.id.btnGallery);
		btnGallery.setOnClickListener(this);

		// --------------Custom ImageView---------------
		CustomZoomView = (Star_S_CustomZoomableImageView) findViewById(R.id.ZoomableImageView);

		// Screen-sized parameters, centred with zero margins.
		params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = 0;
		params.topMargin = 0;
		params.gravity = Gravity.CENTER;

		// ---------Seek Bar Widgets---------------//
		ib_seekbar_Close = (ImageButton) findViewById(R.id.ib_seekbar_Close);
		ib_seekbar_Close.setOnClickListener(this);

		Include_LL_Seekbar = (LinearLayout) findViewById(R.id.Include_opacitySliderview);
		llseekbar = (LinearLayout) findViewById(R.id.ll_slider_view);

		Opacity_seekBar = (SeekBar) findViewById(R.id.slider_view_seek_bar);
		// Progress 70 holds because the seek bar's default max is already 100; setting a smaller
		// max first would clamp it.
		Opacity_seekBar.setProgress(70);
		Opacity_seekBar.setMax(100);
		Opacity_seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar1) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				if (sfv != null) {
					// Maps progress 0..100 to alpha 0.0..1.0, for example 70 gives 0.7; the raw
					// progress is stored in Star_S_Utils.StickerOpaProgsVal.
					float alpha = progress / 100.0f;
					sfv.setStickerAlpha(alpha);
					Star_S_Utils.StickerOpaProgsVal = progress;
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGallery:
			selectGalleryPhoto();

			break;

		case R.id.btnCrown:
			Intent it = new Intent(Star_S_EditorActivity.this,
					Star_S_StickerGridActivity.class);
			// The grid's result arrives with RESULT_FROM_STICKER, and the chosen image is read
			// from the static Star_S_StickerGridActivity.bmp.
			it.putExtra("folderName", StickerFolder[0]);
			startActivityForResult(it, RESULT_FROM_STICKER);

			break;

		case R.id.btnOpacity:
			Opacity_seekbar_open_close();
			break;
		case R.id.ib_seekbar_Close:

			// Hides the panel only when it is visible, with the 200 ms close animation.
			if (Include_LL_Seekbar.getVisibility() == View.VISIBLE) {
				Include_LL_Seekbar.setVisibility(View.GONE);
				Anim = AnimationUtils.loadAnimation(this, R.anim.close_menu);
				Anim.setDuration(200);
				Include_LL_Seekbar.startAnimation(Anim);
			}
			break;
		}
	}

	private void Opacity_seekbar_open_close() {
		// Any visibility other than GONE, INVISIBLE included, counts as open, so the click closes
		// the panel. Each branch swaps the icon and plays a 200 ms animation.
		if (Include_LL_Seekbar.getVisibility() == View.GONE) {
			btnOpacity.setImageResource(R.drawable.oppac_p);
			Include_LL_Seekbar.setVisibility(View.VISIBLE);
			Anim = AnimationUtils.loadAnimation(this, R.anim.open_menu);
			Anim.setDuration(200);
			Include_LL_Seekbar.startAnimation(Anim);

		} else {
			btnOpacity.setImageResource(R.drawable.oppac_pu);
			Include_LL_Seekbar.setVisibility(View.GONE);
			Anim = AnimationUtils.loadAnimation(this, R.anim.close_menu);
			Anim.setDuration(200);
			Include_LL_Seekbar.startAnimation(Anim);
		}
	}

	/**
	 * Returns the app-named folder on external storage, creating it if needed. It falls back to
	 * the storage root when the base is null or mkdirs fails; an existing folder is returned as it
	 * is.
	 */
	private File createFolders() {

		File baseDir;
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			baseDir = Environment.getExternalStorageDirectory();
		else
			baseDir = Environment.getExternalStorageDirectory();

		File aviaryFolder;
		if (baseDir == null) {
			aviaryFolder = Environment.getExternalStorageDirectory();
		} else {
			aviaryFolder = new File(baseDir, applicationName);

			if (!aviaryFolder.exists()) {
				if (!aviaryFolder.mkdirs()) {
					aviaryFolder = Environment.getExternalStorageDirectory();
				}
			}
		}
		return aviaryFolder;

	}

	public Bitmap getFrameBitmap() {

		flEditor.postInvalidate();
		flEditor.setDrawingCacheEnabled(true);
		flEditor.buildDrawingCache();

		// The cache is copied into a new bitmap before destroyDrawingCache, so the result does not
		// depend on the cache that is released right after.
		Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
		flEditor.destroyDrawingCache();
		return bm;
	}

	// Autocrop Function
	public static Bitmap TrimBitmap(Bitmap bmp) {
		// Four scans, one from each edge, find the first column or row with a non-zero pixel; each
		// calls getPixel, so a nearly empty bitmap can cost up to width times height reads per
		// scan. For a 10x10 bitmap with content only in columns 3..6 and rows 2..8: smallX 3, bigX
		// 6, smallY 2, bigY 8, giving a 4x7 crop at (3,2).
		int imgHeight = bmp.getHeight();
		int imgWidth = bmp.getWidth();

		// LOOP THROUGH AND FIND X
		// -1 means no column with content found yet, so content in column 0 ends the scan there.
		int smallX = -1;
		for (int x = 0; x < imgWidth && smallX == -1; ++x) {
			for (int y = 0; y < imgHeight; ++y) {
				if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
					smallX = x;
					break;
				}
			}
		}

		// LOOP THROUGH AND FIND BIGGEST X
		int bigX = 0;
		for (int x = imgWidth - 1; x >= 0 && bigX == 0; --x) {
			for (int y = 0; y < imgHeight; ++y) {
				if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
					bigX = x;
					break;
				}
			}
		}

		// LOOP THROUGH AND FIND y
		int smallY = -1;
		for (int y = 0; y < imgHeight && smallY == -1; ++y) {
			for (int x = 0; x < imgWidth; ++x) {
				if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
					smallY = y;
					break;
				}
			}
		}

		// LOOP THROUGH AND FIND BIGGEST Y
		int bigY = 0;
		for (int y = imgHeight - 1; y >= 0 && bigY == 0; --y) {
			for (int x = 0; x < imgWidth; ++x) {
				if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
					bigY = y;
					break;
				}
			}
		}

		// Each of the four scans stops at the first column or row holding any non-zero pixel, and
		// 0 is fully transparent black. The rectangle takes both end columns and rows. If every
		// pixel is 0, smallX stays -1, which createBitmap rejects. saveImage's catch then returns
		// false.
		return Bitmap.createBitmap(bmp, smallX, smallY, (bigX - smallX + 1),
				(bigY - smallY + 1));
	}

	// save bitmap to path
	@SuppressWarnings("unused")
	private boolean saveImage() {

		// Each call builds a new timestamped name, so file and path point at this attempt even
		// when it fails.
		path = getOutPutPath();
		file = new File(path);

		// Names differ by millisecond, and a same-millisecond clash is deleted first so the write
		// starts from an empty file.
		if (file.exists()) {
			file.delete();
		}

		try {

			// Captures the frame as drawn now, trims fully transparent edges and writes JPEG at
			// quality 80; any exception along the way makes the method return false.
			selectedImg = getFrameBitmap();
			mImageSavedUri = Uri.parse("file://" + file.getPath());
			FileOutputStream fos = new FileOutputStream(file);
			selectedImg = TrimBitmap(selectedImg);
			selectedImg
					.compress(Bitmap.CompressFormat.JPEG, 80, fos);

			fos.flush();
			fos.close();

			// The file is indexed both through MediaScannerConnection and through the scan
			// broadcast in refreshGallery.
			MediaScannerConnection.scanFile(this,
					new String[] { file.getAbsolutePath() },
					new String[] { "image/jpeg" }, null);
			refreshGallery(file);

			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void refreshGallery(File file) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);
	}

	public String getOutPutPath() {

		// Same folder as createFolders' normal result, for example <storage>/<app
		// name>/IPLSnap_<millis>.jpg.
		return Environment.getExternalStorageDirectory() + "/"
				+ applicationName + "/IPLSnap_" + System.currentTimeMillis()
				+ ".jpg";
	}

	private void selectGalleryPhoto() {

		final CharSequence[] options = {"Choose from Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Star_S_EditorActivity.this);
		builder.setTitle("Select Image From...!");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Matches on the option label, so changing the text in the options array also
				// requires changing it here.
				if (options[item].equals("Choose from Gallery")) {

					Intent it_gallary = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					it_gallary.setType("image/*");
					startActivityForResult(it_gallary, RESULT_FROM_GALLERY);

					Log.d(Tag, "RESULT_FROM_GALLERY");
				} else {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled pick, crop or sticker choice leaves the screen
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

			case RESULT_FROM_CAMERA:
				// Clearing the URI makes the later BACK_FROM_ACTIVITY branch load temp2.jpg
				// instead.
				Star_S_Utils.selectedImageUri2 = null;
				Intent intent1 = new Intent(getApplicationContext(),
						Star_S_CropImageActivity2.class);
				intent1.putExtra("isFromMain2", true);
				startActivityForResult(intent1, BACK_FROM_ACTIVITY);
				break;

			case RESULT_FROM_GALLERY:
				selectedImageUri2 = data.getData();
				// The picked URI goes into Star_S_Utils for the crop activity, and its result
				// comes back here as BACK_FROM_ACTIVITY.
				Star_S_Utils.selectedImageUri2 = selectedImageUri2;
				Intent intent2 = new Intent(getApplicationContext(),
						Star_S_CropImageActivity2.class);
				intent2.putExtra("isFromMain2", true);
				startActivityForResult(intent2, BACK_FROM_ACTIVITY);
				Log.d(Tag, "BACK_FROM_ACTIVITY");
				break;

			case BACK_FROM_ACTIVITY:
				Log.d(Tag, "In BACK_FROM_ACTIVITY Yes*****");

				// A non-null URI is loaded with a decode bounded by h; otherwise temp2.jpg is
				// decoded within h and w and its orientation adjusted. Either way croppedImage is
				// replaced, while stickers already in flEditor stay.
				if (Star_S_Utils.selectedImageUri2 != null) {
					Log.d(Tag, "Utils.selectedImageUri2 "
							+ Star_S_Utils.selectedImageUri2);
					selectedImageUri2 = Star_S_Utils.selectedImageUri2;
					Log.d(Tag, "selectedImageUri2 " + selectedImageUri2);
					try {
						croppedEditImage = Star_S_BitmapCompression
								.getCorrectlyOrientedImage(
										getApplicationContext(),
										selectedImageUri2, h);
						BitWidth2 = croppedEditImage.getWidth();
						BitHeight2 = croppedEditImage.getHeight();

						croppedEditImage = Bitmap.createScaledBitmap(
								croppedEditImage, BitWidth2, BitHeight2, false);
						croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
						
						croppedImage=croppedEditImage;
						Log.d(Tag, "croppedEditImage " + croppedEditImage);
						ivPhotoImages.setImageBitmap(null);
						ivPhotoImages.setImageBitmap(croppedImage);

					} catch (Exception e) {
						// On failure the previous photo stays shown.
						Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
					}
				} else {
					croppedEditImage = Star_S_BitmapCompression.decodeFile(mFileTemp2, h, w);
					croppedEditImage = Star_S_BitmapCompression
							.adjustImageOrientation(
									mFileTemp2, croppedEditImage);
					BitWidth2 = croppedEditImage.getWidth();
					BitHeight2 = croppedEditImage.getHeight();
					croppedEditImage = Bitmap.createScaledBitmap(
							croppedEditImage, BitWidth2, BitHeight2, false);
					croppedEditImage = croppedEditImage.copy(Bitmap.Config.ARGB_8888, true);
					croppedImage=croppedEditImage;
					ivPhotoImages.setImageBitmap(croppedImage);
				}
				break;

			case RESULT_FROM_STICKER:
				LayoutInflater inflater = LayoutInflater.from(this);
				// inflate with flEditor as root attaches the layout and returns flEditor itself,
				// so the new sticker is flEditor's last child.
				FrameLayout frame = (FrameLayout) inflater.inflate(
						R.layout.star_s_raw_image_sticker, flEditor);
				sfv = (Star_S_SingleFingerView) frame.getChildAt(frame
						.getChildCount() - 1);
				// For the first sticker the tag and selectedPos are both 0, for the second both 1.
				sfv.setTag(viewsList.size());
				viewsList.add(sfv);

				selectedPos = viewsList.size() - 1;

				if (requestCode == RESULT_FROM_STICKER) {
					sfv.setDrawable(new BitmapDrawable(
							Star_S_StickerGridActivity.bmp));
					
					sfv.setStickerAlpha(Star_S_Utils.StickerOpacity);
				} else {
					Star_S_StickerGridActivity.bmp = null;
				}
				
				// hidePushView runs before showPushView, so the new sticker's push view is the one
				// shown last.
				for (int i = 0; i < viewsList.size(); i++) {
					Star_S_SingleFingerView.hidePushView();
				}
				if (sfv != null) {
					Star_S_SingleFingerView.hidePushView();
				}
				sfv.showPushView();

				btnCrown.setBackgroundResource(R.drawable.star_framexml);
				break;

			}

		}
	}

	/**
	 * Takes height before width. Example: a 400x200 source into 100x100 gives xScale 0.25 and
	 * yScale 0.5, scale 0.5, scaled size 200x100, left -50, top 0, so 50 px of each side fall
	 * outside the result.
	 */
	public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		// Compute the scaling factors to fit the new height and width,
		// respectively.
		// To cover the final image, the final scaling will be the bigger
		// of these two.
		float xScale = (float) newWidth / sourceWidth;
		float yScale = (float) newHeight / sourceHeight;
		float scale = Math.max(xScale, yScale);

		// Now get the size of the source bitmap when scaled
		float scaledWidth = scale * sourceWidth;
		float scaledHeight = scale * sourceHeight;

		// Let's find out the upper left coordinates if the scaled bitmap
		// should be centered in the new size give by the parameters
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		// The target rectangle for the new, scaled version of the source
		// bitmap
		RectF targetRect = new RectF(left, top, left + scaledWidth, top
				+ scaledHeight);

		// Finally, we create a new bitmap of the specified size and draw our
		// new,
		// scaled bitmap onto it.
		Bitmap dest = Bitmap
				.createBitmap(newWidth, newHeight, source.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, targetRect, null);

		return dest;
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes activities above an existing main screen instance; finish then ends
		// this one. super is not called, since finish already closes the editor.
		Intent newIntent = new Intent(this, Star_S_MainActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);

		finish();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onStop() {
		// Allow Screen Sleep On
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Allow Screen Sleep On
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	/**
	 * The progress dialog is shown in onPreExecute and dismissed in onPostExecute; saveImage runs
	 * in doInBackground. Before KITKAT the whole storage root is announced as mounted instead of
	 * scanning one file, and the toast text depends on whether a bitmap came back.
	 */
	private class saveTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(Star_S_EditorActivity.this);
			pd.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.star_progres_dialogue));
			pd.setInverseBackgroundForced(true);
			pd.setMessage("Progress......");
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
			return saveImage() ? selectedImg : null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

				Uri contentUri = Uri.fromFile(file);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);

			}else {

				
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}


			Toast.makeText(getApplicationContext(), result != null
					? "Image Saved in " + applicationName + " Folder in sd card" : "Image not saved",
					Toast.LENGTH_LONG).show();

			pd.dismiss();
		}
	}

	/**
	 * Runs saveImage in the background, then opens a chooser sharing the file at mImageUri's path
	 * as image/jpeg.
	 */
	private class shareTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
			saveImage();
			return null;
		}

		@SuppressLint("DefaultLocale")
		@Override
		protected void onPostExecute(Bitmap result) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			screenshotUri = Uri.fromFile(new File(mImageUri.getPath()));
			sharingIntent.setType("image/jpeg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
		}
	}

}
