/*
 * Static shortcuts to Glide: one returns the shared Glide singleton, the other returns a request
 * manager for the context cast to AppRequestManager.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static Glide getRequestManager(Context context) {
        return Glide.get(context);
    }

    public static AppRequestManager getAppRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
