/*
 * Two constants only, ordered as declared: EVENT, then STATE.
 */
package app.entry;

/** What an entry records. */
public enum EntryKind {
    EVENT, STATE
}
