/*
 * Holds one geographic point, with lat and lng as boxed Doubles. Both are null when their key is
 * absent, so unboxing them for map use must check first.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MapPoint {

    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

}
