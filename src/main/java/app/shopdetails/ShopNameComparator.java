package app.shopdetails;

import kotlin.comparisons.ComparisonsKt;

import app.listing.PromotionItem;

import java.util.Comparator;

public final class ShopNameComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        // compareValues ranks a null title before any non-null one, so untitled items sort first.
        // A non-PromotionItem argument throws ClassCastException.
        return ComparisonsKt.compareValues(((PromotionItem) a).getTitle(), ((PromotionItem) b).getTitle());
    }

}
