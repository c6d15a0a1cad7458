/*
 * Shows a section title in a list header row. It takes the text from a ShopSectionHeaderItem and
 * clears it for any other item.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;

import app.util.RecyclerViewExtensions;
import kotlin.Lazy;

public final class SectionHeaderViewHolder extends BaseListItemViewHolder {
    private final Lazy<TextView> sectionName;

    public SectionHeaderViewHolder(View view) {
        super(view, null);
        // The view is found lazily, on first access during bind.
        this.sectionName = RecyclerViewExtensions.lazyFindView(this, R.id.section_name);
    }

    @Override
    public void bindItem(BaseListItem item) {
        if (item instanceof ShopSectionHeaderItem) {
            this.sectionName.getValue().setText(((ShopSectionHeaderItem)item).getTitle());
        } else {
            // Clearing the text stops a recycled holder from showing a previous header's title.
            this.sectionName.getValue().setText("");
        }

    }
}
