/*
 * Runs map graph caching as background work. Callers enqueue an intent through the companion.
 * JobIntentService later calls onHandleWork on a worker thread, which builds a MapDataManager with
 * a new Gson and the injected MapService and runs cacheGraphs. Dagger fills the MapService field
 * in onCreate, so injection has to finish before any work is handled.
 */
package com.brivirio.and;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.network.MapService;

public final class GraphIntentService extends JobIntentService {

    public static final Companion companion = new Companion(null);

    @Inject
    public MapService mapApiServices;

    @Override
    public void onCreate() {
        super.onCreate();
        dagger.android.AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        timber.log.Timber.d("onHandleWork() called with: intent = [" + intent + ']');
        // The intent's contents are only logged, never read. cacheGraphs runs on this worker
        // thread, so the work stays active until it returns.
        new com.brivirio.and.managers.MapDataManager(this, new com.google.gson.Gson(), getMapApiServices()).cacheGraphs();
        timber.log.Timber.d("onHandleWork() finished");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");
            // JobIntentService expects the same job id, here 1000, for all work enqueued for one
            // service class.
            JobIntentService.enqueueWork(context, GraphIntentService.class, 1000, work);
        }
    }

    /**
     * Reading this before onCreate has injected the field throws. The trailing return null is
     * never reached, because the throw call does not return.
     */
    public final MapService getMapApiServices() {
        MapService mapService = this.mapApiServices;
        if (mapService != null) {
            return mapService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapApiServices");
        return null;
    }
}
