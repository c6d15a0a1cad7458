/*
 * Drives a sectioned shop list that mixes header rows (view type 1) with shop rows, choosing
 * holder and layout per view type. Any type other than 1 gets the shop layout and a
 * ShopViewHolder, which reports clicks to the shop listener. indexOf lets a fast-scroll view jump
 * to a section by its name.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirio.and.R;
import com.brivirio.and.views.FastScrollView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.list.ItemAdapter;
import app.list.ItemListener;

public final class ShopsAdapter extends ItemAdapter<BaseListItem, BaseListItemViewHolder> implements FastScrollView.PositionResolver {
    @Override
    public BaseListItemViewHolder createViewHolder(View view, int viewType) {
        return viewType == 1?(BaseListItemViewHolder)(new SectionHeaderViewHolder(view)):(BaseListItemViewHolder)(new ShopViewHolder(view, this.shopListener));
    }

    @Override
    public int getItemViewTypeLayout(int viewType) {
        return viewType == 1?R.layout.section_header_list_item : R.layout.shop_list_item;
    }

    private final ShopClickListener shopListener;

    // position of the section header whose title matches the section, ignoring case
    @Override
    public int indexOf(String section) {
        // Walks the current items in order and counts every item, headers and shops alike, so the
        // result is an adapter position.
        Iterator<BaseListItem> iterator = this.getCurrentItems().iterator();
        int index = 0;

        while(iterator.hasNext()) {
            BaseListItem item = iterator.next();
            int nextIndex = index + 1;

            if(item instanceof ShopSectionHeaderItem) {
                // Lowercasing with Locale.US keeps the match independent of the device locale. For
                // example, with header "A", three shops, then header "B", the section "b" returns
                // 4. The method returns -1 when nothing matches or the list is empty.
                Locale locale = Locale.US;
                String headerTitle = ((ShopSectionHeaderItem)item).getTitle().toLowerCase(locale);
                String sectionTitle = section.toLowerCase(locale);
                if(headerTitle.equals(sectionTitle) && index != -1) {
                    return index;
                }
            }
            index = nextIndex;
        }

        return -1;
    }

    public ShopsAdapter(List<? extends BaseListItem> items, ItemListener<BaseListItem> recyclerListListener, ShopClickListener shopListener) {
        // The item listener goes to the base adapter, while shop clicks reach shopListener through
        // each shop holder.
        super(items, recyclerListListener);
        this.shopListener = shopListener;
    }

    public interface ShopClickListener {
        void onShopClick(ShopListItem shop, TextView shopNameText, ImageView shopImage);
    }
}
