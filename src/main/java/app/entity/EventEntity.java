/*
 * Immutable event record with eighteen fields: text, coupon settings, a picture and its size, a
 * timestamp, a display-date range and an optional shop id. The DTO constructor flattens an
 * EventDto into locals, replacing each null value with a default and taking the shop id from the
 * first client in its list. It then runs the same non-null checks as the primary constructor.
 * shopId is the only field that may hold null, and equals, hashCode and toString cover every
 * field.
 */
package app.entity;

import com.brivirio.and.models.dto.ClientIdDto;
import com.brivirio.and.models.dto.DisplayDateDto;
import com.brivirio.and.models.dto.EventDto;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventEntity {
    private final int id;
    private final String title;
    private final String content;
    private final boolean onlyApp;
    private final String label;
    private final int couponsQuantity;
    /**
     * Held as a string rather than a boolean; the DTO path uses "N" when the value is absent.
     */
    private final String couponsUnlimited;
    private final int couponsTime;
    private final boolean showContent;
    private final String picture;
    private final int pictureWidth;
    private final int pictureHeight;
    private final int usedCoupons;
    private final int always;
    private final long addedTimestamp;
    private final String displayDateFrom;
    private final String displayDateTo;
    /**
     * The only nullable field; the DTO constructor explains when it stays null.
     */
    private final Integer shopId;
    
    /**
     * The seven String parameters are checked with Intrinsics, which throws on null, while shopId
     * may be passed as null.
     */
    public EventEntity(int id, String title, String content, boolean onlyApp, String label, int couponsQuantity, String couponsUnlimited, int couponsTime, boolean showContent, String picture, int pictureWidth, int pictureHeight, int usedCoupons, int always, long addedTimestamp, String displayDateFrom, String displayDateTo, Integer shopId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(couponsUnlimited, "couponsUnlimited");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(displayDateFrom, "displayDateFrom");
        Intrinsics.checkNotNullParameter(displayDateTo, "displayDateTo");

        this.id = id;
        this.title = title;
        this.content = content;
        this.onlyApp = onlyApp;
        this.label = label;
        this.couponsQuantity = couponsQuantity;
        this.couponsUnlimited = couponsUnlimited;
        this.couponsTime = couponsTime;
        this.showContent = showContent;
        this.picture = picture;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.usedCoupons = usedCoupons;
        this.always = always;
        this.addedTimestamp = addedTimestamp;
        this.displayDateFrom = displayDateFrom;
        this.displayDateTo = displayDateTo;
        this.shopId = shopId;
    }

    /**
     * Computes every value into a local first and assigns the fields only after the same String
     * checks the primary constructor runs, so both construction paths enforce one rule.
     */
    public EventEntity(EventDto eventDto) {
        Intrinsics.checkNotNullParameter(eventDto, "eventDto");

        // A missing event id becomes -1, whereas the counts, sizes and timestamp below default to
        // 0.
        int id = (eventDto.getIdEvent() != null) ? eventDto.getIdEvent().intValue() : -1;

        String title = (eventDto.getTitle() != null) ? eventDto.getTitle() : "";

        String content = (eventDto.getMobileContent() != null) ? eventDto.getMobileContent() : "";

        // A missing onlyApp flag, like showContent below, defaults to false.
        boolean onlyApp = (eventDto.getOnlyApp() != null) ? eventDto.getOnlyApp().booleanValue() : false;

        String label = (eventDto.getLabel() != null) ? eventDto.getLabel() : "";

        // A missing coupon quantity, and likewise a missing coupon time, becomes 0.
        int couponsQuantity = (eventDto.getCouponsQuantity() != null) ? eventDto.getCouponsQuantity().intValue() : 0;

        // A missing unlimited flag becomes the string "N", the same default ContactEntity uses for
        // its active flag.
        String couponsUnlimited = (eventDto.getCouponsUnlimited() != null) ? eventDto.getCouponsUnlimited() : "N";

        int couponsTime = (eventDto.getCouponsTime() != null) ? eventDto.getCouponsTime().intValue() : 0;

        boolean showContent = (eventDto.getShowContent() != null) ? eventDto.getShowContent().booleanValue() : false;

        String picture = (eventDto.getPicture() != null) ? eventDto.getPicture() : "";

        // An unknown picture size defaults to 0 by 0.
        int pictureWidth = (eventDto.getPictureWidth() != null) ? eventDto.getPictureWidth().intValue() : 0;

        int pictureHeight = (eventDto.getPictureHeight() != null) ? eventDto.getPictureHeight().intValue() : 0;

        int usedCoupons = (eventDto.getUsedCoupons() != null) ? eventDto.getUsedCoupons().intValue() : 0;

        int always = (eventDto.getAlways() != null) ? eventDto.getAlways().intValue() : 0;

        // The timestamp is kept as the DTO's long value, or 0L when absent.
        long addedTimestamp = (eventDto.getAddedTimestamp() != null) ? eventDto.getAddedTimestamp().longValue() : 0L;

        // Each end of the display range becomes an empty string whether the whole DisplayDateDto
        // is null or only that end is. getDisplayDate is called once for each end.
        DisplayDateDto displayDate = eventDto.getDisplayDate();
        String displayDateFrom = (displayDate != null) ? (displayDate.getFrom() != null) ? displayDate.getFrom() : "" : "";

        DisplayDateDto displayDate1 = eventDto.getDisplayDate();
        String displayDateTo = (displayDate1 != null) ? (displayDate1.getTo() != null) ? displayDate1.getTo() : "" : "";

        // Only the first client is consulted and any further clients are ignored. shopId stays
        // null when there is no list, the list is empty, the first entry is null or that entry
        // carries no id.
        Integer shopId = null;
        List<ClientIdDto> clients = eventDto.getClients();
        if (clients != null) {
            ClientIdDto clientIdDto = (ClientIdDto) CollectionsKt.firstOrNull(clients);
            if (clientIdDto != null) {
                shopId = clientIdDto.getIdClient();
            }
        }

        // These mirror the primary constructor's checks so that both constructors enforce the same
        // non-null rule for the String fields.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(couponsUnlimited, "couponsUnlimited");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(displayDateFrom, "displayDateFrom");
        Intrinsics.checkNotNullParameter(displayDateTo, "displayDateTo");

        this.id = id;
        this.title = title;
        this.content = content;
        this.onlyApp = onlyApp;
        this.label = label;
        this.couponsQuantity = couponsQuantity;
        this.couponsUnlimited = couponsUnlimited;
        this.couponsTime = couponsTime;
        this.showContent = showContent;
        this.picture = picture;
        this.pictureWidth = pictureWidth;
        this.pictureHeight = pictureHeight;
        this.usedCoupons = usedCoupons;
        this.always = always;
        this.addedTimestamp = addedTimestamp;
        this.displayDateFrom = displayDateFrom;
        this.displayDateTo = displayDateTo;
        this.shopId = shopId;
    }

    public final long getAddedTimestamp() {
        return this.addedTimestamp;
    }

    public final int getAlways() {
        return this.always;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getCouponsQuantity() {
        return this.couponsQuantity;
    }

    public final int getCouponsTime() {
        return this.couponsTime;
    }

    public final String getCouponsUnlimited() {
        return this.couponsUnlimited;
    }

    public final String getDisplayDateFrom() {
        return this.displayDateFrom;
    }

    public final String getDisplayDateTo() {
        return this.displayDateTo;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventEntity)) return false;
        EventEntity eventEntity = (EventEntity)o;
        // Compares all eighteen fields in declaration order, using != for primitives and
        // Intrinsics.areEqual for strings and the nullable shopId. Two events whose shop ids are
        // both null therefore still count as equal when everything else matches.
        return (this.id != eventEntity.id) ? false : (!Intrinsics.areEqual(this.title, eventEntity.title) ? false : (!Intrinsics.areEqual(this.content, eventEntity.content) ? false : ((this.onlyApp != eventEntity.onlyApp) ? false : (!Intrinsics.areEqual(this.label, eventEntity.label) ? false : ((this.couponsQuantity != eventEntity.couponsQuantity) ? false : (!Intrinsics.areEqual(this.couponsUnlimited, eventEntity.couponsUnlimited) ? false : ((this.couponsTime != eventEntity.couponsTime) ? false : ((this.showContent != eventEntity.showContent) ? false : (!Intrinsics.areEqual(this.picture, eventEntity.picture) ? false : ((this.pictureWidth != eventEntity.pictureWidth) ? false : ((this.pictureHeight != eventEntity.pictureHeight) ? false : ((this.usedCoupons != eventEntity.usedCoupons) ? false : ((this.always != eventEntity.always) ? false : ((this.addedTimestamp != eventEntity.addedTimestamp) ? false : (!Intrinsics.areEqual(this.displayDateFrom, eventEntity.displayDateFrom) ? false : (!Intrinsics.areEqual(this.displayDateTo, eventEntity.displayDateTo) ? false : !!Intrinsics.areEqual(this.shopId, eventEntity.shopId)))))))))))))))));
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final int getPictureHeight() {
        return this.pictureHeight;
    }

    public final int getPictureWidth() {
        return this.pictureWidth;
    }

    public final Integer getShopId() {
        return this.shopId;
    }

    public final boolean isShowContent() {
        return this.showContent;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getUsedCoupons() {
        return this.usedCoupons;
    }

    public int hashCode() {
        // Folds every field with multiplier 31. Booleans add 1 or 0, the timestamp goes through
        // Long.hashCode, and a null shopId adds 0. The int arithmetic wraps on overflow, as Java
        // int math does.
        return ((((((((((((((((this.id * 31 + this.title.hashCode()) * 31 + this.content.hashCode()) * 31 + (this.onlyApp ? 1 : 0)) * 31 + this.label.hashCode()) * 31 + this.couponsQuantity) * 31 + this.couponsUnlimited.hashCode()) * 31 + this.couponsTime) * 31 + (this.showContent ? 1 : 0)) * 31 + this.picture.hashCode()) * 31 + this.pictureWidth) * 31 + this.pictureHeight) * 31 + this.usedCoupons) * 31 + this.always) * 31 + Long.hashCode(this.addedTimestamp)) * 31 + this.displayDateFrom.hashCode()) * 31 + this.displayDateTo.hashCode()) * 31 + ((this.shopId == null) ? 0 : this.shopId.hashCode());
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isOnlyApp() {
        return this.onlyApp;
    }

    /**
     * Names every field. content and picture are printed in full, so the resulting string can be
     * long.
     */
    public String toString() {
        return "EventEntity(id=" + this.id +
                ", title=" + this.title +
                ", content=" + this.content +
                ", onlyApp=" + this.onlyApp +
                ", label=" + this.label +
                ", couponsQuantity=" + this.couponsQuantity +
                ", couponsUnlimited=" + this.couponsUnlimited +
                ", couponsTime=" + this.couponsTime +
                ", showContent=" + this.showContent +
                ", picture=" + this.picture +
                ", pictureWidth=" + this.pictureWidth +
                ", pictureHeight=" + this.pictureHeight +
                ", usedCoupons=" + this.usedCoupons +
                ", always=" + this.always +
                ", addedTimestamp=" + this.addedTimestamp +
                ", displayDateFrom=" + this.displayDateFrom +
                ", displayDateTo=" + this.displayDateTo +
                ", shopId=" + this.shopId + ')';
    }
}
