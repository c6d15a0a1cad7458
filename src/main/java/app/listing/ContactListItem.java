/*
 * Immutable row holding an id, title and content text, built directly or from a ContactEntity. All
 * three fields take part in equals, hashCode and toString, but the DiffItem content is the id
 * alone; payload and view type come from DiffItem.DiffItemHelper.
 */
package app.listing;

import app.entity.ContactEntity;
import app.list.DiffItem;
import kotlin.jvm.internal.Intrinsics;

public final class ContactListItem implements DiffItem {
    private final String content;
    private final int id;
    private final String title;

    /**
     * Returns the content string; getContent below returns the id instead, so the two differ
     * despite their similar names.
     */
    public final String getContentText() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public ContactListItem(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "content");
        this.id = i;
        this.title = str;
        this.content = str2;
    }

    public ContactListItem(ContactEntity contactEntity) {
        this(contactEntity.getId(), contactEntity.getTitle(), contactEntity.getContent());
        Intrinsics.checkNotNullParameter(contactEntity, "contactEntity");
    }

    @Override // app.list.DiffItem
    public Integer getContent() {
        return Integer.valueOf(this.id);
    }

    public int hashCode() {
        // Fields combine as (id * 31 + title hash) * 31 + content hash; for id 1, title "a" and
        // content "b" that is (31 + 97) * 31 + 98 = 4066.
        return (((Integer.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + this.content.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactListItem)) {
            return false;
        }
        ContactListItem contactListItem = (ContactListItem) obj;
        // Compares the int first, then the strings, returning false at the first difference.
        if (this.id != contactListItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contactListItem.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.content, contactListItem.content);
    }

    @Override // app.list.DiffItem
    public Object getChangePayload(DiffItem diffItem) {
        return DiffItem.DiffItemHelper.computeChangePayload(this, diffItem);
    }

    @Override // app.list.DiffItem
    public int getViewType() {
        return DiffItem.DiffItemHelper.defaultViewType(this);
    }

    public String toString() {
        return "ContactListItem(id=" + this.id + ", title=" + this.title + ", content=" + this.content + ")";
    }
}
