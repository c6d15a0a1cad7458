/*
 * Holds one holiday entry mapped by Gson, carrying the date, an open flag, an ordering position,
 * text and two numeric ids. All fields are stored exactly as received, as strings or boxed
 * Integers, and the accessors do nothing but read and write them.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HolidayDto {

    /**
     * active and open are both Strings, so their meaning depends on text comparisons done
     * elsewhere.
     */
    @Expose
    @SerializedName("active")
    private String active;
    /**
     * date is not parsed here, so any date logic must parse this text with the format the server
     * sends.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The object carries two ids from separate keys, id and id_holiday, and nothing here ties them
     * together, so lookups must pick the right one.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("id_holiday")
    private Integer idHoliday;
    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("open")
    private String open;
    /**
     * position is null when absent, so any ordering by it must decide where null entries go.
     */
    @Expose
    @SerializedName("position")
    private Integer position;
    @Expose
    @SerializedName("title")
    private String title;

    public final String getActive() {
        return this.active;
    }

    public final String getDate() {
        return this.date;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getIdHoliday() {
        return this.idHoliday;
    }

    public final String getModified() {
        return this.modified;
    }

    public final String getOpen() {
        return this.open;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setActive(String active) {
        this.active = active;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setIdHoliday(Integer idHoliday) {
        this.idHoliday = idHoliday;
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final void setOpen(String open) {
        this.open = open;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
