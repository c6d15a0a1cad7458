/*
 * Fence-registration success listener; it logs the Void result at debug level.
 */
package com.brivirio.and

import timber.log.Timber

object LeaveFenceCallback : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
            Timber.d("Awareness, addOnSuccessListener: %s", aVoid)

    }
}
