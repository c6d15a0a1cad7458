/*
 * Recycler adapter for hour rows. View type 1 gets the open-hours layout and an
 * OpenHourViewHolder; any other type gets the closed-days layout and a DaysListViewHolder.
 */
package app.listing;

import android.view.View;

import app.list.ItemAdapter;

import com.brivirio.and.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HoursAdapter extends ItemAdapter<HourListBaseItem, PromotionItemViewHolderBase> {
    public static final Companion Companion = new Companion(null);
    /**
     * Matches the value that HourListItem.getViewType returns.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    public HoursAdapter(List<? extends HourListBaseItem> items) {
        super(items, null, 2, null);
        Intrinsics.checkNotNullParameter(items, "items");
    }

    @Override
    public PromotionItemViewHolderBase createViewHolder(View view, int viewType) {
        Intrinsics.checkNotNullParameter(view, "view");
        // createViewHolder and getItemViewTypeLayout must agree on VIEW_TYPE_ITEM, since each
        // holder finds its views by id in the layout chosen for the same type.
        if (viewType == VIEW_TYPE_ITEM) {
            return new OpenHourViewHolder(view);
        }
        return new DaysListViewHolder(view);
    }

    @Override
    public int getItemViewTypeLayout(int viewType) {
        return viewType == VIEW_TYPE_ITEM ? R.layout.open_hours_list_item : R.layout.close_days_list_item;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
