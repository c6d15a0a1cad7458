/*
 * Sorts event profiles newest first by swapping the arguments to compareValues, so a later
 * timestamp wins; null timestamps, counted as smallest, land last.
 */
package app.events;

import app.model.ShopProfile;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders events newest first.
final class EventDateComparator implements Comparator {
    EventDateComparator() {
    }

    @Override
    public final int compare(Object p1, Object p2) {
        return ComparisonsKt.compareValues(((ShopProfile) p2).getTimestamp(), ((ShopProfile) p1).getTimestamp());
    }
}
