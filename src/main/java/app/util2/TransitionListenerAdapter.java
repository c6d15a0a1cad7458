/*
 * Transition listener base with empty start, pause and resume handlers, so subclasses only need to
 * supply onTransitionEnd and onTransitionCancel, which stay abstract here. Each handler only
 * checks that its argument is non-null.
 */
package app.util2;

import android.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionPause(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionResume(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
