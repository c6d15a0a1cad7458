/*
 * Coordinates one load that combines a database LiveData with an optional network call, and
 * publishes Resource states through a single MediatorLiveData. The constructor posts loading and
 * subscribes to loadFromDb. The first database value decides through shouldFetch whether the
 * database is shown as success or createCall runs. During a fetch, database values appear as
 * loading. A failure re-shows them as error and calls onFetchFailed, while a success runs
 * saveCallResult on the disk executor and then subscribes, on the main thread, to a fresh
 * loadFromDb to publish success.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppExecutors;
import app.network.ApiResponse;

import java.util.concurrent.Executor;
import kotlin.Unit;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final AppExecutors appExecutors;
    /**
     * The only output; every state change passes through setValue, which skips a value equal to
     * the current one.
     */
    private final MediatorLiveData<Resource<ResultType>> result;

    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract void onFetchFailed();

    protected abstract void saveCallResult(RequestType requesttype);

    protected abstract boolean shouldFetch(ResultType resulttype);

    // Starts with a loading state and lets the first database value decide whether to fetch.
    public NetworkBoundResource(AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.appExecutors = appExecutors;
        this.result = new MediatorLiveData<>();
        // postValue may be called from any thread and delivers the loading state later on the main
        // thread.
        this.result.postValue(Resource.Companion.loading(null));
        // Subclass fields are still unassigned here, so loadFromDb implementations must not depend
        // on them.
        final LiveData<ResultType> dbSource = loadFromDb();
        final Function1 dbValueHandler = new DbValueHandler(dbSource);
        // MediatorLiveData observes its sources only while it has active observers, so nothing is
        // read until a caller observes getAsLiveData().
        this.result.addSource(dbSource, o -> dbValueHandler.invoke(o));
    }

    void setValue(Resource<ResultType> newValue) {
        // Intrinsics.areEqual is a null-safe equals; emitting an equal Resource twice, such as the
        // same cached list as success, produces no second notification.
        if (!Intrinsics.areEqual(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    /**
     * networkSource is the database LiveData, passed in so it can be shown as loading during the
     * call and reused for the error state.
     */
    private void fetchFromNetwork(final LiveData<ResultType> networkSource) {
        final LiveData<ApiResponse<RequestType>> apiSource = createCall();
        final Function1 loadingForwarder = new LoadingForwarder();
        // Re-adding works only because DbValueHandler removed this source first; MediatorLiveData
        // rejects a source that is already added with a different observer.
        result.addSource(networkSource, o -> loadingForwarder.invoke(o));
        final Function1 responseHandler = new ResponseHandler(apiSource, networkSource);
        result.addSource(apiSource, o -> responseHandler.invoke(o));
    }

    /**
     * The body is passed on unchecked; the repositories' saveCallResult returns early when it is
     * null.
     */
    private RequestType extractBody(ApiResponse<RequestType> response) {
        return response.getBody();
    }

    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    private final class LoadingForwarder extends Lambda implements Function1 {
        LoadingForwarder() {
            super(1);
        }

        public void forward(ResultType cached) {
            setValue(Resource.Companion.loading(cached));
        }

        @Override
        public Object invoke(Object o) {
            forward((ResultType) o);
            return Unit.INSTANCE;
        }
    }

    private final class DbValueHandler extends Lambda implements Function1 {
        final LiveData<ResultType> dbSource;

        DbValueHandler(LiveData<ResultType> dbSource) {
            super(1);
            this.dbSource = dbSource;
        }

        public void handleDbValue(ResultType data) {
            // Removing first makes this handler run once, for the first database value, and lets
            // the same LiveData be added again with another observer.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                final Function1 successForwarder = new SuccessForwarder(NetworkBoundResource.this);
                // With no fetch, every later database value is published as success.
                result.addSource(dbSource, o -> successForwarder.invoke(o));
            }
        }

        @Override
        public Object invoke(Object o) {
            handleDbValue((ResultType) o);
            return Unit.INSTANCE;
        }
    }

    private final class ResponseHandler extends Lambda implements Function1 {
        final LiveData<ApiResponse<RequestType>> apiSource;
        final LiveData<ResultType> networkSource;

        // Saves the body on the disk thread, then reloads from the database on the main thread.
        private void processResponse(final NetworkBoundResource<ResultType, RequestType> resource, final ApiResponse<RequestType> response) {
            Intrinsics.checkNotNullParameter(resource, "this$0");
            Intrinsics.checkNotNullExpressionValue(response, "response");
            final RequestType item = resource.extractBody(response);
            // Runs on the disk executor thread, where handleResponse scheduled it, so the database
            // write stays off the main thread.
            resource.saveCallResult(item);
            AppExecutors appExecutorsINSTANCE = resource.appExecutors;
            final Executor exeMainThread = appExecutorsINSTANCE.getMainThread();
            // Switches to the main thread because adding a source to the mediator must happen
            // there.
            exeMainThread.execute(new Runnable() {
                @Override
                public void run() {
                    refreshFromDb(resource);
                }
            });
        }

        private void refreshFromDb(NetworkBoundResource<ResultType, RequestType> resource) {
            Intrinsics.checkNotNullParameter(resource, "this$0");
            final MediatorLiveData<Resource<ResultType>> mediator = resource.result;
            // A new LiveData, since handleResponse already removed networkSource; it reflects the
            // rows just saved.
            final LiveData<ResultType> data = resource.loadFromDb();
            final Function1 refreshForwarder = new RefreshForwarder(resource);
            mediator.addSource(data, o -> refreshForwarder.invoke(o));
        }

        public final void handleResponse(final ApiResponse<RequestType> response) {
            // Both sources are dropped before the outcome is handled, so the loading forwarder
            // stops and networkSource can be re-added with the error observer.
            result.removeSource(apiSource);
            result.removeSource(networkSource);
            // A null response is treated as a failure, the same as an unsuccessful one.
            if (response == null || !response.isSuccessful()) {
                final Function1 errorForwarder = new ErrorForwarder(NetworkBoundResource.this, response);
                result.addSource(networkSource, o -> errorForwarder.invoke(o));
                // Runs after the error source is attached; the repositories use it to clear their
                // rate limiter key.
                onFetchFailed();
            } else {
                final Executor exeDiskIO = appExecutors.getDiskIO();
                final NetworkBoundResource<ResultType, RequestType> resource = NetworkBoundResource.this;
                exeDiskIO.execute(new Runnable() {
                    @Override
                    public void run() {
                        processResponse(resource, response);
                    }
                });
            }
        }

        ResponseHandler(LiveData<ApiResponse<RequestType>> apiSource, LiveData<ResultType> networkSource) {
            super(1);
            this.apiSource = apiSource;
            this.networkSource = networkSource;
        }

        @Override
        public Object invoke(Object o) {
            handleResponse((ApiResponse<RequestType>) o);
            return Unit.INSTANCE;
        }
    }
}
