/*
 * A Glide request manager subclass that hands out AppRequestBuilder instances and keeps its
 * default options as AppRequestOptions. The as method builds the app's builder, so asBitmap,
 * asDrawable and fromString can cast what the parent returns. setRequestOptions converts any plain
 * RequestOptions to the app type before storing it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public synchronized AppRequestManager applyDefaultOptions(RequestOptions options) {
        // Synchronized like the parent's method, so default options are not changed while another
        // thread reads them. The cast relies on the parent returning this same manager.
        return (AppRequestManager) super.applyDefaultRequestOptions(options);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Example: a plain RequestOptions holding a placeholder is copied by apply into a fresh
        // AppRequestOptions. The stored defaults then have the app type and the same placeholder.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }

    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle,treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the app's builder directly. The casts in asBitmap, asDrawable and fromString hold only while the
        // parent creates those builders through this method.
        return new AppRequestBuilder<ResourceType>(super.glide,
                this,
                resourceClass,
                super.context
        );
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> fromString(String string) {
        // The parent builds this request from asDrawable, which goes through as, so the cast
        // holds; the string becomes the model to load.
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
}
