/*
 * A Runnable that calls execute(0) on the Task it was given at construction.
 */
package app.tasks;

final class DeferredRunnable implements Runnable {

    private final Task owner;

    DeferredRunnable(Task owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.execute(0);
    }
}
