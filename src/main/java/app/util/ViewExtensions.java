/*
 * Visibility shortcuts for a view; setVisibleIf picks VISIBLE or GONE, so a hidden view frees its
 * layout space instead of staying INVISIBLE.
 */
package app.util;

import android.view.View;

public final class ViewExtensions {

    public static final void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static final void setVisibleIf(View view, boolean condition) {
        if (condition) {
            setVisible(view);
        } else {
            setGone(view);
        }

    }

    public static final void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
