package app.network;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallLiveData extends LiveData {
    /**
     * Guards the call so the callback is handed to call.enqueue at most once per instance, however
     * often onActive() runs.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    final Call call;
    final LiveDataCallAdapter adapter;

    @Override
    protected void onActive() {
        super.onActive();
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    postResponse(CallLiveData.this,
                        new ApiResponse(response));
                }

                // Failures become an ApiResponse with status 500, typed by the adapter's
                // connectivity check.
                @Override
                public void onFailure(Call call, Throwable throwable) {
                    postResponse(CallLiveData.this,
                        new ApiResponse(throwable, LiveDataCallAdapter.mapError(adapter, throwable)));
                }
            });
        }
    }

    CallLiveData(Call call, LiveDataCallAdapter adapter) {
        this.call = call;
        this.adapter = adapter;
    }

    /**
     * Every result, success or failure, is delivered through postValue.
     */
    public static final void postResponse(CallLiveData $receiver, ApiResponse response) {$receiver.postValue(response);}
}
