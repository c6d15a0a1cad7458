/*
 * Immutable value object pairing a timestamp with an entry's kind, content and metadata, plus an
 * index and count whose meaning callers define; it exposes content and meta through Entry and
 * compares its time against another.
 */
package app.entry;

import androidx.annotation.NonNull;

public class TimedEntry implements Entry {

    public final long time;

    @NonNull
    public final EntryKind kind;

    @NonNull
    public final EntryContent content;

    @NonNull
    public final EntryMeta meta;

    public final int index, count;

    public TimedEntry(long time,
            @NonNull EntryKind kind,
            @NonNull EntryContent content,
            @NonNull EntryMeta meta,
            int index,
            int count) {

        this.time = time;
        this.kind = kind;
        this.content = content;
        this.meta = meta;
        this.index = index;
        this.count = count;
    }

    @Override @NonNull public EntryContent getContent() {
        return content;
    }

    @Override @NonNull public EntryMeta getMeta() {
        return meta;
    }

    @NonNull public EntryKind getKind() {
        return kind;
    }

    public long getTime() {
        return time;
    }

    /**
     * Strictly earlier only: an entry at time 100 gives false for isBefore(100) and true for
     * isBefore(101).
     */
    public boolean isBefore(long time) {
        return this.time < time;
    }
}
