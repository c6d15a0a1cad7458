// Stand-in for com.google.android.gms.maps.MapView (play-services-maps): a plain view that owns one
// stand-in GoogleMap and hands it to getMapAsync callbacks on the main looper. The lifecycle
// forwards keep nothing to do.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getGoogleMap()));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stand-in accessor: the map this view hands to getMapAsync callbacks. */
    public GoogleMap getGoogleMap() {
        if (map == null) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            // The size is fixed at the first call and uses the display size before layout; the
            // library's map follows the view as it resizes.
            map = new GoogleMap(width, height);
        }
        return map;
    }
}
