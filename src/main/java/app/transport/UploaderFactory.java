/*
 * Builds Uploader instances from seven providers, one for each constructor argument. create only
 * stores the providers. get() resolves all seven in constructor order and passes them to
 * newInstance, which calls the Uploader constructor. Nothing is cached here, so each get() returns
 * a new Uploader built from whatever the providers hand back at that moment.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

public final class UploaderFactory implements Factory<Uploader> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  private final Provider<EventStore> eventStoreProvider;

  /**
   * Fully qualified because the simple name WorkScheduler would mean app.transport.WorkScheduler,
   * a different class in this package.
   */
  private final Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<SynchronizationGuard> synchronizerProvider;

  /**
   * Source of the Clock that the Uploader uses to compute the next call time after an OK response.
   */
  private final Provider<Clock> clockProvider;

  public UploaderFactory(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider,
      Provider<Executor> executorProvider,
      Provider<SynchronizationGuard> synchronizerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
    this.synchronizerProvider = synchronizerProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Equivalent to the constructor: the providers are stored and none is called, so no dependency
   * is built until get().
   */
  public static UploaderFactory create(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler> schedulerProvider,
      Provider<Executor> executorProvider,
      Provider<SynchronizationGuard> synchronizerProvider,
      Provider<Clock> clockProvider) {
    return new UploaderFactory(
        contextProvider,
        backendRegistryProvider,
        eventStoreProvider,
        schedulerProvider,
        executorProvider,
        synchronizerProvider,
        clockProvider);
  }

  /**
   * Takes already-resolved objects and passes them to the Uploader constructor in the same order.
   * get() also goes through here.
   */
  public static Uploader newInstance(
      Context context,
      BackendRegistry backendRegistry,
      EventStore eventStore,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler,
      Executor executor,
      SynchronizationGuard synchronizer,
      Clock clock) {
    return new Uploader(
        context, backendRegistry, eventStore, scheduler, executor, synchronizer, clock);
  }

  @Override
  public Uploader get() {
    // Each provider is called once per get(), left to right: context, registry, event store,
    // scheduler, executor, guard, clock.
    return newInstance(
        contextProvider.get(),
        backendRegistryProvider.get(),
        eventStoreProvider.get(),
        schedulerProvider.get(),
        executorProvider.get(),
        synchronizerProvider.get(),
        clockProvider.get());
  }
}
