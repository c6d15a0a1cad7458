/*
 * Converts a list of ShopSchedule into PromotionItem entries sorted by title and returns an empty
 * list for null input. The shared INSTANCE acts as the Kotlin one-argument function passed to
 * Resource.map.
 */
package app.shopdetails;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.listing.PromotionItem;

import app.model.ShopSchedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ShopListMapper extends Lambda implements Function1 {
    public static final ShopListMapper INSTANCE = new ShopListMapper();

    ShopListMapper() {
        super(1);
    }

    public final List<PromotionItem> mapToShops(List<ShopSchedule> list) {
        List result;
        if (list != null) {
            // The input is a Collection, so the capacity equals its size rather than the default
            // of 10.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ShopSchedule item : list) {
                arrayList.add(new PromotionItem(item));
            }

            // For example, items titled B, untitled and A come out as untitled, A, B; sortedWith
            // returns a new list and leaves arrayList in its original order.
            List sortedWith = CollectionsKt.sortedWith(arrayList, new ShopNameComparator<>());
            if (sortedWith != null) {
                return sortedWith;
            }
        }
        result = CollectionsKt.emptyList();
        return result;
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast: the argument must be null or a List of ShopSchedule, otherwise the loop
        // throws ClassCastException.
        return mapToShops((List) o);
    }
}
