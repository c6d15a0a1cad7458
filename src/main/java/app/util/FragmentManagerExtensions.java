package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.w_2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentManagerExtensions {

    public static final void replaceFragment(m_2 fragmentManager, Fragment fragment, String tag, int containerViewId, boolean allowStateLoss, int enterAnim, int exitAnim, boolean disableAnimation) {
        w_2 transaction = fragmentManager.l();
        // Animations are applied only when fragments are already present and disableAnimation is
        // false.
        if (!fragmentManager.r0().isEmpty() && !disableAnimation) {
            transaction = transaction.p(enterAnim, exitAnim);
        }

        Fragment existingFragment = fragmentManager.g0(tag);
        // A fragment already registered under tag is reused, and the fragment argument is then
        // ignored.
        if (existingFragment != null) {
            Iterator<Fragment> fragments = fragmentManager.r0().iterator();

            // Show the fragment with the tag, hide all others
            while (fragments.hasNext()) {
                Fragment existingFragmentFromList = fragments.next();
                // Tags are compared null-safely, so untagged fragments count as others.
                if (Intrinsics.areEqual(existingFragmentFromList.getTag(), tag)) {
                    transaction.t(existingFragmentFromList);
                } else {
                    transaction.n(existingFragmentFromList);
                }
            }
        } else {
            // Every current fragment gets n before fragment is passed to c with containerViewId
            // and tag.
            Iterator<Fragment> fragments = fragmentManager.r0().iterator();

            while (fragments.hasNext()) {
                Fragment it = fragments.next();
                transaction.n(it);
            }

            transaction.c(containerViewId, fragment, tag);
        }

        // When J0 returns true and allowStateLoss is false, neither h nor i is called on the
        // transaction.
        if (!fragmentManager.J0()) {
            transaction.h();
        } else if (allowStateLoss) {
            transaction.i();
        }

    }
}
