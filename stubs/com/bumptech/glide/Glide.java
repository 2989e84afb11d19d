// Stand-in for Glide: the entry point that hands out a RequestManager for a context.
package com.bumptech.glide;

import android.content.Context;

import okhttp3.OkHttpClient;

public class Glide {

    /** One HTTP client for every image request of the process. */
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
