package renovation;

import app.model.ShopProfile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Both arguments are cast to ShopProfile, so this may only sort lists of ShopProfile.
 */
public final class DateComparator<T> implements Comparator {
    // Arguments are compared in reverse, so items are sorted in descending order.
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ShopProfile) second).getTimestamp(), ((ShopProfile) first).getTimestamp());
    }
}
