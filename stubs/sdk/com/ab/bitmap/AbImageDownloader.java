// Replacement for AndBase's image downloader: display hands the work to Universal Image Loader.
package com.ab.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AbImageDownloader {
    public AbImageDownloader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void display(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
