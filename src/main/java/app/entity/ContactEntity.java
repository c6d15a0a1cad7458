/*
 * Immutable contact record with an id, title, content, position and an active flag held as a
 * string. It is built either directly or from a ContactDto. The DTO path swaps each null field for
 * a default, so the String fields are non-null in both constructors. equals, hashCode and toString
 * cover all five fields.
 */
package app.entity;

import com.brivirio.and.models.dto.ContactDto;

import kotlin.jvm.internal.Intrinsics;

public final class ContactEntity {
    private final int id;
    private final String title;
    private final String content;
    private final int position;
    private final String active;

    public ContactEntity(int id, String title, String content, int position, String active) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(active, "active");

        this.id = id;
        this.title = title;
        this.content = content;
        this.position = position;
        this.active = active;
    }

    public ContactEntity(ContactDto contactDto) {
        Intrinsics.checkNotNullParameter(contactDto, "contactDto");

        // Null numeric fields (id and position) become -1, null title and content become empty
        // strings, and a null active flag becomes "N".
        this.id = (contactDto.getId() != null) ? contactDto.getId().intValue() : -1;
        this.title = (contactDto.getTitle() != null) ? contactDto.getTitle() : "";
        this.content = (contactDto.getContent() != null) ? contactDto.getContent() : "";
        this.position = (contactDto.getPosition() != null) ? contactDto.getPosition().intValue() : -1;
        this.active = (contactDto.getActive() != null) ? contactDto.getActive() : "N";
    }

    public final String getActive() {
        return this.active;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactEntity)) return false;
        ContactEntity contactEntity = (ContactEntity)o;
        // Fields are compared in declaration order, and the chain stops at the first difference.
        return (this.id != contactEntity.id) ? false : (!Intrinsics.areEqual(this.title, contactEntity.title) ? false : (!Intrinsics.areEqual(this.content, contactEntity.content) ? false : ((this.position != contactEntity.position) ? false : (!!Intrinsics.areEqual(this.active, contactEntity.active)))));
    }

    public int hashCode() {
        // Chained 31-multiplier hash in which position enters as its raw int. For example, id 0
        // with an empty title and content and position 3 reduces to 93 plus the active string's
        // hash.
        return (((this.id * 31 + this.title.hashCode()) * 31 + this.content.hashCode()) * 31 + this.position) * 31 + this.active.hashCode();
    }

    public String toString() {
        return "ContactEntity(id=" + this.id + ", title=" + this.title + ", content=" + this.content + ", position=" + this.position + ", active=" + this.active + ')';
    }
}
