/*
 * Holds one block of regular shopping hours mapped by Gson. Separate strings cover weekdays
 * (week), Saturday and Sunday, alongside a language tag, active flag, timestamps, position, title
 * and two ids. The layout matches HolidayHourDto apart from the extra id_shopping_hour key. Values
 * are kept exactly as received, and each accessor only reads or writes its field.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShoppingHourDto {

    /**
     * active is a String flag, so callers test it by text rather than as a Boolean.
     */
    @Expose
    @SerializedName("active")
    private String active;
    /**
     * added and modified are raw strings that no code here parses.
     */
    @Expose
    @SerializedName("added")
    private String added;
    /**
     * Two ids come from separate keys, id and id_shopping_hour, and nothing here links them;
     * lookups must choose one.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("id_shopping_hour")
    private Integer idShoppingHour;
    /**
     * lang is just stored, so showing one language means filtering by this value elsewhere.
     */
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("modified")
    private String modified;
    /**
     * position is null when absent, so ordering by it must place null entries deliberately.
     */
    @Expose
    @SerializedName("position")
    private Integer position;
    /**
     * The hour strings week, saturday and sunday are shown as text; no time parsing or range check
     * happens here.
     */
    @Expose
    @SerializedName("saturday")
    private String saturday;
    @Expose
    @SerializedName("sunday")
    private String sunday;
    /**
     * title is stored as received and may be null.
     */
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

    public final Integer getIdShoppingHour() {
        return this.idShoppingHour;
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

    public final void setIdShoppingHour(Integer idShoppingHour) {
        this.idShoppingHour = idShoppingHour;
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
