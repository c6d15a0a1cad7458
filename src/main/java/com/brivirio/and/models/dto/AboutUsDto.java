/*
 * Holds one page record that Gson reads from or writes to JSON, with each field bound to its key
 * by @SerializedName. The getters and setters read and write the fields without any checks.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AboutUsDto {

    @Expose
    @SerializedName("content")
    private String content;
    /**
     * id_page is kept as a String, unlike the Integer ids in the sibling DTOs.
     */
    @Expose
    @SerializedName("id_page")
    private String idPage;
    @Expose
    @SerializedName("name")
    private String name;

    public final String getContent() {
        return content;
    }

    public final String getIdPage() {
        return idPage;
    }

    public final String getName() {
        return name;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setIdPage(String idPage) {
        this.idPage = idPage;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
