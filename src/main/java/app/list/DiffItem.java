package app.list;

import support.kotlin.i_2;

public interface DiffItem {
    public abstract int getViewType();

    public abstract Object getChangePayload(DiffItem other);

    public abstract Object getContent();

    /**
     * Defaults shared by items: view type 0 and no change payload.
     */
    final class DiffItemHelper {
        public static int defaultViewType(DiffItem localRef) {
            return 0;
        }

        /**
         * Returns null whatever the other item is.
         */
        public static Object computeChangePayload(DiffItem this_, DiffItem other) {
            i_2.e(other, "other");
            return null;
        }
    }
}
