/*
 * Marks a titled section boundary in the shop list. It reports view type 1, so the adapter uses
 * the header layout and holder for it. The id is its content value, and equality covers id and
 * title.
 */
package app.listing;

import java.util.Objects;

public final class ShopSectionHeaderItem extends BaseListItem {
    private final int id;
    private final String title;

    public ShopSectionHeaderItem(int id, String title) {
        super(null);
        this.id = id;
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public Integer getContent() {
        // Returns the id, boxed, as the content value.
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShopSectionHeaderItem)) {
            return false;
        } else {
            ShopSectionHeaderItem item = (ShopSectionHeaderItem)other;
            if (this.id != item.id) {
                return false;
            } else {
                return Objects.equals(this.title, item.title);
            }
        }
    }

    // view type 1: section header
    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int hashCode() {
        int result = this.id;
        // title is hashed directly and must be non-null. For example, id 1 with title "A" gives 1
        // * 31 + 65 = 96.
        result = result * 31 + this.title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShopSectionHeaderItem(id=" + this.id + ", title=" + this.title + ")";
    }
}
