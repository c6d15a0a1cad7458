/*
 * Holds one empty-state controller per fragment through a plain getter and setter, and offers
 * reload and view-cache hooks that do nothing unless a subclass overrides them.
 */
package app.core;

import app.di.fragments.InjectableFragment;
import app.util2.EmptyStateController;

/**
 * Base of the app's fragments (imported as app.base / base / app.core BaseFragment): injected in
 * onAttach by InjectableFragment, holds the screen's empty-state controller, and lets a host
 * reload the content or drop the cached views.
 */
public abstract class BaseFragment extends InjectableFragment {
    /**
     * Null until a subclass or host calls setEmptyStateController; nothing here creates it.
     */
    private EmptyStateController emptyStateController;

    public EmptyStateController getEmptyStateController() {
        return emptyStateController;
    }

    public void setEmptyStateController(EmptyStateController emptyStateController) {
        this.emptyStateController = emptyStateController;
    }

    /** Loads the content again; screens without a load keep this no-op. */
    public void reload() {
    }

    /** Forgets the views a subclass cached from its layout. */
    public void clearViewCache() {
    }
}
