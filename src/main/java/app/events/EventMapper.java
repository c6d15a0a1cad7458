/*
 * Turns a list of profiles into event list items for the events view model. A null list becomes
 * empty and the rest is sorted newest first. Each profile's two date strings are parsed and
 * formatted into one range label. The items are stored in the view model before any active search
 * is run again. The function is reached through invoke when ResourceMapper maps a Resource.
 */
package app.events;

import app.base.BaseViewModel;
import app.listing.EventListItem;
import app.model.ShopProfile;
import app.util.StringExtensions;
import app.util2.DateRangeFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class EventMapper extends Lambda implements Function1 {
    final EventsViewModel viewModel;

    public final List<EventListItem> mapEvents(List<ShopProfile> list) {
        // sortedWith leaves the input untouched and returns a new sorted list; it is stable, so
        // equal timestamps keep their incoming order.
        Iterable sortedEvents = CollectionsKt.sortedWith((Iterable)(list != null?list:CollectionsKt.emptyList()), (Comparator)(new EventDateComparator()));
        EventsViewModel owner = this.viewModel;
        // Capacity matches the sorted list's size because exactly one item is made per profile.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedEvents, 10));

        for(Iterator iterator = sortedEvents.iterator(); iterator.hasNext(); ) {
            ShopProfile event = (ShopProfile)iterator.next();
            Date from = null;
            String fromText = event.getWebsite();
            // An empty string leaves the bound null, which DateRangeFormatter shows as an open
            // range; for example, an empty start with a set end gives its "to" form.
            if(!(fromText.length() == 0)) {
                from = StringExtensions.toDate(fromText, "yyyy-MM-dd");
            }

            Date to = null;
            String toText = event.getDescription();
            if(!(toText.length() == 0)) {
                to = StringExtensions.toDate(toText, "yyyy-MM-dd");
            }

            // The app object serves as the Context that supplies the localized from and to words.
            String formattedDate = DateRangeFormatter.instance.formatDateRange(from, to, EventsViewModel.appOf(owner));
            EventListItem item = new EventListItem(event, formattedDate);
            items.add(item);
        }

        EventsViewModel.storeResults(owner, (List)items);
        String query = owner.getQuery();
        // Re-apply a non-empty query to the new results.
        if(query.length() > 0) {
            BaseViewModel base = owner;
            String currentQuery = base.getQuery();
            base.search(currentQuery);
        }

        // toList hands back a separate list from the one just stored in the view model.
        return CollectionsKt.toList((Iterable)items);
    }

    EventMapper(EventsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        // Entry point used when Resource.map calls this function with the raw profile list.
        return mapEvents((List) o);
    }
}
