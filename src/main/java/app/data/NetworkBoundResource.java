package app.data;

import androidx.lifecycle.LiveData;

import b9.l_2;

import support.kotlin.i_2;
import support.kotlin.j_2;

import app.core.AppExecutors;
import app.network.ApiResponse;

import java.util.concurrent.Executor;

/**
 * Links a database source to one network call. Values are emitted as loading while the call runs,
 * as success when they come from the database, and as error with the cached value when the call
 * fails.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final AppExecutors appExecutors;
    private final androidx.lifecycle.r_2<Resource<ResultType>> result;

    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract void onFetchFailed();

    protected abstract void saveCallResult(RequestType requesttype);

    protected abstract boolean shouldFetch(ResultType resulttype);

    // Starts with a loading state and lets the first database value decide whether to fetch.
    public NetworkBoundResource(AppExecutors appExecutors) {
        i_2.e(appExecutors, "appExecutors");
        this.appExecutors = appExecutors;
        this.result = new androidx.lifecycle.r_2<>();
        this.result.l(Resource.Companion.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        final l_2 dbValueHandler = new DbValueHandler(dbSource);
        // The first database value goes to DbValueHandler, which makes the single fetch decision.
        this.result.o(dbSource, o -> dbValueHandler.i(o));
    }

    void setValue(Resource<ResultType> newValue) {
        if (!i_2.a(result.e(), newValue)) {
            result.n(newValue);
        }
    }

    private void fetchFromNetwork(final LiveData<ResultType> networkSource) {
        final LiveData<ApiResponse<RequestType>> apiSource = createCall();
        final l_2 loadingForwarder = new LoadingForwarder();
        // While the call runs, the same database source keeps feeding values, each wrapped as
        // loading with the cached data.
        result.o(networkSource, o -> loadingForwarder.i(o));
        final l_2 responseHandler = new ResponseHandler(apiSource, networkSource);
        result.o(apiSource, o -> responseHandler.i(o));
    }

    private RequestType extractBody(ApiResponse<RequestType> response) {
        // The body may be null. Each saveCallResult here returns early on null.
        return response.getBody();
    }

    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    private final class LoadingForwarder extends j_2 implements l_2 {
        LoadingForwarder() {
            super(1);
        }

        public void forward(ResultType cached) {
            setValue(Resource.Companion.loading(cached));
        }

        @Override
        public Object i(Object o) {
            forward((ResultType) o);
            return p8.y_2.a;
        }
    }

    private final class DbValueHandler extends j_2 implements l_2 {
        final LiveData<ResultType> dbSource;

        DbValueHandler(LiveData<ResultType> dbSource) {
            super(1);
            this.dbSource = dbSource;
        }

        public void handleDbValue(ResultType data) {
            // Only this first value feeds shouldFetch. The branches below register dbSource again
            // with a new handler.
            result.p(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // No fetch is needed, so cached values are emitted as success from now on.
                final l_2 successForwarder = new SuccessForwarder(NetworkBoundResource.this);
                result.o(dbSource, o -> successForwarder.i(o));
            }
        }

        @Override
        public Object i(Object o) {
            handleDbValue((ResultType) o);
            return p8.y_2.a;
        }
    }

    private final class ResponseHandler extends j_2 implements l_2 {
        final LiveData<ApiResponse<RequestType>> apiSource;
        final LiveData<ResultType> networkSource;

        // Saves the body on the disk thread, then reloads from the database on the main thread.
        private void processResponse(final NetworkBoundResource<ResultType, RequestType> resource, final ApiResponse<RequestType> response) {
            i_2.e(resource, "this$0");
            i_2.d(response, "response");
            final RequestType item = resource.extractBody(response);
            resource.saveCallResult(item);
            AppExecutors appExecutorsINSTANCE = resource.appExecutors;
            final Executor exeMainThread = appExecutorsINSTANCE.getMainThread();
            exeMainThread.execute(new Runnable() {
                @Override
                public void run() {
                    refreshFromDb(resource);
                }
            });
        }

        private void refreshFromDb(NetworkBoundResource<ResultType, RequestType> resource) {
            i_2.e(resource, "this$0");
            final androidx.lifecycle.r_2<Resource<ResultType>> mediator = resource.result;
            // This is a fresh database source, not the one used during the fetch. Its values are
            // emitted as success.
            final LiveData<ResultType> data = resource.loadFromDb();
            final l_2 refreshForwarder = new RefreshForwarder(resource);
            mediator.o(data, o -> refreshForwarder.i(o));
        }

        public final void handleResponse(final ApiResponse<RequestType> response) {
            result.p(apiSource);
            result.p(networkSource);
            // A null response counts as a failure, the same as an unsuccessful one.
            if (response == null || !response.isSuccessful()) {
                final l_2 errorForwarder = new ErrorForwarder(NetworkBoundResource.this, response);
                // Cached values are re-emitted as errors, and onFetchFailed lets the subclass
                // release its rate key.
                result.o(networkSource, o -> errorForwarder.i(o));
                onFetchFailed();
            } else {
                // The save runs on the disk executor. The reload is posted to the main thread only
                // after saveCallResult returns, so it reads the saved rows.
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
        public Object i(Object o) {
            handleResponse((ApiResponse<RequestType>) o);
            return p8.y_2.a;
        }
    }
}
