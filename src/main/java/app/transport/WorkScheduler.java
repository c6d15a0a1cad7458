package app.transport;

import model.TransportContext;
import persistence.EventStore;
import sync.Synchronizer;

import java.util.concurrent.Executor;

public class WorkScheduler {
  private final Executor executor;
  final EventStore eventStore;
  final UploadScheduler scheduler;
  final Synchronizer synchronizer;

  WorkScheduler(
      Executor executor,
      EventStore eventStore,
      UploadScheduler scheduler,
      Synchronizer synchronizer) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.synchronizer = synchronizer;
  }

  /**
   * Schedules an upload at attempt 1 for every context that has stored events. Runs on the
   * executor, so the caller does not wait for it.
   */
  public void drain() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Loading the contexts and scheduling them share one critical section, so the store cannot
        // change between the two steps.
        synchronizer.runCriticalSection(
            new Synchronizer.CriticalSection() {
              @Override
              public Object execute() {
                for (TransportContext transportContext : eventStore.loadActiveContexts()) {
                  scheduler.schedule(
                      transportContext, /*attemptNumber=*/ 1);
                }
                // The result of the critical section is not used.
                return null;
              }
            });
      }
    });
  }
}
