/*
 * Immutable holder of one source string, set once and unchecked.
 */
package app.entry;

/** Where an entry comes from. */
public final class EntryMeta {
    public final String source;

    public EntryMeta(String source) {
        this.source = source;
    }
}
