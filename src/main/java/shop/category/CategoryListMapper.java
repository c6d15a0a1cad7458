package shop.category;

import app.entity.CategoryEntity;
import app.listing.CategoryListItem;

import b9.l_2;

import support.kotlin.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import q8.h_2;

final class CategoryListMapper extends j_2 implements l_2 {
    public static final CategoryListMapper INSTANCE = new CategoryListMapper();

    /**
     * A null input, or a null sorted result, yields q8.h_2.c() instead of null. Otherwise there is
     * one item per entity, sorted by title.
     */
    public final List<CategoryListItem> mapToCategoryItems(List<CategoryEntity> categoryEntities) {
        List items;
        if (categoryEntities != null) {
            Collection collection = new ArrayList<>(h_2.i(categoryEntities, 10));
            for (CategoryEntity entity : categoryEntities) {
                collection.add(new CategoryListItem(entity));
            }

            items = h_2.v(collection, new CategoryNameComparator<>());
            if (items != null) {
                return items;
            }
        }

        items = h_2.c();
        return items;
    }

    CategoryListMapper() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        return this.mapToCategoryItems((List) o);
    }
}
