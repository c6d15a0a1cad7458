/*
 * Holds one located point of a service: floor, the owning service id, its own id and coordinates.
 * Gson fills the fields from JSON, and the accessors only read and write them.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServicePoint {
    /**
     * floor is a String here, while ShopDto.floor is an Integer, so comparing floors across the
     * two needs a conversion.
     */
    @Expose
    @SerializedName("floor")
    private String floor;
    /**
     * This id is a String, unlike the Integer idService in ServiceDto, so matches must convert
     * before comparing.
     */
    @Expose
    @SerializedName("id_service")
    private String idService;
    @Expose
    @SerializedName("id_service_point")
    private Integer idServicePoint;
    /**
     * lat and lng use the same keys and boxed Double types as MapPoint, and are null when absent.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;

    public final String getFloor() {
        return this.floor;
    }

    public final String getIdService() {
        return this.idService;
    }

    /**
     * idServicePoint is the point's own id and is separate from idService.
     */
    public final Integer getIdServicePoint() {
        return this.idServicePoint;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final void setFloor(String floor) {
        this.floor = floor;
    }

    public final void setIdService(String idService) {
        this.idService = idService;
    }

    public final void setIdServicePoint(Integer idServicePoint) {
        this.idServicePoint = idServicePoint;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

}
