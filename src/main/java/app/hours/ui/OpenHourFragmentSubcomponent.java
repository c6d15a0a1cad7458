/*
 * Dagger Android subcomponent, with its builder, that injects an OpenHourFragment.
 */
package app.hours.ui;

import dagger.android.AndroidInjector;

public interface OpenHourFragmentSubcomponent extends AndroidInjector<OpenHourFragment> {
    public static abstract class Builder extends AndroidInjector.Builder<OpenHourFragment> {
    }
}
