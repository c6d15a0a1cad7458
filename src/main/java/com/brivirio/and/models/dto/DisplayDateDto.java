/*
 * Gson fills the "from" and "to" fields. The getters return the raw strings, unparsed, and null
 * where the JSON lacks a key.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The period an event is shown for, both dates as yyyy-MM-dd; either may be missing.
 */
public final class DisplayDateDto {

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
