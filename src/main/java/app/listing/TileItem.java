/*
 * Describes a tile by id, title, and two drawable resource ids (one for an icon, one for an image)
 * for a diffable list. The id is its content value, and equality and hashing cover all four
 * fields. Change payloads and the view type come from the shared DiffItem helper.
 */
package app.listing;

import app.list.DiffItem;
import java.util.Objects;

public final class TileItem implements DiffItem {
    private final int id;
    private final String title;
    private final int iconRes;
    private final int imageRes;

    public TileItem(int id, String title, int iconRes, int imageRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.imageRes = imageRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImageRes() {
        return this.imageRes;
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
    public Object getChangePayload(DiffItem other) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, other);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof TileItem) {
                TileItem item = (TileItem)other;
                // Tiles with different ids are unequal at once. Otherwise the title and both
                // resource ids must also match.
                if(this.id == item.id) {
                    if(!Objects.equals(this.title, item.title)) {
                        return false;
                    }

                    if(this.iconRes != item.iconRes) {
                        return false;
                    }

                    if(this.imageRes != item.imageRes) {
                        return false;
                    }

                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }

    @Override
    public int hashCode() {
        int result = this.id;
        // title is hashed directly and must be non-null, and the resource ids are added as plain
        // ints. For example, id 1, title "A", iconRes 2, imageRes 3 gives ((1*31+65)*31+2)*31+3 =
        // 92321.
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.iconRes;
        result = result * 31 + this.imageRes;
        return result;
    }

    @Override
    public String toString() {
        return "TileItem(id=" + this.id + ", title=" + this.title + ", iconRes=" + this.iconRes + ", imageRes=" + this.imageRes + ")";
    }
}
