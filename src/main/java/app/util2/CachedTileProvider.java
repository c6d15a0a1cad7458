package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.AppRequestManager;
import app.core.GlideHelper;

import support.kotlin.i_2;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

import p3.b0_2;
import p3.y_2;

/**
 * Loads each tile URL through glideRequests and re-encodes the bitmap as PNG. Subclasses supply
 * tileUrl.
 */
public abstract class CachedTileProvider implements b0_2 {
    private final AppRequestManager glideRequests;
    private final int tileHeight;
    private final int tileWidth;

    public abstract String tileUrl(int x, int y, int zoom);

    public CachedTileProvider(Context ctx, int tileWidth, int tileHeight) {
        i_2.e(ctx, "ctx");
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;

        AppRequestManager requestManager = GlideHelper.getAppRequestManager(ctx);
        requestManager = requestManager.applyDefaultOptions(new o1.i_2().l().m().j(a1.a_2.c));
        i_2.d(requestManager, "with(ctx).setDefaultRequ…CacheStrategy.DATA)\n    )");
        glideRequests = requestManager;
    }

    /**
     * A null bitmap gives null bytes. Otherwise the tile is PNG at quality 100.
     */
    private final byte[] fetchTileBytes(int x, int y, int zoom) throws InterruptedException, ExecutionException {
        String url = tileUrl(x, y, zoom);
        Bitmap bitmap = (Bitmap) glideRequests.d().H0(url).K0().get();
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
    }

    @Override
    public y_2 a(int x, int y, int zoom) {
        byte[] imageBytes;
        try {
            imageBytes = fetchTileBytes(x, y, zoom);
        } catch (Exception e) {
            y_2 noTile = b0_2.a;
            i_2.d(noTile, "NO_TILE");
            return noTile;
        }

        return (imageBytes != null)
                ? new y_2(tileWidth / 2, tileHeight / 2, imageBytes)
                : b0_2.a;
    }

}
