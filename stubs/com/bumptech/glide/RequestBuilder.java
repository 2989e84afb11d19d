// Stand-in for Glide's RequestBuilder: fetches the URL with OkHttp off the main thread, decodes it and shows it in the ImageView; the placeholder shows meanwhile, the error drawable on failure.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> {

    /** The latest request of each view; an older one that finishes later is dropped, as Glide clears it. */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final String model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    /** Nothing is cached in memory, so this is accepted only. */
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return this;
    }

    /** Nothing is cached on disk, so this is accepted only. */
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        options = requestOptions;
        return this;
    }

    public void into(final ImageView view) {
        CURRENT.put(view, this);
        view.setImageDrawable(options.getPlaceholderId() == 0 ? null : context.getDrawable(options.getPlaceholderId()));
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (Response response = Glide.CLIENT.newCall(new Request.Builder().url(model).build()).execute()) {
                    if (response.isSuccessful()) {
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CURRENT.get(view) != RequestBuilder.this) {
                            return;
                        }
                        CURRENT.remove(view);
                        if (result != null) {
                            if (options.isTransformationSet()) {
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            view.setImageBitmap(result);
                        } else {
                            int errorId = options.getErrorId() != 0 ? options.getErrorId() : options.getPlaceholderId();
                            view.setImageDrawable(errorId == 0 ? null : context.getDrawable(errorId));
                        }
                    }
                });
            }
        }, "glide-load");
        thread.setDaemon(true);
        thread.start();
    }
}
