/*
 * A singleton holding four fixed corner coordinates, set once in the static block, with a getter
 * for each. BoundsHolder combines the four corners into the smallest LatLngBounds that contains
 * them.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapRegion {

    public static final MapRegion INSTANCE;
    private static final LatLng NORTH_WEST;
    private static final LatLng NORTH_EAST;
    private static final LatLng SOUTH_EAST;
    private static final LatLng SOUTH_WEST;

    private MapRegion() {
    }

    public final LatLng getNorthWest() {
        return NORTH_WEST;
    }

    public final LatLng getNorthEast() {
        return NORTH_EAST;
    }

    public final LatLng getSouthEast() {
        return SOUTH_EAST;
    }

    public final LatLng getSouthWest() {
        return SOUTH_WEST;
    }

    static {
        MapRegion region = new MapRegion();
        INSTANCE = region;
        // The corners do not need to form an exact rectangle, because only the extreme values
        // count in the bounds. Traced through, the bounds run from latitude 51.776241 to 51.782639
        // and from longitude 19.437731 to 19.45254.
        NORTH_WEST = new LatLng(51.78169D, 19.437731D);
        NORTH_EAST = new LatLng(51.782639D, 19.451707D);
        SOUTH_EAST = new LatLng(51.778139D, 19.45254D);
        SOUTH_WEST = new LatLng(51.776241D, 19.438826D);
    }

    public static final class BoundsHolder {

        private BoundsHolder() {
        }

        public final LatLngBounds getBounds() {
            // Builds new bounds on every call; the order of the include calls does not change the
            // result.
            LatLngBounds bounds = (new LatLngBounds.Builder()).include(MapRegion.INSTANCE.getNorthWest()).include(MapRegion.INSTANCE.getNorthEast()).include(MapRegion.INSTANCE.getSouthEast()).include(MapRegion.INSTANCE.getSouthWest()).build();
            return bounds;
        }

        public static final MapRegion.BoundsHolder INSTANCE = new MapRegion.BoundsHolder();
    }
}
