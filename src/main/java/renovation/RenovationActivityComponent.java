/*
 * Dagger Android injector for RenovationActivity; its abstract Builder lets the generated
 * component build it.
 */
package renovation;

import com.brivirio.and.ui.renovation.RenovationActivity;

public interface RenovationActivityComponent  extends dagger.android.AndroidInjector<RenovationActivity> {

    abstract class Builder  extends dagger.android.AndroidInjector.Builder<RenovationActivity>{


    }
}
