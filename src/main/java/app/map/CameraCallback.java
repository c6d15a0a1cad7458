/*
 * Camera animation callback handed to animateCamera; both finishing and cancelling do nothing.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;

public final class CameraCallback implements GoogleMap.CancelableCallback {
    CameraCallback() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
