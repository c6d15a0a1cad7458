/*
 * Wraps a view lookup in a Lazy. findViewById on itemView runs on first access and its result,
 * including null, is cached, so the matching view must be in itemView by then.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class RecyclerViewExtensions {

    public static final <T extends View> Lazy<T> lazyFindView(final RecyclerView.ViewHolder holder, final int id) {
        return LazyKt.lazy(new Function0<T>() {
            @Override
            public final T invoke() {
                return holder.itemView.findViewById(id);
            }
        });
    }
}
