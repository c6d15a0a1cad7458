/*
 * Binder-style service interface whose implementations supply a Location.
 */
package app.location;

import android.location.Location;

import android.os.IInterface;

public interface LocationSource extends IInterface {

    Location getLocation();

}
