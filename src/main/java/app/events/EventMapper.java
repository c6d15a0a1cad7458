package app.events;

import app.base.BaseViewModel;
import app.listing.EventListItem;
import app.model.ShopProfile;
import app.util.StringExtensions;
import app.util2.DateRangeFormatter;

import b9.l_2;

import support.kotlin.j_2;

import q8.h_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class EventMapper extends j_2 implements l_2 {
    final EventsViewModel viewModel;

    public final List<EventListItem> mapEvents(List<ShopProfile> list) {
        // Sorted with EventDateComparator, so the newest timestamp comes first.
        Iterable sortedEvents = h_2.v((Iterable)(list != null?list:h_2.c()), (Comparator)(new EventDateComparator()));
        EventsViewModel owner = this.viewModel;
        ArrayList items = new ArrayList(h_2.i(sortedEvents, 10));

        for(Iterator iterator = sortedEvents.iterator(); iterator.hasNext(); ) {
            ShopProfile event = (ShopProfile)iterator.next();
            Date from = null;
            // The website field is read as the start date and the description as the end date,
            // both yyyy-MM-dd. An empty string leaves that bound null.
            String fromText = event.getWebsite();
            if(!(fromText.length() == 0)) {
                from = StringExtensions.toDate(fromText, "yyyy-MM-dd");
            }

            Date to = null;
            String toText = event.getDescription();
            if(!(toText.length() == 0)) {
                to = StringExtensions.toDate(toText, "yyyy-MM-dd");
            }

            // DateRangeFormatter handles a null bound, and returns an empty string when both are
            // null.
            String formattedDate = DateRangeFormatter.instance.formatDateRange(from, to, EventsViewModel.access$getApp$p(owner));
            EventListItem item = new EventListItem(event, formattedDate);
            items.add(item);
        }

        // Items are stored before the query step below, so that step sees the new list.
        EventsViewModel.access$storeResults(owner, (List)items);
        String query = owner.getQuery();
        // Re-apply a non-empty query to the new results.
        if(query.length() > 0) {
            BaseViewModel base = owner;
            String currentQuery = base.getQuery();
            base.setQuery(currentQuery);
        }

        return h_2.u((Iterable)items);
    }

    EventMapper(EventsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object i(Object o) {
        return mapEvents((List) o);
    }
}
