/*
 * Immutable promotion row that can be sorted and filtered: compareTo orders by the private added
 * timestamp, and matchesFilter lowercases title and query in Locale.US, trims each by treating
 * every character up to the space as blank, then tests whether the title contains the query.
 * Equality, hashing and toString cover all five fields, while the DiffItem content is only the id.
 * Items come from raw values or from a ShopSchedule.
 */
package app.listing;

import java.util.Locale;

import app.list.DiffItem;
import app.model.ShopSchedule;
import app.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionItem implements DiffItem, BaseViewModel.Searchable<PromotionItem> {
    private final int id;
    private final String photo;
    private final boolean showContent;
    private final String title;

    // Newest items first
    @Override // app.base.BaseViewModel.Searchable
    public int compareTo(PromotionItem promotionItem) {
        // For this timestamp 100 and other 200 the result is 1, placing this after the newer item;
        // equal timestamps return 0 even when other fields differ.
        Intrinsics.checkNotNullParameter(promotionItem, "other");
        long j = addedTimestamp;
        long j2 = promotionItem.addedTimestamp;
        if (j < j2) {
            return 1;
        }
        return j > j2 ? -1 : 0;
    }

    @Override // app.base.BaseViewModel.Searchable
    public boolean matchesFilter(String str) {
        // A null or empty query matches every item; a query of only blanks passes this check but
        // trims to an empty string below, which every title contains, so it matches all as well.
        if (str == null || str.length() == 0) {
            return true;
        }
        String str2 = title;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = str2.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // Strip characters up to ' ' from both ends
        int end = lowerCase.length() - 1;
        int start = 0;
        boolean startFound = false;
        // While startFound is false the loop moves start past leading blanks; afterwards it moves
        // end back past trailing blanks and stops at the first non-blank. An all-blank title ends
        // with start one past end, giving an empty string.
        while (start <= end) {
            boolean isBlank = lowerCase.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // subSequence takes the inclusive range start to end, hence end + 1.
        String trimmedTitle = lowerCase.subSequence(start, end + 1).toString();
        Locale locale2 = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale2, "US");
        String lowerCase2 = str.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        int queryEnd = lowerCase2.length() - 1;
        int queryStart = 0;
        boolean queryStartFound = false;
        // Same two-phase trim, applied to the lowercased query.
        while (queryStart <= queryEnd) {
            boolean isBlank = lowerCase2.charAt(!queryStartFound ? queryStart : queryEnd) <= ' ';
            if (!queryStartFound) {
                if (!isBlank) {
                    queryStartFound = true;
                } else {
                    queryStart++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                queryEnd--;
            }
        }
        // Example: title "  Summer Sale " becomes "summer sale", query " SALE" becomes "sale", and
        // the match succeeds.
        return trimmedTitle.contains(lowerCase2.subSequence(queryStart, queryEnd + 1).toString());
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final boolean getShowContent() {
        return this.showContent;
    }

    /**
     * Has no getter; besides the constructor it is used only by compareTo, equals, hashCode and
     * toString.
     */
    private final long addedTimestamp;

    public PromotionItem(int i, String str, String str2, long j, boolean z) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "photo");
        this.id = i;
        this.title = str;
        this.photo = str2;
        this.addedTimestamp = j;
        this.showContent = z;
    }

    public PromotionItem(ShopSchedule shopSchedule) {
        // Maps the schedule's id, name, description, timestamp and active flag into id, title,
        // photo, addedTimestamp and showContent, in that order.
        this(shopSchedule.getId(), shopSchedule.getName(), shopSchedule.getDescription(), shopSchedule.getTimestamp(), shopSchedule.isActive());
        Intrinsics.checkNotNullParameter(shopSchedule, "event");
    }

    @Override // app.list.DiffItem
    public Integer getContent() {
        return Integer.valueOf(this.id);
    }

    public int hashCode() {
        return (((((((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.photo.hashCode()) * 31) + Long.hashCode(this.addedTimestamp)) * 31) + (this.showContent ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionItem)) {
            return false;
        }
        PromotionItem promotionItem = (PromotionItem) obj;
        if (this.id != promotionItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, promotionItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photo, promotionItem.photo)) {
            return false;
        }
        return this.addedTimestamp == promotionItem.addedTimestamp && this.showContent == promotionItem.showContent;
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
        return "PromotionListItem(id=" + this.id + ", title=" + this.title + ", photo=" + this.photo + ", addedTimestamp=" + this.addedTimestamp + ", showContent=" + this.showContent + ")";
    }
}
