/*
 * Displays EventListItem rows, each with an image, a title and an optional date, and forwards
 * clicks to an EventClickListener along with the row's image view. The adapter hands its listener
 * to every holder it creates. Each holder records the bound item in bindItem, so its click handler
 * can report that item.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;
import com.brivirio.and.views.BaseImageView;

import java.util.List;

import app.list.ItemAdapter;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import app.util.ViewExtensions;
import kotlin.Lazy;
import ui.ClickListener;

public final class EventsAdapter extends ItemAdapter<EventListItem, EventsAdapter.EventViewHolder> {

    @Override
    public int getItemViewTypeLayout(int viewType) {
        // Every view type maps to the same layout, so viewType is ignored.
        return R.layout.events_list_item;
    }

    private final EventClickListener listener;

    public interface EventClickListener {
        void onEventClick(EventListItem event, BaseImageView imageView);
    }

    public final class EventViewHolder extends ItemViewHolder<EventListItem> {
        private EventListItem item;
        private final EventClickListener listener;
        private final Lazy<BaseImageView> image;
        private final Lazy<TextView> date;
        private final Lazy<TextView> title;

        public EventViewHolder(View view, EventClickListener listener) {
            super(view);

            this.listener = listener;
            this.image = RecyclerViewExtensions.lazyFindView(this, R.id.event_image);
            this.date = RecyclerViewExtensions.lazyFindView(this, R.id.event_date_text);
            this.title = RecyclerViewExtensions.lazyFindView(this, R.id.event_title_text);

            // Installed once per holder; the handler reads the item field, so it reports whichever
            // event was bound most recently.
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // only events with content open on click
                    if(EventViewHolder.this.item.isShowContent()) {
                        listener.onEventClick(item, image.getValue());
                    }
                }
            });
        }

        @Override
        public void bindItem(EventListItem item) {
            this.item = item;


            // Loads the event's image URL, passing white as a colour resource; the other arguments
            // are passed exactly as written.
            BaseImageView.loadImageWithDefaults(image.getValue(), item.getImage(), R.color.white, 0, 4, null);
            title.getValue().setText(item.getTitle());
            // The transition name embeds the event id, giving each event's image its own name for
            // shared-element transitions.
            image.getValue().setTransitionName(itemView.getContext().getString(R.string.event_image_transition_name, item.getId()));
            // Events flagged always hide the date. Otherwise the date text is set and shown only
            // when it is non-null and non-empty, so a null date leaves the view hidden.
            if(item.isAlways()) {
                ViewExtensions.setGone(date.getValue());
            } else {
                date.getValue().setText(item.getDate());
                boolean visible = item.getDate() != null && item.getDate().length() > 0;
                ViewExtensions.setVisibleIf(date.getValue(), visible);
            }
        }
    }

    public EventsAdapter(List<EventListItem> items,
                         EventClickListener listener) {
        super(items, null,2, null);

        // Kept so that createViewHolder can pass the same listener to every holder.
        this.listener = listener;
    }

    @Override
    public EventViewHolder createViewHolder(View view, int viewType) {
        EventViewHolder viewHolder = new EventViewHolder(view, this.listener);
        return viewHolder;
    }
}
