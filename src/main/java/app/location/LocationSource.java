package app.location;

import android.location.Location;

import client.ServiceInterface;

public interface LocationSource extends ServiceInterface {

    /**
     * LocationWrapper rejects a null result, so implementations should return a location.
     */
    Location getLocation();

}
