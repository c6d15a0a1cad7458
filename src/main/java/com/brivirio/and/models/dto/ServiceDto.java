/*
 * Holds one service entry mapped by Gson: contact text fields, an image, timestamps, a list of
 * located points and a list of shop ids. Nested ServicePoint objects are built from the points
 * array. Every accessor reads or writes its field directly, and list getters hand back the stored
 * list itself.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceDto {

    /**
     * added and modified remain unparsed strings.
     */
    @Expose
    @SerializedName("added")
    private String added;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * idService is an Integer here, but ServicePoint.idService is a String. Matching a service
     * with its points means converting one side, for example Integer 5 against "5".
     */
    @Expose
    @SerializedName("id_service")
    private Integer idService;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * points is null, not empty, when the JSON omits the key, so loops over it need a null check.
     */
    @Expose
    @SerializedName("points")
    private List<ServicePoint> points;
    /**
     * shopsIds elements are boxed Integers. Comparing them with ShopDto.getIdClient() values
     * should use equals, since == only reliably matches small cached values.
     */
    @Expose
    @SerializedName("shopsIds")
    private List<Integer> shopsIds;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * www stays the raw string, and no URL check or scheme fix happens here.
     */
    @Expose
    @SerializedName("www")
    private String www;

    public final String getAdded() {
        return this.added;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Integer getIdService() {
        return this.idService;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getModified() {
        return this.modified;
    }

    public final String getPhone() {
        return this.phone;
    }

    /**
     * Returns the stored list, so callers that change it also change this object.
     */
    public final List<ServicePoint> getPoints() {
        return this.points;
    }

    public final List<Integer> getShopsIds() {
        return this.shopsIds;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWww() {
        return this.www;
    }

    public final void setAdded(String added) {
        this.added = added;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setIdService(Integer idService) {
        this.idService = idService;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPoints(List<ServicePoint> points) {
        this.points = points;
    }

    public final void setShopsIds(List<Integer> shopsIds) {
        this.shopsIds = shopsIds;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWww(String www) {
        this.www = www;
    }

}
