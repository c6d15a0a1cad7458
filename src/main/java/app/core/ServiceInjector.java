/*
 * An injection helper that sets the given MapService on the intent service's mapApiServices field.
 */
package app.core;

import app.network.MapService;

import com.brivirio.and.GraphIntentService;

public final class ServiceInjector {

    public static final void injectService(GraphIntentService instance,
                                           MapService mapApiServices) {
        instance.mapApiServices = mapApiServices;
    }
}
