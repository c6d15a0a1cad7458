/*
 * Interface that only pairs an EntryContent with an EntryMeta.
 */
package app.entry;

/** An entry: its content and its metadata. */
public interface Entry {
    EntryContent getContent();

    EntryMeta getMeta();
}
