package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Hands out AppRequestBuilder instances and keeps default options as AppRequestOptions.
 */
public class AppRequestManager extends RequestManager {

    public synchronized AppRequestManager applyDefaultOptions(o1.i_2 options) {
        return (AppRequestManager) super.x(options);
    }

    @Override
    protected void y(o1.i_2 options) {
        // Foreign options are applied onto a fresh AppRequestOptions, so the stored options use
        // the app type.
        if (options instanceof AppRequestOptions) {
            super.y(options);
        } else {
            super.y(new AppRequestOptions().a(options));
        }

    }

    public AppRequestManager(Glide glide, com.bumptech.glide.manager.l_2 lifecycle, com.bumptech.glide.manager.q_2 treeNode, Context context) {
        super(glide, lifecycle,treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Builds the app's builder directly. The casts in d, n and fromString hold only while the
        // parent creates those builders through this method.
        return new AppRequestBuilder<ResourceType>(super.e,
                this,
                resourceClass,
                super.f
        );
    }

    @Override
    public AppRequestBuilder<Bitmap> d() {
        return (AppRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public AppRequestBuilder<Drawable> n() {
        return (AppRequestBuilder<Drawable>) super.n();
    }

    public AppRequestBuilder<Drawable> fromString(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
}
