package com.velratro.tmc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/** The home page banner's common settings. */
public class BannerUtil {

    /** Pictures are image URLs (or drawable ids) loaded with Glide, cropped to fill. */
    public static void setBannerSettings(Banner banner) {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (path instanceof Integer) {
                    imageView.setImageResource((Integer) path);
                } else if (path != null) {
                    Glide.with(context).load(String.valueOf(path)).centerCrop().into(imageView);
                }
            }
        });
    }
}
