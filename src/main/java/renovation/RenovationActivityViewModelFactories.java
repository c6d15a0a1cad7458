package renovation;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.renovation.RenovationActivity;

public final class RenovationActivityViewModelFactories {

    /**
     * This writes straight into the activity's public field, so renaming or hiding that field
     * breaks this setter.
     */
    public static void setViewModelFactory(RenovationActivity renovationActivity, ViewModelProvider.Factory factory) {
        renovationActivity.viewModelFactory = factory;
    }
}
