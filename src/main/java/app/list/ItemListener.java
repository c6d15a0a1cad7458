/*
 * Callback for each list submitted to an ItemAdapter.
 */
package app.list;

import java.util.List;

public interface ItemListener<T> {
    public abstract void onItemsChanged(List<? extends T> items);
}
