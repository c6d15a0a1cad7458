/*
 * Holds one shop as mapped from JSON by Gson. Alongside contact strings, a logo and a description,
 * it carries its categories as nested CategoryDto objects and its location as a nested MapPoint
 * plus map strings. Every accessor reads or writes its field directly: missing keys leave null,
 * list getters return the stored list, and no value is checked or converted.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShopDto {

    /**
     * categories is null when the key is missing, and each element carries its own id, name and
     * colour.
     */
    @Expose
    @SerializedName("categories")
    private List<CategoryDto> categories;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * floor is a boxed Integer, so unboxing it when the key was absent throws.
     */
    @Expose
    @SerializedName("floor")
    private Integer floor;
    /**
     * foor_no is read under its own key, separate from floor; both are Integers, and this class
     * does not relate them.
     */
    @Expose
    @SerializedName("foor_no")
    private Integer foorNo;
    /**
     * id_client is the same key that ClientIdDto uses, so Integer values from both should be
     * compared with equals.
     */
    @Expose
    @SerializedName("id_client")
    private Integer idClient;
    @Expose
    @SerializedName("logo")
    private String logo;
    /**
     * map and mapName are plain strings; only mapPoint holds coordinates.
     */
    @Expose
    @SerializedName("map")
    private String map;
    @Expose
    @SerializedName("map_name")
    private String mapName;
    /**
     * mapPoint is a nested object whose lat and lng may each be null even when the object exists.
     */
    @Expose
    @SerializedName("map_point")
    private MapPoint mapPoint;
    /**
     * mobileDescription is stored as received, and no markup handling happens here.
     */
    @Expose
    @SerializedName("mobile_description")
    private String mobileDescription;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("place")
    private String place;
    /**
     * www stays the raw string from JSON.
     */
    @Expose
    @SerializedName("www")
    private String www;

    /**
     * Returns the stored list, not a copy, so edits through it change this shop.
     */
    public final List<CategoryDto> getCategories() {
        return this.categories;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Integer getFloor() {
        return this.floor;
    }

    public final Integer getFoorNo() {
        return this.foorNo;
    }

    public final Integer getIdClient() {
        return this.idClient;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getMap() {
        return this.map;
    }

    public final String getMapName() {
        return this.mapName;
    }

    public final MapPoint getMapPoint() {
        return this.mapPoint;
    }

    public final String getMobileDescription() {
        return this.mobileDescription;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPlace() {
        return this.place;
    }

    public final String getWww() {
        return this.www;
    }

    public final void setCategories(List<CategoryDto> categories) {
        this.categories = categories;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFloor(Integer floor) {
        this.floor = floor;
    }

    public final void setFoorNo(Integer foorNo) {
        this.foorNo = foorNo;
    }

    public final void setIdClient(Integer idClient) {
        this.idClient = idClient;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setMap(String map) {
        this.map = map;
    }

    public final void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public final void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public final void setMobileDescription(String mobileDescription) {
        this.mobileDescription = mobileDescription;
    }


    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPlace(String place) {
        this.place = place;
    }

    public final void setWww(String www) {
        this.www = www;
    }
}
