package com.star.soft.customImageView;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Star_S_helputility
{
	
	public Star_S_helputility(Context c)
	{
		this.c = c;
	}

	/**
	 * Copies in 1024-byte chunks to end of stream; the caller closes both streams. A failed read
	 * or write throws, so a partial copy is never taken for a whole one.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;)
		{
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			// Writes only count bytes, since a read may fill part of the buffer.
			os.write(bytes, 0, count);
		}
	}

	void createNewFileinSdcard(String fname)
	{

		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(c,"Media Not Mounted", Toast.LENGTH_LONG).show();
		}
		else
		{
			File Newfile = new File(Environment.getExternalStorageDirectory()+File.separator+"MyDirectory",fname);
			try
			{
				 // MyDirectory must already exist; it is not created here.
				 Newfile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	String[] files;
	Context c;

	/**
	 * Lists the application's data directory on external storage, creating it if missing.
	 * @return String[] of all existing file names in Application path
	 */
	String [] getAllnames(String package_name)
	{
		
		File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android"+ File.separator + "data"+ File.separator + package_name);
		if(dir.exists()==false)
		{
			dir.mkdirs();
		}
		// list() yields null if the directory could not be created or read.
		files=dir.list();
		
		return files;
		
	}
	
}
