/*
 * Binds a DaysListItem into a row that shows its title and date, with the three views looked up
 * lazily.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirio.and.R;

import app.util.RecyclerViewExtensions;
import kotlin.Lazy;

public final class DaysListViewHolder extends PromotionItemViewHolderBase {
    private final Lazy<ViewGroup> root;
    private final Lazy<TextView> titleText;
    private final Lazy<TextView> dateText;


    public DaysListViewHolder(View view) {
        super(view, null);

        // Each lookup is deferred until getValue() is first called, so the views are found at the
        // first bind rather than in the constructor.
        root = RecyclerViewExtensions.lazyFindView(this, R.id.root);
        titleText = RecyclerViewExtensions.lazyFindView(this, R.id.title_text);
        dateText = RecyclerViewExtensions.lazyFindView(this, R.id.date_text);
    }

    @Override
    public void bindItem(HourListBaseItem item) {
        // Only DaysListItem instances are bound; any other item leaves the row's old text and
        // background in place. Even adapter positions (0, 2, 4) get white and odd positions the
        // second colour.
        if (item instanceof DaysListItem) {
            titleText.getValue().setText(((DaysListItem) item).getTitle());
            dateText.getValue().setText(((DaysListItem) item).getDate());
            // alternate row backgrounds
            root.getValue().setBackgroundResource(getAdapterPosition() % 2 == 0 ? R.color.white : R.color.white_two);
        }
    }
}
