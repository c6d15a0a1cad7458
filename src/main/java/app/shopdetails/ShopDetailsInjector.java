package app.shopdetails;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.shopdetails.ShopDetailsActivity;

public final class ShopDetailsInjector {

    /**
     * Writes the field directly from another package, so viewModelFactory must stay public.
     */
    public static void injectViewModelFactory(ShopDetailsActivity activity, f0_2.b_2 viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
