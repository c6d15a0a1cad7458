package com.brivirio.and

import q9.a_2

object LeaveFenceCallback : (Void?) -> Unit {
    /**
     * Void has no value to report, so the log records only that registration succeeded.
     */
    override fun invoke(aVoid: Void?) {
            a_2.a("Awareness, addOnSuccessListener: %s", aVoid)

    }
}
