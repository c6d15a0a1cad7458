/*
 * Holds one contact entry as Gson maps it from JSON: title, content, an active flag, a modified
 * stamp, an ordering position and an id. The fields are only stored and returned; no values are
 * converted or checked.
 */
package com.brivirio.and.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ContactDto {

    /**
     * active is a String, not a Boolean, so callers must compare its text themselves.
     */
    @Expose
    @SerializedName("active")
    private String active;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * modified stays an unparsed string, and no date format is applied here.
     */
    @Expose
    @SerializedName("modified")
    private String modified;
    /**
     * position is a boxed Integer and is null when the key is missing, so sorting on it must
     * handle null.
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

    public final String getContent() {
        return this.content;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getModified() {
        return this.modified;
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

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final void setPosition(Integer position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
