package com.talsaza.customerengage5_bakerigroup;

import android.content.Context;

/**
 * The app's images go through Universal Image Loader's shared instance; this clears its caches.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void clearCache() {
		com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The shared instance refuses cache calls until a screen has initialised it.
		if (imageLoader.isInited()) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}
}
