/*
 * Holds one block of holiday opening hours mapped by Gson. Separate strings cover weekdays (week),
 * Saturday and Sunday, alongside a language tag, active flag, timestamps, position, title and id.
 * It has the same layout as ShoppingHourDto, except it lacks a second record-specific id key.
 * Values are stored as received, and the accessors only read and write fields.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HolidayHourDto {

    @Expose
    @SerializedName("active")
    private String active;
    /**
     * added and modified are raw strings, and no date parsing happens in this class.
     */
    @Expose
    @SerializedName("added")
    private String added;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * lang lets callers keep only the entries whose language tag matches, since nothing here
     * filters by it.
     */
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("modified")
    private String modified;
    /**
     * position is a boxed Integer and is null when the key is missing.
     */
    @Expose
    @SerializedName("position")
    private Integer position;
    /**
     * The hour fields week, saturday and sunday are free text, not parsed times, so they can only
     * be shown or compared as strings.
     */
    @Expose
    @SerializedName("saturday")
    private String saturday;
    @Expose
    @SerializedName("sunday")
    private String sunday;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("week")
    private String week;

    public final String getActive() {
        return this.active;
    }

    public final String getAdded() {
        return this.added;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getLang() {
        return this.lang;
    }

    public final String getModified() {
        return this.modified;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getSaturday() {
        return this.saturday;
    }

    public final String getSunday() {
        return this.sunday;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWeek() {
        return this.week;
    }

    public final void setActive(String active) {
        this.active = active;
    }

    public final void setAdded(String added) {
        this.added = added;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public final void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWeek(String week) {
        this.week = week;
    }

}
