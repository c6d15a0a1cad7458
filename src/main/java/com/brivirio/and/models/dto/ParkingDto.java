/*
 * Holds parking figures from JSON: area, availability and total counts, plus a list of platforms.
 * Each platform can render its available entries as one comma-joined string.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ParkingDto {
    /**
     * area is a boxed Integer and is null if the key is missing.
     */
    @Expose
    @SerializedName("area")
    private Integer area;
    /**
     * availability and total are separate counts; this class never checks that availability stays
     * within total.
     */
    @Expose
    @SerializedName("availability")
    private Integer availability;
    @Expose
    @SerializedName("platforms")
    private List<PlatformDto> platforms;
    @Expose
    @SerializedName("total")
    private Integer total;

    public final Integer getArea() {
        return this.area;
    }

    public final Integer getAvailability() {
        return this.availability;
    }

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public final List<PlatformDto> getPlatforms() {
        return this.platforms;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setArea(Integer area) {
        this.area = area;
    }

    public final void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public final void setPlatforms(List<PlatformDto> platforms) {
        this.platforms = platforms;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
