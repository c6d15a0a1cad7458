package app.ui.main;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.main.MainActivity;

public final class MainActivityInjector {
    /**
     * Sets the field directly, so viewModelFactory must stay visible from this package.
     */
    public static void injectViewModelFactory(MainActivity instance, f0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
