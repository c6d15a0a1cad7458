/*
 * Holds one category with its colour, numeric id and name, each bound to a JSON key for Gson. The
 * accessors are plain field reads and writes.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CategoryDto {
    /**
     * The colour stays the raw string from JSON, and nothing here parses or validates it.
     */
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * This is a boxed Integer, so it is null when the key is absent, and unboxing it to int would
     * then throw.
     */
    @Expose
    @SerializedName("id_category")
    private Integer idCategory;
    @Expose
    @SerializedName("name")
    private String name;

    public final String getColor() {
        return this.color;
    }

    public final Integer getIdCategory() {
        return this.idCategory;
    }

    public final String getName() {
        return this.name;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setIdCategory(Integer idCategory) {
        this.idCategory = idCategory;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
