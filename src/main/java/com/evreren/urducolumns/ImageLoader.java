/*
 * Wraps the Universal Image Loader singleton so that a picture at a URL can be shown in an
 * ImageView with one call. The constructor must run first, because it initializes that shared
 * instance with the library's defaults. The library ignores any later init, so every ImageLoader
 * made afterwards keeps the first configuration.
 */
package com.evreren.urducolumns;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Loads the comment users' pictures through Universal Image Loader. */
public class ImageLoader {
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	public ImageLoader(Context context) {
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView);
	}
}
