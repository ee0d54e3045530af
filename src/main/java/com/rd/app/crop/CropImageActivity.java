/*
 * Loads the image named by the "path" extra, cuts out its centred square and shows it. Save writes
 * that square as a JPEG to the cache directory and returns the file path as "path". Cancel, a
 * missing path or an undecodable image end with RESULT_CANCELED.
 */
package com.rd.app.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rd.app.utils.AppTools;
import com.rd.hjs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：取图片中间的正方形，确认后保存到缓存目录，以"path"返回文件路径
 */
public class CropImageActivity extends Activity {

	/** 读入图片的最大边长 */
	private static final int MAX_SIZE = 1024;
	/**
	 * Set in onCreate before the buttons are wired, so save only runs once a bitmap exists.
	 */
	private Bitmap cropBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		cropBitmap = cropSquare(getIntent().getStringExtra("path"));
		if (cropBitmap == null) {
			AppTools.toast(getString(R.string.none_picture));
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.gl_modify_avatar_image)).setImageBitmap(cropBitmap);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * 读入图片（按需缩小），截取中间的正方形
	 */
	private Bitmap cropSquare(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions, so no pixels are held while the sample size
		// is chosen.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until both sides fit 1024. For example, 3000x2000 needs 4, giving
		// 750x500.
		while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// For example, 300x200 gives a 200 square that starts at x 50, y 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
	}

	/**
	 * 保存裁剪后的图片并返回路径
	 */
	private void save() {
		// The timestamp gives each save its own file name.
		File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
			finish();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when writing did not throw; the stream is closed by then.
		Intent intent = new Intent();
		intent.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, intent);
		finish();
	}
}
