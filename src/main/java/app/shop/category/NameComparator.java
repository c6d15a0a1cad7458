/*
 * Compares two ShopListItem objects by title using compareValues. compareValues places a null
 * title before any string and otherwise uses String order.
 */
package app.shop.category;

import java.util.Comparator;

import app.listing.ShopListItem;

import kotlin.comparisons.ComparisonsKt;

// Orders shop list items by title.
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Arguments that are not ShopListItem fail with a ClassCastException.
        String first = ((ShopListItem) a).getTitle();
        String second = ((ShopListItem) b).getTitle();
        return ComparisonsKt.compareValues(first, second);
    }
}
