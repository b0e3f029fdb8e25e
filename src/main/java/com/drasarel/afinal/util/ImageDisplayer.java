/*
 * Configures the global image loader once, with a disk cache under external storage and default
 * options that cache both in memory and on disk. init must run before the loader displays
 * anything; MyApplication.onCreate calls it. The other methods return the same singleton loader,
 * build option sets or empty the disk cache.
 */
package com.drasarel.afinal.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/** 图片加载 (Universal Image Loader)，磁盘缓存在外部存储 com.mmbb/Cache */
public class ImageDisplayer {

	public static void init(Context context) {
		File cacheDir = new File(Environment.getExternalStorageDirectory(), "com.mmbb/Cache");
		// UnlimitedDiscCache sets no size limit, so cached files grow until clearImageDiskCache
		// empties them.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(getDefaultOption())
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getDefaultOption() {
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/** 加载中、空地址和失败时显示 resId */
	public static DisplayImageOptions getDefaultOption(int resId) {
		return new DisplayImageOptions.Builder().showStubImage(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public static void clearImageDiskCache() {
		ImageLoader.getInstance().clearDiscCache();
	}
}
