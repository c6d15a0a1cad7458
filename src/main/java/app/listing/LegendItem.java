/*
 * Immutable legend entry holding an id, an icon and a title. The icon and title are int resource
 * ids that LegendViewHolder passes to setImageResource and setText.
 */
package app.listing;

import app.list.DiffItem;

public final class LegendItem implements DiffItem {
    private final int icon;
    private final int title;
    private final int id;

    public LegendItem(int id, int icon, int title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public Integer getContent() {
        // The id is the content, while equals also compares icon and title.
        return this.id;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegendItem)) {
            return false;
        }
        LegendItem that = (LegendItem) other;
        if (this.id != that.id) {
            return false;
        } else if (this.icon != that.icon) {
            return false;
        } else {
            return this.title == that.title;
        }
    }

    @Override
    public Object getChangePayload(DiffItem other) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, other);
    }

    @Override
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }

    public int hashCode() {
        // Uses the same 31-multiplier scheme over id, icon and title as equals, so equal items
        // hash alike. For example, id 1, icon 2 and title 3 give (31+2)*31+3 = 1026.
        return (((this.id * 31) + this.icon) * 31) + this.title;
    }

    public String toString() {
        return "LegendItem(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ')';
    }
}
