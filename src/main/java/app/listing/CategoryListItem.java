/*
 * Immutable list row pairing a category id with its display title, built directly or from a
 * CategoryEntity's id and name. Equality and hashing cover both fields, while the DiffItem content
 * exposes only the id; payload and view type come from DiffItem.DiffItemHelper.
 */
package app.listing;

import app.list.DiffItem;
import app.entity.CategoryEntity;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryListItem implements DiffItem {
    private final int id;
    private final String title;

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public CategoryListItem(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.id = i;
        this.title = str;
    }

    public CategoryListItem(CategoryEntity categoryEntity) {
        this(categoryEntity.getId(), categoryEntity.getName());
        Intrinsics.checkNotNullParameter(categoryEntity, "categoryEntity");
    }

    @Override // app.list.DiffItem
    public Object getContent() {
        // Only the id is reported here, so two items with the same id but different titles share
        // content yet are not equal.
        return Integer.valueOf(this.id);
    }

    public int hashCode() {
        // For id 2 and title "a" this gives 2 * 31 + 97 = 159.
        return (Integer.hashCode(this.id) * 31) + this.title.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryListItem)) {
            return false;
        }
        CategoryListItem categoryListItem = (CategoryListItem) obj;
        return this.id == categoryListItem.id && Intrinsics.areEqual(this.title, categoryListItem.title);
    }

    @Override // app.list.DiffItem
    public Object getChangePayload(DiffItem diffItem) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, diffItem);
    }

    @Override // app.list.DiffItem
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }

    public String toString() {
        return "CategoryListItem(id=" + this.id + ", title=" + this.title + ")";
    }
}
