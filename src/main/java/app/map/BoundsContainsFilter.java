package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps only points that routeBounds.contains() accepts; fitRouteBounds passes the bounds held by
 * MapRegion.BoundsHolder.
 */
final class BoundsContainsFilter extends Lambda<Boolean> implements Function1<LatLng, Boolean> {
    final LatLngBounds routeBounds;

    BoundsContainsFilter(LatLngBounds routeBounds) {
        super(1);
        this.routeBounds = routeBounds;
    }

    @Override
    public final Boolean invoke(LatLng it) {
        return routeBounds.contains(it);
    }
}
