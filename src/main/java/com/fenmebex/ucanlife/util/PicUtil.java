/*
 * Manages image files in an "images" folder under the app's internal files directory. getPath
 * creates that folder on first use, and every other method goes through it. getNetBitmap writes a
 * download to a ".tmp" file and renames it only when complete.
 */
package com.fenmebex.ucanlife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用存储中的图片文件（欢迎页图片）。
 */
public class PicUtil {

	public static String getPath(Context context) {
		File dir = new File(context.getFilesDir(), "images");
		// Creates the folder on first use; the path is returned either way.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	public static boolean hasImageFile(Context context, String name) {
		return new File(getPath(context), name).exists();
	}

	public static void deleteImageFile(Context context, String name) {
		File file = new File(getPath(context), name);
		if (file.exists()) {
			file.delete();
		}
	}

	// 文件不存在或不是图片时返回null
	public static Bitmap getLocalBitmap(Context context, String name) {
		return BitmapFactory.decodeFile(new File(getPath(context), name).getPath());
	}

	/**
	 * 下载图片到file，在子线程中调用。先写临时文件，下载完整后才改名为file。
	 */
	public static void getNetBitmap(String url, File file, Context context) {
		HttpURLConnection conn = null;
		File temp = new File(file.getPath() + ".tmp");
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			// Any status other than 200 returns without creating a file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			// The rename happens only after the whole stream is written, so a partial download
			// never appears under the final name.
			temp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			// Removes any partial temp file left by the failure.
			temp.delete();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
