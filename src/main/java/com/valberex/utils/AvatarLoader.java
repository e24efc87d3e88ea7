/*
 * Loads an avatar URL into an image view with Glide, cropped to a circle, and shows the default
 * avatar while loading and on error.
 */
package com.valberex.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.com.xuanjiezhimen.R;

import com.bumptech.glide.Glide;

/**
 * Loads a user's avatar as a circle, with the default head while it loads or when it fails.
 */
public class AvatarLoader {
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .transform(new CircleCropTransformation(context))
                .placeholder(R.mipmap.icon_avatar)
                .error(R.mipmap.icon_avatar)
                .into(imageView);
    }
}
