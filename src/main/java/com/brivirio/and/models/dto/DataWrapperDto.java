/*
 * Wraps one page of a list response, with the items in data and paging numbers beside them. To get
 * elements of type T from Gson, the caller must pass the full parameterized type, for example
 * through a TypeToken.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataWrapperDto<T> {
    @Expose
    @SerializedName("data")
    private List<? extends T> data;
    /**
     * maxPerPage, page and total have no setters in this class, so they get values only when the
     * object is filled by deserialization.
     */
    @Expose
    @SerializedName("maxPerPage")
    private Integer maxPerPage;
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * The unchecked cast returns the stored list object itself, not a copy, and does no element
     * check at runtime.
     */
    public final List<T> getData() {
        return (List<T>) this.data;
    }

    public final Integer getMaxPerPage() {
        return this.maxPerPage;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setData(List<? extends T> data) {
        this.data = data;
    }
}
