/*
 * Supplies 256 by 256 tiles for floor 0. Each tile URL carries the floor number, zoom, x and y as
 * path segments in that order, formatted with Locale.US so the numbers use ASCII digits.
 */
package app.map;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import app.util2.CachedTileProvider;

public final class Floor0TileProvider extends CachedTileProvider {
    Floor0TileProvider(Context context) {
        super(context, 256, 256);
    }

    @Override
    public String tileUrl(int x, int y, int zoom) {
        return String.format(Locale.US, "https://tiles.example/tiles/%1$d/%2$d/%3$d/%4$d.png",
                Arrays.copyOf(new Object[]{0, zoom, x, y}, 4));
    }
}
