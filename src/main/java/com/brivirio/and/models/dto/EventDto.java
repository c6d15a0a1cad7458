/*
 * Holds one event or news item as mapped from JSON by Gson. Scalar fields carry timing, coupon
 * counts, picture data and text, while clients and displayDate hold nested objects that Gson
 * builds from their own keys. Every accessor reads or writes its field directly, so null stays
 * null for any key the JSON leaves out, except onlyApp, which starts as FALSE. No getter copies a
 * list, and no method checks that one value agrees with another.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EventDto {

    /**
     * addedTimestamp is a boxed Long. Its unit is not fixed here, so callers must know it before
     * turning it into a date.
     */
    @Expose
    @SerializedName("addedTimestamp")
    private Long addedTimestamp;
    /**
     * always is an Integer, not a Boolean, and is null when absent.
     */
    @Expose
    @SerializedName("always")
    private Integer always;
    /**
     * clients holds nested objects, each carrying only an id_client value.
     */
    @Expose
    @SerializedName("clients")
    private List<ClientIdDto> clients;
    @Expose
    @SerializedName("couponsQuantity")
    private Integer couponsQuantity;
    @Expose
    @SerializedName("couponsTime")
    private Integer couponsTime;
    /**
     * couponsUnlimited is a String, while couponsQuantity and couponsTime are Integers, so the two
     * kinds need different null and value checks.
     */
    @Expose
    @SerializedName("couponsUnlimited")
    private String couponsUnlimited;
    /**
     * display_date is a nested JSON object that Gson maps into a DisplayDateDto.
     */
    @Expose
    @SerializedName("display_date")
    private DisplayDateDto displayDate;
    @Expose
    @SerializedName("id_event")
    private Integer idEvent;
    @Expose
    @SerializedName("id_event_category")
    private Integer idEventCategory;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("mobile_content")
    private String mobileContent;
    @Expose
    @SerializedName("picture")
    private String picture;
    /**
     * pictureHeight and pictureWidth are boxed Integers. Computing a ratio such as 300/200 means
     * unboxing both, which throws if either key was missing.
     */
    @Expose
    @SerializedName("picture_height")
    private Integer pictureHeight;
    @Expose
    @SerializedName("picture_width")
    private Integer pictureWidth;
    /**
     * showContent is a boxed Boolean, so an if on it throws when the key is absent; compare with
     * Boolean.TRUE.equals instead.
     */
    @Expose
    @SerializedName("show_content")
    private Boolean showContent;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("used_coupons")
    private Integer usedCoupons;
    /**
     * If Gson builds the object through this class's implicit no-argument constructor and the JSON
     * has no only_app key, getOnlyApp returns FALSE rather than null.
     */
    @Expose
    @SerializedName("only_app")
    private Boolean onlyApp = Boolean.FALSE;

    public final Long getAddedTimestamp() {
        return this.addedTimestamp;
    }

    public final Integer getAlways() {
        return this.always;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this event.
     */
    public final List<ClientIdDto> getClients() {
        return this.clients;
    }

    public final Integer getCouponsQuantity() {
        return this.couponsQuantity;
    }

    public final Integer getCouponsTime() {
        return this.couponsTime;
    }

    public final String getCouponsUnlimited() {
        return this.couponsUnlimited;
    }

    public final DisplayDateDto getDisplayDate() {
        return this.displayDate;
    }

    public final Integer getIdEvent() {
        return this.idEvent;
    }

    public final Integer getIdEventCategory() {
        return this.idEventCategory;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getMobileContent() {
        return this.mobileContent;
    }

    public final Boolean getOnlyApp() {
        return this.onlyApp;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final Integer getPictureHeight() {
        return this.pictureHeight;
    }

    public final Integer getPictureWidth() {
        return this.pictureWidth;
    }

    public final Boolean getShowContent() {
        return this.showContent;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getUsedCoupons() {
        return this.usedCoupons;
    }

    public final void setAddedTimestamp(Long addedTimestamp) {
        this.addedTimestamp = addedTimestamp;
    }

    public final void setAlways(Integer always) {
        this.always = always;
    }

    public final void setClients(List<ClientIdDto> clients) {
        this.clients = clients;
    }

    public final void setCouponsQuantity(Integer couponsQuantity) {
        this.couponsQuantity = couponsQuantity;
    }

    public final void setCouponsTime(Integer couponsTime) {
        this.couponsTime = couponsTime;
    }

    public final void setCouponsUnlimited(String couponsUnlimited) {
        this.couponsUnlimited = couponsUnlimited;
    }

    public final void setDisplayDate(DisplayDateDto displayDate) {
        this.displayDate = displayDate;
    }

    public final void setIdEvent(Integer idEvent) {
        this.idEvent = idEvent;
    }

    public final void setIdEventCategory(Integer idEventCategory) {
        this.idEventCategory = idEventCategory;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    /**
     * Passing null here replaces the FALSE default, so getOnlyApp can then return null.
     */
    public final void setOnlyApp(Boolean onlyApp) {
        this.onlyApp = onlyApp;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setPictureHeight(Integer pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public final void setPictureWidth(Integer pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public final void setShowContent(Boolean showContent) {
        this.showContent = showContent;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUsedCoupons(Integer usedCoupons) {
        this.usedCoupons = usedCoupons;
    }
}
