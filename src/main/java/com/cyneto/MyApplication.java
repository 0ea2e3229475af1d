/*
 * Keeps one lazily built Volley queue and one image loader for the whole app, reached through the
 * static instance set in onCreate. Every request, image fetches included, passes through the
 * queue's HurlStack, whose rewriter redirects URLs starting with Constants.INSTA_URLL whenever the
 * "insta.url" system property is set.
 */
package com.cyneto;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.cyneto.utils.Constants;

/**
 * Holds the app's single Volley queue and image loader. When the system property "insta.url" is
 * set, requests to Constants.INSTA_URLL go to that address instead (the stand-in search server).
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static MyApplication instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    // Read on every request rather than when the queue is built, so setting or
                    // clearing the property affects the very next request.
                    String target = System.getProperty("insta.url");
                    if (target != null && originalUrl.startsWith(Constants.INSTA_URLL)) {
                        return target + originalUrl.substring(Constants.INSTA_URLL.length());
                    }
                    return originalUrl;
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Built on getRequestQueue, so image loads also pass through the URL rewriter.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // android.util.LruCache counts entries by default, so at most 20 bitmaps are kept
                // by URL and the least recently used one is dropped first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
