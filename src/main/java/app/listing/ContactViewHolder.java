/*
 * Row holder for contacts that lazily finds a title and a content TextView and fills both in
 * bindItem; it keeps no item and sets no click handling.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;

import kotlin.Lazy;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import app.util.StringExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class ContactViewHolder extends ItemViewHolder<ContactListItem> {
    private final Lazy<TextView> contentView$delegate;
    private final Lazy<TextView> titleView$delegate;

    public ContactViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Both lookups stay deferred until the first bindItem reads them.
        this.titleView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.contact_list_item_title);
        this.contentView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.contact_list_item_content);
    }

    @Override // app.list.ItemViewHolder
    public void bindItem(ContactListItem contactListItem) {
        Intrinsics.checkNotNullParameter(contactListItem, "item");
        this.titleView$delegate.getValue().setText(contactListItem.getTitle());
        // The content text goes through StringExtensions.toSpannedHtml before display, while the
        // title above is set as plain text.
        this.contentView$delegate.getValue().setText(StringExtensions.toSpannedHtml(contactListItem.getContentText()));
    }
}
