/*
 * Immutable holder of one text string, set once and unchecked.
 */
package app.entry;

/** The payload of an entry. */
public final class EntryContent {
    public final String text;

    public EntryContent(String text) {
        this.text = text;
    }
}
