/*
 * Application class that sets up crash reporting, activity lifecycle tracking, the image loader's
 * memory callbacks, push topic subscription, notification channels, the Maps renderer and
 * location-based Awareness fences when the process starts. AppLifecycleTracker reports foreground
 * and background transitions back here. Those transitions register and unregister the
 * NetworkMonitor that holds the LoadListeners added through addListener. Dagger builds the graph
 * through applicationInjector. The companion picks the two-letter language code that NetworkModule
 * attaches to each request.
 */
package com.brivirio.and

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import app.core.AppLifecycleTracker
import app.core.GlideHelper
import app.di.AppComponent
import app.network.LoadListener
import app.network.NetworkMonitor
import app.util2.NotificationHelper
import com.google.android.gms.awareness.Awareness
import com.google.android.gms.awareness.fence.AwarenessFence
import com.google.android.gms.awareness.fence.DetectedActivityFence
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.awareness.fence.LocationFence
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.brivirio.and.fcm.MessagingService
import com.brivirio.and.managers.LocationManager
import com.brivirio.and.receivers.FanceReceiver
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

open class App : DaggerApplication(), AppLifecycleTracker.Listener, OnMapsSdkInitializedCallback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    /**
     * Action string that the IntentFilter for the dynamically registered FanceReceiver matches.
     */
    private val fenceReceiverAction = "com.brivirio.and.fenceReceiverAction"
    private val listeners = NetworkMonitor()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so secondary dex classes are available to
        // everything that starts afterwards.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Only ERROR and ASSERT pass this tree, so Timber.d calls such as those in the fence
        // callbacks are dropped.
        Timber.plant(CrashReportingTree())

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // The listener is set before the callbacks are registered, so the first activity start
        // already has somewhere to report.
        AppLifecycleTracker.INSTANCE.setListener(this)

        registerActivityLifecycleCallbacks(AppLifecycleTracker.INSTANCE)

        // Fences are set up only when location permission is held at process start; a later grant
        // has no effect until registerFences runs again.
        registerFences()

        registerComponentCallbacks(GlideHelper.getRequestManager(this))

        // Only success is handled; if the token fetch fails, topic subscription is skipped.
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener { instanceIdResult ->
                val deviceToken = instanceIdResult.token
                MessagingService.companion.subscribeToTopics(this, deviceToken)
            }

        // Notification channels exist only from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.instance.createChannels(this)
        }

        // If renderer initialisation throws, the exception is printed and startup continues.
        try {
            MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, this)
        } catch (e: Exception) {
            print(e)
        }
    }

    fun addListener(listener: LoadListener) {
        listeners.addListener(listener)
    }

    fun removeListener(listener: LoadListener) {
        listeners.removeListener(listener)
    }

    @SuppressLint("MissingPermission")
    fun registerFences() {

        if (LocationManager.companion.hasLocationPermission(applicationContext).not())
            return

        // Both fences below deliver through this one PendingIntent, built with request code 0.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, FanceReceiver::class.java),
            PendingIntent.FLAG_MUTABLE
        )

        // RECEIVER_NOT_EXPORTED keeps this receiver from accepting broadcasts sent by other apps.
        registerReceiver(
            FanceReceiver(),
            IntentFilter(fenceReceiverAction),
            Context.RECEIVER_NOT_EXPORTED
        )

        // activity type 0 is "in vehicle"
        val manuParkFence = AwarenessFence.and(
            LocationFence.`in`(
                51.779376, 19.444979,
                1500.0,
                TimeUnit.SECONDS.toMillis(30)
            ),
            DetectedActivityFence.stopping(0)
        )

        // Becomes true while in a vehicle and leaving the same 1500 m circle used by the parking
        // fence, which has no dwell time here.
        val carLeavingManuFence = AwarenessFence.and(
            LocationFence.exiting(
                51.779376, 19.444979,
                1500.0
            ),
            DetectedActivityFence.during(0)
        )

        // Both fences are registered in one request. Both success listeners only log, and no
        // failure listener is attached.
        Awareness.getFenceClient(applicationContext)
            .updateFences(
                FenceUpdateRequest.Builder()
                    .addFence("MANU_PARK_AWARENESS_KEY", manuParkFence, pendingIntent)
                    .addFence("LEAVING_MANU_BY_CAR_AWARENESS_KEY", carLeavingManuFence, pendingIntent)
                    .build()
            )
            .addOnSuccessListener(ParkFenceCallback)
            .addOnSuccessListener(LeaveFenceCallback)
    }

    /**
     * Monitoring is registered only while an activity is in the foreground.
     */
    override fun onForeground() {
        listeners.register(this)
    }

    override fun onBackground() {
        listeners.unregister(this)
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> = activityInjector

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = AppComponent.builder().create(this)

    override fun onMapsSdkInitialized(status: MapsInitializer.Renderer) {}

    /**
     * isLoggable passes ERROR and ASSERT only. log forwards just ERROR entries that carry a
     * throwable, wrapping them so the message travels with the cause.
     */
    private class CrashReportingTree : Timber.Tree() {

        override fun isLoggable(tag: String?, priority: Int): Boolean {
            return priority > Log.WARN
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (isLoggable(tag, priority).not())
                return

            if (priority == Log.ERROR && t != null) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable(message, t))
            }
        }
    }

    companion object {

        private val LANGUAGES = arrayOf("pl", "en", "de")

        fun supportedLanguages(): Array<String> {
            return LANGUAGES
        }

        fun isAlternativeHome(): Boolean = false

        /**
         * Throws ClassCastException if the application object is not an App.
         */
        fun from(context: Context): App {
            return context.applicationContext as App
        }

        private fun isLanguageSupported(languageCode: String): Boolean {
            // Compares language codes only, so a pl_PL default locale matches "pl".
            return Locale.getDefault().language == Locale(languageCode).language
        }

        val isPolish get() = isLanguageSupported("pl")

        /**
         * Returns the device language when it is pl, en or de, and "en" otherwise. For example,
         * de_AT gives "de" and fr_FR gives "en".
         */
        val language2: String
            get() {
                if (supportedLanguages().any { isLanguageSupported(it) }) {
                    return Locale.getDefault().language
                }

                return "en"
            }
    }
}
