/*
 * Maps each URL to a file named by its hashCode in an images folder under the app cache dir, so
 * equal hashes share one file; clear deletes those files.
 */
package com.rd.app.utils;

import android.content.Context;

import java.io.File;

/**
 * 图片的文件缓存，文件名取自url的hash
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public File getFile(String url) {
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
