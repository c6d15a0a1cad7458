/*
 * Immutable value for one history row: an id, a right image resource id, a title, a clipped left
 * drawable and a description. It implements DiffItem with the id as its content. Its equality,
 * hash code and text form cover all five fields, in data-class style.
 */
package app.listing;

import android.graphics.drawable.ClipDrawable;

import app.list.DiffItem;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryListItem implements DiffItem {
    private final int id;
    private final int rightImageId;
    private final String title;
    private final ClipDrawable leftImageClip;
    private final String description;

    /**
     * Title, clip and description must be non-null, and a null one throws here. That is why
     * hashCode can call their hashCode without checks.
     */
    public HistoryListItem(int id, int rightImageId, String title, ClipDrawable leftImageClip, String description) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(leftImageClip, "leftImageClip");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.rightImageId = rightImageId;
        this.title = title;
        this.leftImageClip = leftImageClip;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ClipDrawable getLeftImageClip() {
        return this.leftImageClip;
    }

    public final int getRightImageId() {
        return rightImageId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public Integer getContent() {
        // Content is the id alone, while equals compares all five fields. An item with the same id
        // and a new title therefore has equal content but is not equal.
        return Integer.valueOf(this.id);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryListItem)) {
            return false;
        }
        HistoryListItem that = (HistoryListItem) other;
        if (this.id != that.id) {
            return false;
        } else if (this.rightImageId != that.rightImageId) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.leftImageClip, that.leftImageClip)) {
                return false;
            }
            return Intrinsics.areEqual(this.description, that.description);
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

    /**
     * Fields are combined in the same order as equals with multiplier 31, so equal items get the
     * same hash.
     */
    public int hashCode() {
        return ((((this.id * 31 + this.rightImageId) * 31 + this.title.hashCode()) * 31 + this.leftImageClip.hashCode()) * 31) +
                this.description.hashCode();
    }

    public String toString() {
        return "HistoryListItem(id=" + this.id + ", rightImageId=" + this.rightImageId + ", title=" + this.title + ", leftImageClip=" +
                this.leftImageClip + ", description=" + this.description + ')';
    }
}
