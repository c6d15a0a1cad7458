/*
 * A static setter that places a ViewModelProvider.Factory in a RenovationActivity's
 * viewModelFactory field; it holds no state and checks nothing, so a null factory is stored as
 * given.
 */
package renovation;

import androidx.lifecycle.ViewModelProvider;

import com.brivirio.and.ui.renovation.RenovationActivity;

public final class RenovationActivityInjector {

    /**
     * This writes straight into the activity's public field, so renaming or hiding that field
     * breaks this setter.
     */
    public static void injectViewModelFactory(RenovationActivity renovationActivity, ViewModelProvider.Factory factory) {
        renovationActivity.viewModelFactory = factory;
    }
}
