/*
 * Common base for hour-list rows that shares DiffItem's default payload and view type through
 * DiffItemHelper. The constructor taking a marker is the only public way in; HourListItem calls it
 * with super(null).
 */
package app.listing;

import app.list.DiffItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HourListBaseItem implements DiffItem {
    private HourListBaseItem() {
    }

    public HourListBaseItem(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public Object getChangePayload(DiffItem other) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, other);
    }

    @Override
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }
}
