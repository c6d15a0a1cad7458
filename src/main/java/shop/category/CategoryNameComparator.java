/*
 * Orders CategoryListItem objects by title with compareValues, which puts null titles first; any
 * other object type makes compare throw ClassCastException.
 */
package shop.category;

import app.listing.CategoryListItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategoryNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CategoryListItem) first).getTitle(), ((CategoryListItem) second).getTitle());
    }
}
