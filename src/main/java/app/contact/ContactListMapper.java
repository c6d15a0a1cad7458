/*
 * Turns a list of ContactEntity into ContactListItem rows, one per entity and in the same order. A
 * null list becomes an empty list, and the shared INSTANCE works as a Kotlin one-argument
 * function.
 */
package app.contact;

import app.entity.ContactEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.listing.ContactListItem;

import java.util.ArrayList;
import java.util.List;

final class ContactListMapper extends Lambda implements Function1 {
    public static final ContactListMapper INSTANCE = new ContactListMapper();

    ContactListMapper() {
        super(1);
    }

    public final List<ContactListItem> mapContacts(List<ContactEntity> list) {
        List result;
        if (list != null) {
            // The input is a Collection, so collectionSizeOrDefault returns its real size and the
            // array never grows; for example, three entities allocate capacity three.
            result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ContactEntity contact : list) {
                result.add(new ContactListItem(contact));
            }
        } else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast: the argument must be null or a List; an element that is not a
        // ContactEntity throws ClassCastException in the loop.
        return mapContacts((List) o);
    }

}
