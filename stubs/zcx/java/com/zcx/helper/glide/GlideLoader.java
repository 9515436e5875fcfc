// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images (URLs or local paths) through Glide, with the placeholder and error images given
 * to init, without the cross-fade that would squash a picture into the placeholder's shape.
 */
public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    private int placeholder;

    private int error;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void init(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    public void get(Context context, String url, ImageView imageView) {
        get(context, url, imageView, placeholder);
    }

    public void get(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).dontAnimate().into(imageView);
    }
}
