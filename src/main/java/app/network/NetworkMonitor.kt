/*
 * Relays network availability to LoadListener objects: after register hands this callback to
 * ConnectivityManager for cellular or Wi‑Fi networks, onAvailable calls each listener's
 * onLoadStarted and onLost calls onLoadFinished. The listener list is guarded by this object's
 * monitor, which updateListeners and both callbacks share. Each unregister must follow a matching
 * register on the same instance.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor: ConnectivityManager.NetworkCallback() {
	
	private val request = NetworkRequest.Builder()
			.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
			.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
			.build()
	private val listeners = arrayListOf<LoadListener>()
	
	/**
	 * add and remove share one lock so concurrent registrations do not corrupt the list; the
	 * callbacks go over a copy taken under the same lock.
	 */
	@Synchronized
	private fun updateListeners(listener: LoadListener, add: Boolean) {
		when {
			add -> listeners.add(listener)
			else -> listeners.remove(listener)
		}
	}
	
	fun addListener(listener: LoadListener) = updateListeners(listener, true)
	fun register(context: Context) {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		cm.registerNetworkCallback(request, this)
	}
	fun unregister(context: Context) {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		cm.unregisterNetworkCallback(this)
	}
	fun removeListener(listener: LoadListener) = updateListeners(listener, false)
	
	override fun onAvailable(network: Network) {
		super.onAvailable(network)
		// Listeners run on a snapshot outside the lock, so one may add or remove listeners during
		// its call; a listener added twice is called twice.
		synchronized(this) { listeners.toList() }.forEach { it.onLoadStarted() }
	}
	
	override fun onLost(network: Network) {
		super.onLost(network)
		synchronized(this) { listeners.toList() }.forEach { it.onLoadFinished() }
	}
}
