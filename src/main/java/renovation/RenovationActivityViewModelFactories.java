package renovation;

import androidx.lifecycle.f0_2;

import com.brivirio.and.ui.renovation.RenovationActivity;

public final class RenovationActivityViewModelFactories {

    /**
     * This writes straight into the activity's public field, so renaming or hiding that field
     * breaks this setter.
     */
    public static void setViewModelFactory(RenovationActivity renovationActivity, f0_2.b_2 factory) {
        renovationActivity.viewModelFactory = factory;
    }
}
