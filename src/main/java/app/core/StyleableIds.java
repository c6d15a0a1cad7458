/*
 * Re-exports the attribute arrays of two custom views so code reaches them through one class.
 */
package app.core;

import com.brivirio.and.R;

/** Attribute arrays of the app's custom views (R.styleable values). */
public final class StyleableIds {
    public static final int[] BaseImageView = R.styleable.BaseImageView;
    public static final int[] EmptyStateView = R.styleable.EmptyStateView;

    private StyleableIds() {
    }
}
