/*
 * Returns the location from the client's LocationSource service, throwing NullPointerException
 * rather than passing on a null Location.
 */
package app.location;

import android.location.Location;

import client.ServiceClient;

import com.google.android.gms.common.internal.Preconditions;

public class LocationWrapper extends ServiceClient<LocationSource> {

    public Location getLocation() {
        return Preconditions.checkNotNull(getService().getLocation());
    }

}
