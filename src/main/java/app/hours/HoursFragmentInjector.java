/*
 * Member injector for HoursFragment: it sets only viewModelFactory and must run before the
 * fragment reads that field.
 */
package app.hours;

import androidx.lifecycle.ViewModelProvider;

public final class HoursFragmentInjector {

    /**
     * Writes the field directly, so viewModelFactory must stay non-private.
     */
    public static void injectViewModelFactory(HoursFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
