package app.util2;

import android.transition.Transition;

import support.kotlin.i_2;

/**
 * Empty start, pause and resume callbacks. Subclasses still implement onTransitionEnd and
 * onTransitionCancel.
 */
public abstract class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public void onTransitionPause(Transition transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public void onTransitionResume(Transition transition) {
        i_2.e(transition, "transition");
    }
}
