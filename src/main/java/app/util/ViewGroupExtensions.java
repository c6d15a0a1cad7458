/*
 * Inflates a layout resource with the parent's context and layout params; the $default variant
 * sets attachToRoot to false when mask bit 2 is set.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupExtensions {

    public static final View inflate(ViewGroup parent, int res, boolean attachToRoot) {
        // With attachToRoot true, LayoutInflater returns parent rather than the inflated view;
        // with false, the view comes back unattached.
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, attachToRoot);
        return view;
    }

    // Fills in the default arguments whose bits are set in mask
    public static View inflate$default(ViewGroup parent, int res, boolean attachToRoot, int mask, Object marker) {
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }

        return inflate(parent, res, attachToRoot);
    }
}
