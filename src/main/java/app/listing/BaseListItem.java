/*
 * Abstract base for list rows that implement DiffItem, handing change payloads and view types to
 * DiffItem.DiffItemHelper; its only public constructor takes a marker argument and forwards to the
 * private no-argument one.
 */
package app.listing;

import app.list.DiffItem;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseListItem implements DiffItem {
    private BaseListItem() {
    }

    public /* synthetic */ BaseListItem(DefaultConstructorMarker defaultArgMarker) {
        this();
    }

    @Override // app.list.DiffItem
    public Object getChangePayload(DiffItem diffItem) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, diffItem);
    }

    @Override // app.list.DiffItem
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }
}
