/*
 * Sets up the shared image loader and fills a ConvenientBanner with one page per image map, then
 * starts or stops its automatic paging. initImageLoader has to run before any banner page or grid
 * cell asks ImageLoader to display an image.
 */
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片加载器与首页轮播图
 */
public class ImageBannerUtils {

	/** 轮播间隔 */
	private static final long TURNING_TIME = 4000;

	public static void initImageLoader(Context context) {
		// Every later displayImage call that passes no options of its own caches the bitmap both
		// in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).build());
	}

	/** 每个 map 的 img 是一页，点击打开它的 title/url */
	public static ConvenientBanner initImageBar(final Context context, ConvenientBanner banner,
			final List<Map<String, String>> list) {
		// Urls are collected in list order, so page n shows the img of the nth map; a map without
		// an img key adds null.
		List<String> images = new ArrayList<String>();
		for (Map<String, String> map : list) {
			images.add(map.get("img"));
		}
		banner.setPages(new CBPageAdapter.CBViewHolderCreator<NetworkImageHolderView>() {
			@Override
			public NetworkImageHolderView createHolder() {
				// Each holder gets the whole list rather than a single url, so a page can look up
				// its own map by position.
				return new NetworkImageHolderView(context, list);
			}
		}, images);
		return banner;
	}

	public static void startTurning(ConvenientBanner banner) {
		// A null banner is ignored, so callers can start or stop paging before the banner exists.
		if (banner != null) {
			banner.startTurning(TURNING_TIME);
		}
	}

	public static void stopTurning(ConvenientBanner banner) {
		if (banner != null) {
			banner.stopTurning();
		}
	}
}
