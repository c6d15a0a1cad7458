/*
 * Binds an HourListItem to an open-hours row: title, weekday, Saturday and Sunday texts, plus a
 * background that alternates by position.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirio.and.R;

import app.util.RecyclerViewExtensions;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class OpenHourViewHolder extends PromotionItemViewHolderBase {
    private final Lazy<ViewGroup> root;
    private final Lazy<TextView> titleText;
    private final Lazy<TextView> openHourContent;
    private final Lazy<TextView> openHourContent2;
    private final Lazy<TextView> openHourContent3;

    public OpenHourViewHolder(View view) {
        // All five views are held as Lazy lookups by id and are read through getValue only in
        // bindItem.
        super(view, null);
        Intrinsics.checkNotNullParameter(view, "view");
        this.root = RecyclerViewExtensions.lazyFindView(this, R.id.root);
        this.titleText = RecyclerViewExtensions.lazyFindView(this, R.id.title_text);
        this.openHourContent = RecyclerViewExtensions.lazyFindView(this, R.id.open_hour_content);
        this.openHourContent2 = RecyclerViewExtensions.lazyFindView(this, R.id.open_hour_content_2);
        this.openHourContent3 = RecyclerViewExtensions.lazyFindView(this, R.id.open_hour_content_3);
    }

    /**
     * The background follows getAdapterPosition at bind time: positions 0, 2 and 4 get white, and
     * 1, 3 and 5 get white_two. NO_POSITION (-1) gives white_two, because -1 % 2 is -1 in Java.
     */
    @Override
    public void bindItem(HourListBaseItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Items of any other HourListBaseItem type are ignored, which leaves the recycled row as
        // it was last bound.
        if (item instanceof HourListItem) {
            this.titleText.getValue().setText(((HourListItem) item).getTitle());
            // Week hours may contain the newline that HourListItem inserts before a bracketed
            // part.
            this.openHourContent.getValue().setText(((HourListItem) item).getWeekHours());
            this.openHourContent2.getValue().setText(((HourListItem) item).getSaturdayHours());
            this.openHourContent3.getValue().setText(((HourListItem) item).getSundayHours());
            // Alternate row backgrounds by position
            this.root.getValue().setBackgroundResource(getAdapterPosition() % 2 == 0 ? R.color.white : R.color.white_two);
        }
    }
}
