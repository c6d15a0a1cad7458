package app.shopdetails;

import kotlin.comparisons.ComparisonsKt;

import app.listing.PromotionListItem;

import java.util.Comparator;

public final class ShopNameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        // compareValues ranks a null title before any non-null one, so untitled items sort first.
        // A non-PromotionListItem argument throws ClassCastException.
        return ComparisonsKt.compareValues(((PromotionListItem) a).getTitle(), ((PromotionListItem) b).getTitle());
    }

}
