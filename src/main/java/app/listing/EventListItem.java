/*
 * Represents an event row built from a shop profile plus a date formatted elsewhere, and supports
 * search, sorting and diffing. matchesFilter does a case-insensitive substring match on the title,
 * and compareTo orders by addedTimestamp. Equality spans all seven fields, while the id alone is
 * the content value. Change payloads and the view type come from the shared DiffItem helper.
 */
package app.listing;

import app.model.ShopProfile;
import java.util.Locale;
import java.util.Objects;
import app.base.BaseViewModel;
import app.list.DiffItem;

public final class EventListItem implements DiffItem, BaseViewModel.Searchable<EventListItem> {
    private final long addedTimestamp;
    private final boolean showContent;
    private final int id;
    private final boolean always;
    private final String title;
    private final String image;
    private final String date;

    public EventListItem(int id, String image, String date, String title, boolean always, boolean showContent, long addedTimestamp) {
        this.id = id;
        this.image = image;
        this.date = date;
        this.title = title;
        this.always = always;
        this.showContent = showContent;
        this.addedTimestamp = addedTimestamp;
    }

    public EventListItem(ShopProfile eventEntity, String date) {
        // Maps profile fields onto the row: id, email as image, name as title, count == 1 as
        // always, isActive as showContent, and the profile timestamp as addedTimestamp. For
        // example, a count of 2 gives always = false.
        this(eventEntity.getId(), eventEntity.getEmail(), date, eventEntity.getName(), eventEntity.getCount() == 1, eventEntity.isActive(), eventEntity.getTimestamp());
    }

    @Override
    public boolean matchesFilter(String string) {
        // A null query matches every item, so with no filter the full list is kept.
        if(string == null) {
            return true;
        } else {
            // Both sides are lowercased with the device's default locale, so the query "Sale"
            // matches the title "Summer SALE".
            String eventTitle = this.title.toLowerCase(Locale.getDefault());
            String query = string.toLowerCase(Locale.getDefault());
            return eventTitle.contains(query);
        }
    }

    // newest first
    @Override
    public int compareTo(EventListItem other) {
        // Compares explicitly instead of subtracting, which avoids long-to-int overflow. For
        // example, 200 against 100 returns -1, so the item stamped 200 sorts first.
        return this.addedTimestamp < other.addedTimestamp?1:(this.addedTimestamp > other.addedTimestamp?-1:0);
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public Integer getContent() {
        // The id, boxed, is the content value.
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isAlways() {
        return this.always;
    }

    public final boolean isShowContent() {
        return this.showContent;
    }

    @Override
    public Object getChangePayload(DiffItem other) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, other);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof EventListItem) {
                EventListItem item = (EventListItem)other;
                if(this.id == item.id) {
                    // Once the ids match, the other fields are checked in declaration order, and
                    // the first mismatch returns false.
                    if(!Objects.equals(this.image, item.image)) {
                        return false;
                    }

                    if(!Objects.equals(this.date, item.date)) {
                        return false;
                    }

                    if(!Objects.equals(this.title, item.title)) {
                        return false;
                    }

                    if(this.always != item.always) {
                        return false;
                    }

                    if(this.showContent != item.showContent) {
                        return false;
                    }

                    if(this.addedTimestamp != item.addedTimestamp) {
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
        // image and title are hashed directly and must be non-null, while a null date contributes
        // 0.
        result = result * 31 + this.image.hashCode();
        result = result * 31;
        String dateValue = this.date;
        result = result + (dateValue != null?dateValue.hashCode():0);
        result = result * 31 + this.title.hashCode();
        int flagHash = this.always ? 1 : 0;
        // The booleans contribute 1 or 0, and each step multiplies by 31, following the same field
        // order as equals.
        result = (result * 31 + flagHash) * 31;
        flagHash = this.showContent ? 1 : 0;
        // Long.hashCode folds the 64-bit timestamp into an int by XOR-ing its upper and lower
        // halves.
        result = (result + flagHash) * 31 + Long.hashCode(this.addedTimestamp);
        return result;
    }

    @Override
    public String toString() {
        return "EventListItem(id=" + this.id + ", image=" + this.image + ", date=" + this.date + ", title=" + this.title + ", always=" + this.always + ", showContent=" + this.showContent + ", addedTimestamp=" + this.addedTimestamp + ")";
    }
}
