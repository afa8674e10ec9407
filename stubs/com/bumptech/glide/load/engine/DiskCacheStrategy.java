// Stand-in for Glide's DiskCacheStrategy (com.github.bumptech.glide:glide); the stand-in caches nothing.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
