package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentManagerExtensions {

    public static final void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerViewId, boolean allowStateLoss, int enterAnim, int exitAnim, boolean disableAnimation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animations are applied only when fragments are already present and disableAnimation is
        // false.
        if (!fragmentManager.getFragments().isEmpty() && !disableAnimation) {
            transaction = transaction.setCustomAnimations(enterAnim, exitAnim);
        }

        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment already registered under tag is reused, and the fragment argument is then
        // ignored.
        if (existingFragment != null) {
            Iterator<Fragment> fragments = fragmentManager.getFragments().iterator();

            // Show the fragment with the tag, hide all others
            while (fragments.hasNext()) {
                Fragment existingFragmentFromList = fragments.next();
                // Tags are compared null-safely, so untagged fragments count as others.
                if (Intrinsics.areEqual(existingFragmentFromList.getTag(), tag)) {
                    transaction.show(existingFragmentFromList);
                } else {
                    transaction.hide(existingFragmentFromList);
                }
            }
        } else {
            // Every current fragment gets hide before fragment is passed to add with containerViewId
            // and tag.
            Iterator<Fragment> fragments = fragmentManager.getFragments().iterator();

            while (fragments.hasNext()) {
                Fragment it = fragments.next();
                transaction.hide(it);
            }

            transaction.add(containerViewId, fragment, tag);
        }

        // When isStateSaved returns true and allowStateLoss is false, neither commit nor commitAllowingStateLoss is called on the
        // transaction.
        if (!fragmentManager.isStateSaved()) {
            transaction.commit();
        } else if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        }

    }
}
