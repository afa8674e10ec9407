// Stand-in for Glide (com.github.bumptech.glide:glide), which no registry here serves: one request builder.
// into() shows the placeholder, then off the main thread decodes a drawable resource or fetches an http(s)
// URL with its headers through OkHttp, rounds the corners, and back on the main thread calls the listener
// and shows the image, or the error drawable on failure. A later request for the same view replaces an
// unfinished one. The disk cache strategy is accepted and nothing is cached.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Glide {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "glide-standin");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Map<ImageView, Glide> LATEST = new WeakHashMap<>();
    private final Context context;
    private Object model;
    private int placeholderId;
    private int errorId;
    private RoundedCorners corners;
    private RequestListener<Drawable> listener;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(int resourceId) {
        model = resourceId;
        return this;
    }

    public Glide load(String url) {
        model = url;
        return this;
    }

    public Glide load(GlideUrl url) {
        model = url;
        return this;
    }

    /**
     * The strategy is ignored and nothing is cached, in memory or on disk, unlike Glide.
     */
    public Glide diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public Glide placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public Glide error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public Glide transform(RoundedCorners transformation) {
        corners = transformation;
        return this;
    }

    public Glide listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        // A newer request for the same view wins because deliver() drops any result whose request
        // is no longer registered here; Glide instead clears the older request.
        LATEST.put(view, this);
        if (placeholderId != 0) view.setImageResource(placeholderId);
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                Bitmap bitmap = decode();
                main.post(() -> deliver(view, new BitmapDrawable(context.getResources(), bitmap), null));
            } catch (Exception e) {
                main.post(() -> deliver(view, null, new GlideException(e.toString())));
            }
        });
    }

    private Bitmap decode() throws IOException {
        Bitmap bitmap;
        if (model instanceof Integer) {
            // Decodes at full size; Glide downsamples to fit the view by default.
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else {
            GlideUrl url = model instanceof GlideUrl ? (GlideUrl) model : new GlideUrl((String) model, null);
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            url.getHeaders().forEach(request::header);
            try (Response response = HTTP.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url.toStringUrl());
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        if (bitmap == null) throw new IOException("cannot decode " + model);
        return corners == null ? bitmap : corners.transform(bitmap);
    }

    private void deliver(ImageView view, Drawable drawable, GlideException failure) {
        if (LATEST.get(view) != this) return;
        LATEST.remove(view);
        Target<Drawable> target = new Target<Drawable>() {
        };
        if (drawable != null) {
            DataSource source = model instanceof Integer ? DataSource.LOCAL : DataSource.REMOTE;
            // isFirstResource is always true here, as nothing is cached.
            if (listener == null || !listener.onResourceReady(drawable, model, target, source, true)) view.setImageDrawable(drawable);
        } else if ((listener == null || !listener.onLoadFailed(failure, model, target, true)) && errorId != 0) {
            view.setImageResource(errorId);
        }
    }
}
