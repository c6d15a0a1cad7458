package app.network;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import n9.p_2;

public final class CallLiveData extends LiveData {
    /**
     * Guards the call so the callback is handed to call.f at most once per instance, however often
     * j() runs.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    final n9.b_2 call;
    final LiveDataCallAdapter adapter;

    @Override
    protected void j() {
        super.j();
        if (started.compareAndSet(false, true)) {
            call.f(new n9.d_2() {
                @Override
                public void a(n9.b_2 call, p_2 response) {
                    postResponse(CallLiveData.this,
                        new ApiResponse(response));
                }

                // Failures become an ApiResponse with status 500, typed by the adapter's
                // connectivity check.
                @Override
                public void b(n9.b_2 call, Throwable throwable) {
                    postResponse(CallLiveData.this,
                        new ApiResponse(throwable, LiveDataCallAdapter.mapError(adapter, throwable)));
                }
            });
        }
    }

    CallLiveData(n9.b_2 call, LiveDataCallAdapter adapter) {
        this.call = call;
        this.adapter = adapter;
    }

    /**
     * Every result, success or failure, is delivered through l.
     */
    public static final void postResponse(CallLiveData $receiver, ApiResponse response) {$receiver.l(response);}
}
