/*
 * Adapter that shows ContactListItem rows with one layout, creating a plain ContactViewHolder per
 * row with no listener.
 */
package app.listing;

import android.view.View;

import com.brivirio.and.R;

import java.util.List;

import app.list.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ContentAdapter extends ItemAdapter<ContactListItem, ContactViewHolder> {
    public ContentAdapter(List<ContactListItem> list) {
        super(list, null, 2, null);
        Intrinsics.checkNotNullParameter(list, "items");
    }

    @Override // app.list.ItemAdapter
    public int getItemViewTypeLayout(int i) {
        // Same layout for every position; the argument is unused.
        return R.layout.content_list_item_view;
    }

    @Override // app.list.ItemAdapter
    public ContactViewHolder createViewHolder(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // No callback is passed, so these rows do not report taps.
        return new ContactViewHolder(view);
    }
}
