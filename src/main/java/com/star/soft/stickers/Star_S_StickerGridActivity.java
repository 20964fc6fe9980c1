/*
 * Shows a grid of sticker images for one category and hands the picked sticker back to the
 * activity that started it. Each category's contents are the image files in an assets subfolder
 * under "photoeditorstickers", followed by any files in a matching folder under the app's internal
 * "Stickers" directory. The category buttons rebuild the shared list1, which the inner adapter
 * reads directly, and they recreate the adapter. Tapping a cell decodes that image into the static
 * bmp, sets RESULT_OK and finishes. Leaving by a pick or by back also shows the interstitial ad if
 * it has finished loading.
 */
package com.star.soft.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.star.soft.bitmapUtils.Star_S_Utils;
import com.star.soft.eyemakeupphotoeditor.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Acts as the grid's item listener and as the click listener for every category button and the
 * apply button, so onClick tells them apart by comparing the view reference.
 */
public class Star_S_StickerGridActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Screen metrics read in onCreate; w and h hold the display width and height in pixels.
	 */
	DisplayMetrics dm;
	int w, h;
	ImageAdapter adapter;
	private ImageLoader imageLoader;

	/**
	 * Index of the most recently tapped cell, written in onItemClick.
	 */
	int pos = 0;
	/**
	 * Holds the decoded sticker after a pick; it is static so it stays set after this activity
	 * finishes.
	 */
	public static Bitmap bmp;

	/**
	 * Both option sets are built in initImageLoader: optsFull loads unscaled, and optsThumb scales
	 * to the target view.
	 */
	DisplayImageOptions optsFull;
	DisplayImageOptions optsThumb;

	Button caps, d_beard, earings, ears, eyelash, eyes, eyewear, hair, hairband, head, horror, lips, mask, mouth,
			punjabi_turbuns, nose, tattoos, tie, apply;
	GridView gv;
	/**
	 * Backing list for the grid. Asset entries come first, in the order of names, and files from
	 * internal storage follow. onItemClick relies on that order.
	 */
	ArrayList<Star_S_HsItem> list1 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list2 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list3 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list4 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list5 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list6 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list7 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list8 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list9 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list10 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list11 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list12 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list13 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list14 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list15 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list16 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list17 = new ArrayList<Star_S_HsItem>();;
	ArrayList<Star_S_HsItem> list18 = new ArrayList<Star_S_HsItem>();;

	/**
	 * Subfolder names found under "photoeditorstickers". The i-th category button in onClick loads
	 * folders[i].
	 */
	String[] folders;
	/**
	 * Folder name passed in the starting intent. It picks the internal-storage folder on startup
	 * and for the first two category buttons.
	 */
	String folderName;
	/**
	 * Full asset paths for the current category. Index i matches list1 index i for every asset
	 * entry.
	 */
	String[] names;
	ImageView back;
	Typeface typefaceTitle;
	TextView textViewTitle;

	int width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display from sleeping while this screen is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.star_s_activity_sticker_grid);
		// The interstitial starts loading now so it may be ready by the time the user leaves; it
		// is only shown when isLoaded() reports true.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		w = dm.widthPixels;
		h = dm.heightPixels;
		// Title font loaded from assets using the path held in Star_S_Utils.appFontTitle.
		typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), Star_S_Utils.appFontTitle);

		try {
			// An IOException here is swallowed, and folders keeps its previous value.
			folders = getAssets().list("photoeditorstickers");

		} catch (IOException e) {

		}
		folderName = getIntent().getStringExtra("folderName");

		back = (ImageView) findViewById(R.id.btnBack);
		caps = (Button) findViewById(R.id.btn_caps);
		d_beard = (Button) findViewById(R.id.btn_d_beard);
		earings = (Button) findViewById(R.id.btn_earings);
		ears = (Button) findViewById(R.id.btn_ears);
		eyelash = (Button) findViewById(R.id.btn_eyelashes);
		eyes = (Button) findViewById(R.id.btn_eyes);
		eyewear = (Button) findViewById(R.id.btn_eyewears);
		hair = (Button) findViewById(R.id.btn_hair);
		hairband = (Button) findViewById(R.id.btn_hairband);
		head = (Button) findViewById(R.id.btn_head);
		horror = (Button) findViewById(R.id.btn_horror);
		lips = (Button) findViewById(R.id.btn_lips);
		mask = (Button) findViewById(R.id.btn_mask);
		mouth = (Button) findViewById(R.id.btn_mouth);
		punjabi_turbuns = (Button) findViewById(R.id.btn_punjabi_turbuns);
		nose = (Button) findViewById(R.id.btn_noses);
		tattoos = (Button) findViewById(R.id.btn_tattoos);
		tie = (Button) findViewById(R.id.btn_tie);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setTypeface(typefaceTitle);
		caps.setOnClickListener(this);
		d_beard.setOnClickListener(this);
		earings.setOnClickListener(this);
		ears.setOnClickListener(this);
		eyelash.setOnClickListener(this);
		eyes.setOnClickListener(this);
		eyewear.setOnClickListener(this);
		hair.setOnClickListener(this);
		hairband.setOnClickListener(this);
		head.setOnClickListener(this);
		horror.setOnClickListener(this);
		lips.setOnClickListener(this);
		mask.setOnClickListener(this);
		mouth.setOnClickListener(this);
		punjabi_turbuns.setOnClickListener(this);
		nose.setOnClickListener(this);
		tattoos.setOnClickListener(this);
		tie.setOnClickListener(this);
		apply = (Button) findViewById(R.id.btnApply);
		apply.setOnClickListener(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The first screen lists the same content as the caps button: asset folder folders[0] plus
		// the intent-named storage folder.
		list1.clear();
		names = getNames("photoeditorstickers/" + folders[0]);
		String path;
		for (String name : names) {
			list1.add(new Star_S_HsItem("assets://" + name, true));
		}
		// The directory is created first because File.listFiles returns null for a missing
		// directory, and the loop below would then throw. A new, empty directory yields an empty
		// array instead.
		File file = new File(getFilesDir() + "/Stickers/" + folderName);
		if (!file.exists()) {
			file.mkdirs();
		}
		File[] fList = file.listFiles();
		for (File f : fList) {
			path = "file://" + f.getAbsolutePath();
			list1.add(new Star_S_HsItem(path, true));
		}
		// ImageLoader must be configured before getView calls displayImage, so this runs before
		// the adapter is attached.
		initImageLoader();

		imageLoader = ImageLoader.getInstance();
		gv = (GridView) findViewById(R.id.gridView1);
		adapter = new ImageAdapter(this);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(this);

	}

	/**
	 * Interstitial created and loaded in onCreate and shown on exit by back or by a pick.
	 */
	private InterstitialAd iad;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The activity finishes first, and then the interstitial is shown if it is ready. If no ad
		// has loaded, the screen just closes.
		finish();
		if (iad.isLoaded()) {
			iad.show();
		}
	}

	/**
	 * Lists one asset folder and prefixes each entry with the folder path so it can be opened
	 * directly. For example, "photoeditorstickers/x" containing "a.png" and "b.png" gives
	 * {"photoeditorstickers/x/a.png", "photoeditorstickers/x/b.png"}.
	 */
	private String[] getNames(String str) {
		String[] names = null;
		try {
			names = getAssets().list(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < names.length; i++) {
			names[i] = str + "/" + names[i];
		}
		return names;
	}

	/**
	 * Builds both display option sets and initialises the ImageLoader singleton, with optsThumb as
	 * the default. ARGB_4444 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves
	 * bitmap memory at the cost of colour depth. WeakMemoryCache holds cached bitmaps through weak
	 * references, so the garbage collector can reclaim them under memory pressure.
	 */
	private void initImageLoader() {
		optsFull = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
				.showImageOnLoading(0).bitmapConfig(Bitmap.Config.ARGB_4444).build();
		optsThumb = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(optsThumb).memoryCache(new WeakMemoryCache());
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Adapter for the grid. Its size and items come straight from the outer list1, so replacing
	 * list1's contents and notifying the adapter is enough to change what is shown.
	 */
	private class ImageAdapter extends BaseAdapter {
		int width;
		public Activity activity;
		private LayoutInflater inflater = null;

		public ImageAdapter(Activity a) {
			activity = a;
			inflater = LayoutInflater.from(activity);
			inflater = activity.getLayoutInflater();

			DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
			int screen_width = displayMetrics.widthPixels;
			// Each cell is a square a quarter of the screen width minus 14 px. For example, on a
			// 1080 px wide screen: 1080 / 4 = 270, and 270 - 14 = 256 px per side.
			width = (screen_width / 4) - 14;

		}

		@Override
		public int getCount() {

			return list1.size();

		}

		@Override
		public Object getItem(int position) {
			return list1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Caches the cell's ImageView so recycled cells skip findViewById.
		 */
		public class ViewHolder {

			ImageView iv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// When the grid passes in a recycled view, it already has its holder as a tag, and
			// only the image is reassigned below.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.star_s_sub_sticker_img_raw, null);

				// Forces the square cell size computed in the constructor, whatever the row layout
				// declares.
				convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
				holder.iv = (ImageView) convertView.findViewById(R.id.ivpip_tiny);
				// CENTER_INSIDE fits the whole sticker inside the square without cropping, scaling
				// down only when it is larger.
				holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Star_S_HsItem item = list1.get(position);

			// Items flagged available are displayed with optsFull (no downscaling), and other
			// items with optsThumb, which scales exactly to the view.
			if (item.isAvailable == true) {
				imageLoader.displayImage(item.path, holder.iv, optsFull);
			} else {
				imageLoader.displayImage(item.path, holder.iv, optsThumb);

			}
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Star_S_HsItem item = list1.get(position);
		pos = position;

		// Refreshes the grid after recording pos, just before the activity closes.
		adapter.notifyDataSetChanged();
		if (item.isAvailable == true) {

			// ----------- loading sticker from assets folder --------------

			try {
				// Asset entries fill the first names.length positions of list1. A tap on a later
				// position, which is a storage file, makes names[position] throw. For example,
				// with 10 asset names, position 12 throws ArrayIndexOutOfBoundsException, and the
				// catch below decodes the file instead.
				InputStream in = getAssets().open(names[position]);
				bmp = BitmapFactory.decodeStream(in);
				in.close();

			} catch (Exception e) {

				// ----------- loading sticker from the app's files directory --------------

				String p = item.path.replace("file://", "");
				bmp = BitmapFactory.decodeFile(p);

			}
			// RESULT_OK is set before finish so the caller receives it. bmp already holds the
			// decoded sticker at this point.
			setResult(RESULT_OK);
			finish();
			if (iad.isLoaded()) {
				iad.show();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		String path;
		if (v == caps) {
			// Clearing first means list1 holds only the new category. Afterwards names still lines
			// up with the leading asset entries of list1, as onItemClick expects.
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[0]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			// For caps and d_beard, the storage folder comes from the intent's folderName. The
			// other categories use folders[i] for both the asset folder and the storage folder.
			File file = new File(getFilesDir() + "/Stickers/" + folderName);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			// A new adapter is built and set on the grid each time, so the grid rebinds to the
			// refilled list1 from the first position.
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == d_beard) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[1]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folderName);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == earings) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[2]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			// From here on, the storage folder name is the category's own asset folder name, e.g.
			// "Stickers/" + folders[2] for earings.
			File file = new File(getFilesDir() + "/Stickers/" + folders[2]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == ears) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[3]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[3]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == eyelash) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[4]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[4]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == eyes) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[5]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[5]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == eyewear) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[6]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[6]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == hair) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[7]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[7]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == hairband) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[8]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[8]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == head) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[9]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[9]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == horror) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[10]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[10]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == lips) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[11]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[11]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == mask) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[12]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[12]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == mouth) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[13]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[13]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == punjabi_turbuns) {

			list1.clear();
			names = getNames("photoeditorstickers/" + folders[14]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[14]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == nose) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[15]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[15]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == tattoos) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[16]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[16]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == tie) {
			list1.clear();
			names = getNames("photoeditorstickers/" + folders[17]);
			for (String name : names) {
				list1.add(new Star_S_HsItem("assets://" + name, true));

			}
			File file = new File(getFilesDir() + "/Stickers/" + folders[17]);
			if (!file.exists()) {
				file.mkdirs();
			}
			File[] fList = file.listFiles();
			for (File f : fList) {
				path = "file://" + f.getAbsolutePath();
				list1.add(new Star_S_HsItem(path, true));
			}
			initImageLoader();

			imageLoader = ImageLoader.getInstance();
			gv = (GridView) findViewById(R.id.gridView1);
			adapter = new ImageAdapter(this);
			gv.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else if (v == apply) {
			// Returns RESULT_OK without decoding anything, so bmp keeps whatever an earlier pick
			// left there, or null if nothing was picked. Unlike back and a grid pick, this path
			// does not show the interstitial.
			setResult(RESULT_OK);
			finish();
		}
	}

}
