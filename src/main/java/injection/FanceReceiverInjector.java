/*
 * Assigns a ParkingLocationStore to a FanceReceiver's parkingManager field from outside the
 * receiver.
 */
package injection;

import com.brivirio.and.managers.ParkingLocationStore;
import com.brivirio.and.receivers.FanceReceiver;

public final class FanceReceiverInjector {
    public static void injectManager(final FanceReceiver receiver, final ParkingLocationStore manager) {
        receiver.parkingManager = manager;
    }
}
