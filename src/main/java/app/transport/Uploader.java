/*
 * Sends the stored events for one TransportContext to the backend registered under its name, then
 * records the outcome in the EventStore. enqueueUpload runs on the executor: it cleans up the
 * store and checks connectivity, then either calls upload or reschedules the next attempt. Every
 * EventStore access goes through the SynchronizationGuard's critical section. Retries go to the
 * library WorkScheduler together with an attempt number.
 */
package app.transport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Responsible for uploading batches of {@link EventInternal} to the backend. */
public class Uploader {

  private final Context context;
  private final BackendRegistry backendRegistry;
  final EventStore eventStore;
  final com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler;
  private final Executor executor;
  final SynchronizationGuard synchronizer;
  final Clock clock;

  public Uploader(
      Context context,
      BackendRegistry backendRegistry,
      EventStore eventStore,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler scheduler,
      Executor executor,
      SynchronizationGuard synchronizer,
      Clock clock) {
    this.context = context;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.executor = executor;
    this.synchronizer = synchronizer;
    this.clock = clock;
  }

  boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService("connectivity");
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // A null active network counts as offline, as does a network that is not connected.
    return activeNetwork != null && activeNetwork.isConnected();
  }

  void upload(TransportContext transportContext, final int attempt) {
    // The backend is null when no backend is registered for the name. That case is handled only
    // after the batch is loaded.
    TransportBackend backend = backendRegistry.get(transportContext.getBackendName());

    final Iterable<PersistedEvent> persistedEvents =
        (Iterable<PersistedEvent>)
            synchronizer.runCriticalSection(() -> eventStore.loadBatch(transportContext));

    // An empty batch returns before any send, so no outcome is recorded and nothing is
    // rescheduled.
    if (!persistedEvents.iterator().hasNext()) {
      return;
    }

    BackendResponse response;
    if (backend == null) {
      // No backend is registered for this context, so its event batch is dropped.
      Logging.d(
          "Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
      // The fatal error sends this batch down the non-transient branch below, so recordSuccess is
      // called on it and no next call time is stored.
      response = BackendResponse.fatalError();
    } else {
      List<EventInternal> eventList = new ArrayList<>();
      for (PersistedEvent persistedEvent : persistedEvents) {
        eventList.add(persistedEvent.getEvent());
      }
      BackendRequest.Builder request =
          BackendRequest.builder().setEvents(eventList).setExtras(transportContext.getExtras());
      response = backend.send(request.build());
    }

    // The outcome is written in a second critical section, separate from the load, so the network
    // send happens outside the guard.
    synchronizer.runCriticalSection(
        () -> {
          // A transient error keeps the batch and retries with the next attempt.
          if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            eventStore.recordFailure(persistedEvents);
            scheduler.schedule(transportContext, attempt + 1);
          } else {
            // Every status other than TRANSIENT_ERROR reaches this call, including the fatal error
            // set for an unknown backend.
            eventStore.recordSuccess(persistedEvents);
            if (response.getStatus() == BackendResponse.Status.OK) {
              // Only an OK response stores a next call time. For example, a clock reading of 10000
              // and a wait of 2000 store 12000.
              eventStore.recordNextCallTime(
                  transportContext, clock.getTime() + response.getNextRequestWaitMillis());
            }
            // Events still waiting for this context get a fresh upload right away.
            if (eventStore.hasPendingEventsFor(transportContext)) {
              // Restarts at attempt 1 instead of attempt + 1, passing true as the third argument.
              scheduler.schedule(transportContext, 1, true);
            }
          }
          return null;
        });
  }

  public void enqueueUpload(final TransportContext transportContext, final int attempt,
                             final Runnable callback) {
    // enqueueUpload only hands the work to the executor. The cleanup, the network check and the
    // upload all run on that executor.
    executor.execute(
        () -> {
          try {
            synchronizer.runCriticalSection(eventStore::cleanUp);
            // Without a connection the upload is rescheduled as the next attempt.
            if (!isNetworkAvailable()) {
              synchronizer.runCriticalSection(
                  () -> {
                    // For example, attempt 2 with no connection is rescheduled as attempt 3.
                    scheduler.schedule(transportContext, attempt + 1);
                    return null;
                  });
            } else {
              upload(transportContext, attempt);
            }
          } catch (SynchronizationException e) {
            // A failed critical section, whether in cleanup, loading or recording, also moves on
            // to attempt + 1. This scheduling call runs outside the guard.
            scheduler.schedule(transportContext, attempt + 1);
          } finally {
            // The callback runs on every path, including the SynchronizationException path and any
            // other exception thrown from the try.
            callback.run();
          }
        });
  }
}
