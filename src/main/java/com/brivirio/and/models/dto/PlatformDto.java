/*
 * Holds one platform number and its list of available entries as mapped by Gson. availableAsString
 * turns that list into one comma-separated line for display. The other accessors read and write
 * the two fields directly.
 */
package com.brivirio.and.models.dto;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PlatformDto {
    @Expose
    @SerializedName("availables")
    private List<String> availables;
    @Expose
    @SerializedName("platform")
    private Integer platform;

    // Joins the available entries with commas; an empty string when there are none.
    public final String availableAsString() {
        // Reads the field into a local once, so the null check and the loop see the same list.
        List<String> availables = this.availables;
        // A missing availables key leaves the field null, which yields an empty string instead of
        // an exception.
        if (availables == null) {
            return "";
        }
        // For ["A","B","C"], lastIndex is 2, so commas follow indexes 0 and 1, giving "A,B,C". For
        // an empty list, max keeps lastIndex at 0, but the loop never runs and the result is "".
        int lastIndex = Math.max(availables.size() - 1, 0);
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (String available : availables) {
            builder.append(available);
            // A null element is appended as the text "null", because StringBuilder does that for a
            // null String.
            if (index != lastIndex) {
                builder.append(',');
            }
            index++;
        }
        return builder.toString();
    }

    public final List<String> getAvailables() {
        return this.availables;
    }

    public final Integer getPlatform() {
        return this.platform;
    }

    public final void setAvailables(List<String> availables) {
        this.availables = availables;
    }

    public final void setPlatform(Integer platform) {
        this.platform = platform;
    }
}
