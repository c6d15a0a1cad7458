/*
 * onDispose calls the held Runnable on the disposing thread, and any exception it throws is not
 * caught here.
 */
package rx.disposables;

/**
 * Runs the runnable once when disposed.
 */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDispose(Runnable value) {
        value.run();
    }
}
