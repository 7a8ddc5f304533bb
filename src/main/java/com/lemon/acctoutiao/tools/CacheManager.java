/*
 * Static helpers that load images through GlideApp with a chosen placeholder, caching mode and
 * transform, and that save and read bitmaps and strings in app-private storage. Bitmap methods use
 * the files directory directly. String and stream methods go through creatFile, which uses the
 * cache_folder_name subfolder. Both paths are fixed when the class loads, from
 * BaseApplication.getApplication(). If that returns null, class initialisation fails on
 * getFilesDir().
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseApplication;
import com.wta.NewCloudApp.toutiao.GlideApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheManager {
	private static String TAG = "CacheManager";
	/**
	 * The blur and round-corner transforms are built with this application context, not with the
	 * context passed to GlideApp.with.
	 */
	private static Context mContext = BaseApplication.getApplication();
	private static String folderPath = mContext.getFilesDir().getPath() + File.separator + "cache_folder_name";

	/**
	 * Creates the folder if it is missing, but not the file, so the returned File may not exist
	 * yet. It returns null only if building the path throws.
	 */
	private static File creatFile(String name) {
		File file = null;
		try {
			File filePath = new File(folderPath);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			file = new File(folderPath + File.separator + name);
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
		return file;
	}

	public static void loadImage(Context context, Object obj, ImageView img, @DrawableRes int placeDrawableRes) {
		// RESOURCE keeps the decoded result in the disk cache rather than the source data.
		GlideApp.with(context)
				.load(obj).placeholder(placeDrawableRes)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(img);
	}

	/**
	 * 无磁盘缓存加载图片
	 */
	public static void loadNoImage(Context context, Object obj, ImageView img, @DrawableRes int placeDrawableRes) {
		// Skips both the disk cache and the memory cache, so every call loads the source again.
		GlideApp.with(context).load(obj).placeholder(placeDrawableRes).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
	}

	public static void loadImage(Context context, Object obj, ImageView img) {
		// With a null context nothing is loaded and the view is left as it was. The placeholder
		// defaults to colorF6.
		if (context != null)
			loadImage(context, obj, img, R.color.colorF6);
	}

	public static void loadBlurImage(Context context, Object obj, ImageView img) {
		if (context != null)
			GlideApp.with(context)
					.load(obj)
					.placeholder(R.color.colorF6)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.transform(new BlurTransformation(mContext, 5, 10))
					.dontAnimate()
					.into(img);
	}

	public static void loadConcerImage(Context context, Object obj, ImageView img) {
		if (context != null) {

			GlideApp.with(context)
					.load(obj)
					.placeholder(R.color.colorF6)
					.fitCenter()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.transform(new GlideRoundTransform(mContext, 3))
					.dontAnimate()
					.into(img);
		}
	}

	public static void loadCornerGifImage(Context context, Object obj, ImageView img) {
		if (context != null) {
			GlideApp.with(context)
					.load(obj).placeholder(R.color.colorF6)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.transform(new GlideRoundTransform(mContext, 3))
					.into(img);
		}
	}

	public static void loadImagePlaceHolder(Context context, String obj, ImageView img, @DrawableRes int placeDrawableRes) {
		// Both 0 and -1 mean no placeholder was given and fall back to the colorF6 default. The
		// other branch adds dontAnimate, which the default path does not.
		if (placeDrawableRes == 0 || placeDrawableRes == -1) {
			loadImage(context, obj, img);
		} else {
			if (context != null)
				GlideApp.with(context).load(obj).placeholder(placeDrawableRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(img);
		}
	}

	public static void setImageResource(Context context, int id, ImageView v) {
		// Decodes on the calling thread, not through Glide.
		Bitmap map = resId2Bitmap(context, id);
		v.setImageBitmap(map);
	}

	private static byte[] bitmap2Bytes(Bitmap bm) {
		if (bm == null) return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 is ignored. A null bm gives null bytes, the
		// write then throws, and saveBitmapToLocalCache returns false.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private static Bitmap resId2Bitmap(Context context, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(id);
		try {
			Bitmap bm = BitmapFactory.decodeStream(is, null, opt);
			return bm;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Logger.e(TAG, "", e);
			}
		}
	}

	/**
	 * 保存Bitmap类型的图片到本地
	 *
	 * @param name 保存的文件名
	 * @param bm   bitmap对象
	 * @return 是否保存成功
	 */
	public static boolean saveBitmapToLocalCache(String name, Bitmap bm) {
		try {
			Logger.i(TAG, "存储Bitmap图片，名称:" + name);

			// Builds the path by hand, so these files sit directly in files/, not in the
			// cache_folder_name folder that creatFile uses.
			File file = new File("/data/data/" + BaseApplication.getApplication().getPackageName() + "/files/");
			if (!file.exists()) {
				file.mkdirs();// 创建文件夹
			}
			final File pictureFile = new File(file, name);
			// If createNewFile fails, only a stack trace is printed; the exists check below
			// decides the result.
			if (!pictureFile.exists()) {
				try {
					pictureFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pictureFile.exists()) {
				// Opened without append, so an existing file is truncated and rewritten.
				FileOutputStream fos = new FileOutputStream(pictureFile);
				try {
					fos.write(bitmap2Bytes(bm));
				} finally {
					fos.close();
				}
				Logger.i(TAG, "存储" + name + "成功！");
				return true;
			}
		} catch (Exception e) {
			Logger.e(TAG, "保存启动页广告失败:", e);
		}
		return false;
	}

	/**
	 * 从本地获取图片
	 */
	public static Bitmap getBmpFromLocalCache(String name) {
		try {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			// 1 decodes at full size, without downsampling.
			ops.inSampleSize = 1;
			ops.inPreferredConfig = Bitmap.Config.RGB_565;
			ops.inPurgeable = true;
			ops.inInputShareable = true;

			File pictureFile = new File("/data/data/" + BaseApplication.getApplication().getPackageName() + "/files/" + name);
			if (!pictureFile.exists()) {// 文件路径不存在
				return null;
			}
			FileInputStream fis = new FileInputStream(pictureFile);
			// decodeStream returns null for data it cannot decode, and that null is returned.
			Bitmap image = BitmapFactory.decodeStream(fis, null, ops);
			fis.close();
			return image;
		} catch (Exception e) {
			Logger.e(TAG, "从内部存储获取图片失败", e);
			return null;
		}

	}

	/**
	 * 从内部存储删除文件
	 *
	 * @param name 文件名
	 */
	public static boolean deleteLocalCacheFile(String name) {
		File pictureFile = new File("/data/data/" + BaseApplication.getApplication().getPackageName() + "/files/" + name);
		// A name that points to a directory fails isFile, so it returns false without deleting
		// anything.
		if (pictureFile.isFile() && pictureFile.exists()) {
			return pictureFile.delete();
		}
		return false;
	}

	public static boolean saveString(String src, String name) {
		try {
			File file = creatFile(name);
			// Writes the whole file again each time. A null src throws, is logged, and gives
			// false.
			if (file != null) {
				FileOutputStream outStream = new FileOutputStream(file);
				outStream.write(src.getBytes());
				outStream.close();
				return true;
			}
		} catch (Exception e) {
			Logger.e(TAG, "保存文件失败", e);
		}
		return false;
	}

	public static String readString(String name) {
		try {
			File file = creatFile(name);
			// creatFile never makes the file, so a missing file makes FileInputStream throw; that
			// is logged and "" is returned.
			if (file == null) return "";
			FileInputStream fileInputStream = new FileInputStream(file);
			int size = fileInputStream.available();
			// The buffer is sized by available(), and a single read fills it.
			byte[] buffer = new byte[size];
			fileInputStream.read(buffer);
			fileInputStream.close();
			String text = new String(buffer, "utf-8");
			return text;
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
		return "";
	}

	public static String readString(File file) {
		try {
			// Works on any File, not only files in the cache folder.
			if (file == null) return "";
			FileInputStream fileInputStream = new FileInputStream(file);
			int size = fileInputStream.available();
			byte[] buffer = new byte[size];
			fileInputStream.read(buffer);
			fileInputStream.close();
			String text = new String(buffer, "utf-8");
			return text;
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
		return "";
	}

	public static FileInputStream readStream(String name) {
		FileInputStream fileInputStream;
		try {
			File file = creatFile(name);
			// A missing file returns null without logging. The caller owns the stream and must
			// close it.
			if (file == null || !file.exists()) return null;
			fileInputStream = new FileInputStream(file);
			return fileInputStream;
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
		return null;
	}
}
