/*
 * Reads the fragment's current orientation, such as ORIENTATION_PORTRAIT, from its resources
 * configuration.
 */
package app.util;

import androidx.fragment.app.Fragment;

public final class FragmentExtensions {

    public static final int getOrientation(Fragment fragment) {
        return fragment.getResources().getConfiguration().orientation;
    }
}
