/*
 * Supplies map tiles for a Google Maps tile overlay by downloading the image at the URL a subclass
 * builds from x, y and zoom. Downloads go through a Glide request manager whose defaults skip
 * animation and transformation and keep the original data in Glide's disk cache, so a repeated
 * tile is read locally. Each bitmap is re-encoded as PNG bytes, and any failure or missing bitmap
 * yields NO_TILE.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.AppRequestManager;
import app.core.GlideHelper;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

public abstract class CachedTileProvider implements TileProvider {
    private final AppRequestManager glideRequests;
    private final int tileHeight;
    private final int tileWidth;

    /**
     * Subclasses map tile coordinates to an image URL; this is called on the same thread as
     * getTile.
     */
    public abstract String tileUrl(int x, int y, int zoom);

    public CachedTileProvider(Context ctx, int tileWidth, int tileHeight) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;

        AppRequestManager requestManager = GlideHelper.getAppRequestManager(ctx);
        // These options apply to every request made through this manager, so each tile load
        // inherits them.
        requestManager = requestManager.applyDefaultOptions(new RequestOptions().dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.DATA));
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(ctx).setDefaultRequ…CacheStrategy.DATA)\n    )");
        glideRequests = requestManager;
    }

    private final byte[] fetchTileBytes(int x, int y, int zoom) throws InterruptedException, ExecutionException {
        String url = tileUrl(x, y, zoom);
        // submit().get() blocks the calling thread until Glide finishes or fails.
        Bitmap bitmap = (Bitmap) glideRequests.asBitmap().load(url).submit().get();
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        byte[] imageBytes;
        try {
            imageBytes = fetchTileBytes(x, y, zoom);
        } catch (Exception e) {
            Tile noTile = TileProvider.NO_TILE;
            Intrinsics.checkNotNullExpressionValue(noTile, "NO_TILE");
            return noTile;
        }

        return (imageBytes != null)
                ? new Tile(tileWidth / 2, tileHeight / 2, imageBytes)
                : TileProvider.NO_TILE;
    }

}
