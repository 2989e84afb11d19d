// Stand-in for Glide's DiskCacheStrategy: the cache choice a request names (nothing is cached here).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
