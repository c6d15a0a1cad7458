/*
 * Contract for list items compared by ItemDiffCallback: a view type, a change payload against a
 * newer item, and the content that identifies the item.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;

public interface DiffItem {
    public abstract int getViewType();

    public abstract Object getChangePayload(DiffItem other);

    public abstract Object getContent();

    final class DiffItemHelper {
        public static int defaultViewType(DiffItem localRef) {
            return 0;
        }

        public static Object computeChangePayload(DiffItem this_, DiffItem other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return null;
        }
    }
}
