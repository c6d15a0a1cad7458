/*
 * Maps a LiveData through a function on a supplied executor. Each source value goes to the
 * executor, func runs there, and its result is posted to the MediatorLiveData that is returned.
 * The companion argument is never read; it only lets the call hang off
 * LiveDataTransformations.instance.
 */
package app.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataExtensions {

    public static final <X, Y> LiveData<Y> mapOnExecutor(LiveDataTransformations.CompanionObject companion, LiveData<X> source, final Executor executor, final Function1<? super X, ? extends Y> func) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        // Runs func on the executor and publishes its result
        final Function1<X, Unit> dispatcher = new Function1<X, Unit>() {
            public final void dispatch(final X value) {
                executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // postValue is required because run executes off the main thread. Results
                        // that finish before the main thread handles them are coalesced, so
                        // observers see only the latest one.
                        result.postValue(func.invoke(value));
                    }
                });
            }

            @Override
            public Unit invoke(X value) {
                this.dispatch(value);
                return Unit.INSTANCE;
            }
        };
        // MediatorLiveData observes source only while result has active observers, so nothing is
        // queued on the executor until someone observes.
        result.addSource(source, value -> invokeSafely(dispatcher, value));
        return result;
    }

    private static final void invokeSafely(Function1 function, Object value) {
        function.invoke(value);
    }
}
