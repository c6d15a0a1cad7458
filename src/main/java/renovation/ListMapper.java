/*
 * Turns shop profiles into dated event list items for a RenovationViewModel. Profiles are sorted
 * newest first by timestamp. Each profile's website and description strings are parsed as start
 * and end dates and formatted into a range. The items are pushed into the view model before being
 * returned, and ResultMapper passes this function to Resource.map.
 */
package renovation;

import app.listing.EventListItem;
import app.model.ShopProfile;
import app.util.StringExtensions;
import app.util2.DateRangeFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class ListMapper extends Lambda implements Function1 {
    final RenovationViewModel renovationViewModel;

    ListMapper(RenovationViewModel renovationViewModel) {
        super(1);
        this.renovationViewModel = renovationViewModel;
    }

    public final List<EventListItem> mapPromotions(List<ShopProfile> shops) {
        // A null input is treated as empty, so the view model still receives an empty item list.
        List shopsOrEmpty = shops == null ? CollectionsKt.emptyList() : shops;
        Iterable sortedWith = CollectionsKt.sortedWith(shopsOrEmpty, new DateComparator<>());
        RenovationViewModel render = this.renovationViewModel;
        ArrayList<EventListItem> promotions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
        Iterator<?> it = sortedWith.iterator();
        while (it.hasNext()) {
            ShopProfile shop = (ShopProfile) it.next();
            String startText = shop.getWebsite();
            boolean endEmpty = true;
            Date date = null;
            // An empty string gives a null start or end date instead of being parsed with the
            // yyyy-MM-dd pattern.
            Date website = startText.length() == 0 ? null : StringExtensions.toDate(startText, "yyyy-MM-dd");
            String endText = shop.getDescription();
            if (endText.length() != 0) {
                endEmpty = false;
            }
            if (!endEmpty) {
                date = StringExtensions.toDate(endText, "yyyy-MM-dd");
            }
            Date end = date;
            promotions.add(new EventListItem(shop, DateRangeFormatter.instance.formatDateRange(website, end, RenovationViewModel.getApp(render))));
        }
        RenovationViewModel.updateRenovations(render, promotions);
        // Re-apply the current query to the fresh list.
        if (render.getQuery().length() > 0) {
            render.search(render.getQuery());
        }
        // Returns a copy, so the caller's list is separate from the one handed to the view model.
        return CollectionsKt.toList(promotions);
    }

    @Override
    public Object invoke(Object o) {
        return mapPromotions((List) o);
    }
}
