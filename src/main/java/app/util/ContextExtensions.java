/*
 * Thin helpers over Android context services: they resolve a colour resource, hide the soft
 * keyboard for the focused view, and report whether the active network is connected. A missing
 * focus does nothing, and a null context or missing service does nothing or returns false.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ContextExtensions {

    public static final int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static final void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from, so the method
        // returns silently.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public static final boolean isNetworkConnected(Context context) {
        NetworkInfo info = null;
        ConnectivityManager manager = (ConnectivityManager) (context != null ? context.getSystemService("connectivity")
                : null);
        if (manager != null) {
            info = manager.getActiveNetworkInfo();
        }

        // A null context, a missing connectivity service and no active network all give false.
        return info != null ? info.isConnected() : false;
    }
}
