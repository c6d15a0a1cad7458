/*
 * Creates app.transport.WorkScheduler objects from four providers: executor, event store, library
 * scheduler and synchronization guard. create and the constructor only store the providers. get()
 * resolves each provider and passes the results to newInstance, which can reach the
 * package-private WorkScheduler constructor because it is in the same package. A new WorkScheduler
 * comes back on every get().
 */
package app.transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<EventStore> eventStoreProvider;

  /**
   * Fully qualified because the simple name WorkScheduler here means app.transport.WorkScheduler.
   */
  private final Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider;

  private final Provider<SynchronizationGuard> synchronizerProvider;

  public WorkSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider,
      Provider<SynchronizationGuard> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  public static WorkSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider,
      Provider<SynchronizationGuard> synchronizerProvider) {
    return new WorkSchedulerFactory(
        executorProvider, eventStoreProvider, schedulerProvider, synchronizerProvider);
  }

  public static WorkScheduler newInstance(
      Executor executor, EventStore eventStore, com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler, SynchronizationGuard synchronizer) {
    // Argument order follows the WorkScheduler constructor: executor, event store, scheduler,
    // guard.
    return new WorkScheduler(executor, eventStore, scheduler, synchronizer);
  }

  @Override
  public WorkScheduler get() {
    // The providers are called in field order, once per call, and the result is not cached.
    return newInstance(
        executorProvider.get(),
        eventStoreProvider.get(),
        schedulerProvider.get(),
        synchronizerProvider.get());
  }
}
