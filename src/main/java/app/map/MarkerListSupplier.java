/*
 * Kotlin lazy initializer that returns a new empty marker ArrayList each time it is invoked.
 * MapFragment's route marker lazy uses the shared INSTANCE to create its list on first access.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MarkerListSupplier extends Lambda<List<Marker>> implements Function0<List<Marker>> {
    public static final MarkerListSupplier INSTANCE = new MarkerListSupplier();

    MarkerListSupplier() {
        super(0);
    }

    @Override
    public final List<Marker> invoke() {
        return new ArrayList<>();
    }
}
