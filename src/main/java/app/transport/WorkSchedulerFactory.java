package app.transport;

import binding.BindingFactory;
import persistence.EventStore;
import provider.Provider;
import sync.Synchronizer;

import java.util.concurrent.Executor;

/**
 * Builds a WorkScheduler from four providers. Each get() returns a new WorkScheduler.
 */
public final class WorkSchedulerFactory implements BindingFactory<WorkScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<UploadScheduler> schedulerProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public WorkSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<UploadScheduler> schedulerProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  /**
   * Only stores the providers; none of them is resolved until get().
   */
  public static WorkSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<UploadScheduler> schedulerProvider,
      Provider<Synchronizer> synchronizerProvider) {
    return new WorkSchedulerFactory(
        executorProvider, eventStoreProvider, schedulerProvider, synchronizerProvider);
  }

  /**
   * Needed because the WorkScheduler constructor is package-private.
   */
  public static WorkScheduler newInstance(
      Executor executor, EventStore eventStore, UploadScheduler scheduler, Synchronizer synchronizer) {
    return new WorkScheduler(executor, eventStore, scheduler, synchronizer);
  }

  @Override
  public WorkScheduler get() {
    // The providers are resolved in constructor order on every call.
    return newInstance(
        executorProvider.get(),
        eventStoreProvider.get(),
        schedulerProvider.get(),
        synchronizerProvider.get());
  }
}
