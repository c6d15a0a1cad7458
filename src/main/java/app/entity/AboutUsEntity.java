/*
 * Immutable value holding a page id, name and content. It is built either directly, with non-null
 * checks, or from an AboutUsDto whose null or unconvertible fields are replaced by defaults.
 * equals, hashCode and toString cover all three fields.
 */
package app.entity;

import com.brivirio.and.models.dto.AboutUsDto;

import app.util.StringExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class AboutUsEntity {
    private final int id;
    private final String name;
    private final String content;

    public AboutUsEntity(int id, String name, String content) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");

        this.id = id;
        this.name = name;
        this.content = content;
    }

    public AboutUsEntity(AboutUsDto aboutUsDto) {
        Intrinsics.checkNotNullParameter(aboutUsDto, "aboutUsDto");

        // The page id arrives as a string. A null string, or a null result from toIntOrNull, both
        // give -1. toIntOrNull is called twice on the same input.
        this.id = (aboutUsDto.getIdPage() != null) ? StringExtensions.toIntOrNull(aboutUsDto.getIdPage()) != null ? StringExtensions.toIntOrNull(aboutUsDto.getIdPage()).intValue() : -1 : -1;

        // A missing name or content becomes an empty string, so the DTO path keeps the same
        // non-null rule that the other constructor checks.
        this.name = (aboutUsDto.getName() != null) ? aboutUsDto.getName() : "";

        this.content = (aboutUsDto.getContent() != null) ? aboutUsDto.getContent() : "";
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AboutUsEntity)) return false;
        AboutUsEntity aboutUsEntity = (AboutUsEntity)o;
        return (this.id != aboutUsEntity.id) ? false : (!Intrinsics.areEqual(this.name, aboutUsEntity.name) ? false : (!!Intrinsics.areEqual(this.content, aboutUsEntity.content)));
    }

    public int hashCode() {
        // Chained 31-multiplier hash. For example, id 2 gives (62 + name hash) * 31 + content
        // hash.
        return (this.id * 31 + this.name.hashCode()) * 31 + this.content.hashCode();
    }

    public String toString() {
        return "AboutUsEntity(id=" + this.id + ", name=" + this.name + ", content=" + this.content + ')';
    }
}
