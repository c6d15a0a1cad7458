/*
 * On drain(), hands every context the EventStore reports as active to the library WorkScheduler as
 * attempt 1. The work runs on the executor. The store read and all the schedule calls share one
 * critical section of the SynchronizationGuard.
 */
package app.transport;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public class WorkScheduler {
  private final Executor executor;
  final EventStore eventStore;
  final com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler;
  final SynchronizationGuard synchronizer;

  /**
   * Package-private, so only code in app.transport, such as WorkSchedulerFactory.newInstance, can
   * call it.
   */
  WorkScheduler(
      Executor executor,
      EventStore eventStore,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler,
      SynchronizationGuard synchronizer) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.synchronizer = synchronizer;
  }

  public void drain() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        synchronizer.runCriticalSection(
            new SynchronizationGuard.CriticalSection() {
              @Override
              public Object execute() {
                for (TransportContext transportContext : eventStore.loadActiveContexts()) {
                  // Every active context starts over at attempt 1, whatever attempts it had
                  // before.
                  scheduler.schedule(
                      transportContext, /*attemptNumber=*/ 1);
                }
                return null;
              }
            });
      }
    });
  }
}
