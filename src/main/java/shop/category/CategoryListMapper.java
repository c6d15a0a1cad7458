/*
 * Turns a list of CategoryEntity into CategoryListItem objects sorted by title; the singleton is a
 * Function1, so it can be passed straight to Resource.map.
 */
package shop.category;

import app.entity.CategoryEntity;
import app.listing.CategoryListItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class CategoryListMapper extends Lambda implements Function1 {
    public static final CategoryListMapper INSTANCE = new CategoryListMapper();

    /**
     * A null input, or a null sorted result, yields emptyList() instead of null. Otherwise there is
     * one item per entity, sorted by title.
     */
    public final List<CategoryListItem> mapToCategoryItems(List<CategoryEntity> categoryEntities) {
        List items;
        if (categoryEntities != null) {
            // The list is a Collection, so collectionSizeOrDefault gives its size and the
            // ArrayList never grows; 10 is used only for other iterables.
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryEntities, 10));
            for (CategoryEntity entity : categoryEntities) {
                collection.add(new CategoryListItem(entity));
            }

            // sortedWith returns a new list ordered by CategoryNameComparator, leaving collection
            // unsorted.
            items = CollectionsKt.sortedWith(collection, new CategoryNameComparator<>());
            if (items != null) {
                return items;
            }
        }

        items = CollectionsKt.emptyList();
        return items;
    }

    CategoryListMapper() {
        // Arity 1, matching the single argument invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast; a non-List argument throws ClassCastException.
        return this.mapToCategoryItems((List) o);
    }
}
