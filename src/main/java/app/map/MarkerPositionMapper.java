/*
 * Maps a marker to its current position. fitRouteBounds uses the shared INSTANCE in a sequence map
 * step, after null markers are removed, to collect service marker points.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkerPositionMapper extends Lambda<LatLng> implements Function1<Marker, LatLng> {
    public static final MarkerPositionMapper INSTANCE = new MarkerPositionMapper();

    MarkerPositionMapper() {
        super(1);
    }

    @Override
    public final LatLng invoke(Marker it) {
        return it.getPosition();
    }
}
