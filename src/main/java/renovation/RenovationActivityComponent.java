package renovation;

import com.brivirio.and.ui.renovation.RenovationActivity;

/**
 * Dagger component for RenovationActivity. The nested Builder declares no members of its own.
 */
public interface RenovationActivityComponent  extends dagger.android.a_2<RenovationActivity> {

    abstract class Builder  extends dagger.android.a_2.a_3<RenovationActivity>{


    }
}
