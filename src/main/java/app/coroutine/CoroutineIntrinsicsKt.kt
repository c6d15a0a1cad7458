/*
 * Turns a two-argument function value with a receiver into a startable continuation, and resolves
 * a continuation to its intercepted form. Values that are already BaseContinuationImpl build their
 * own continuation through create; any other function is wrapped by one of two classes, chosen by
 * the completion's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal fun <R, T> ((R, Continuation<T>) -> Any?).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // The completion goes through the debug probe first, so every branch builds on the probed
    // continuation.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // An empty context takes the restricted wrapper, which stores no context of its own.
        if (context === EmptyCoroutineContext)
            CoroutineWithoutContext(probeCompletion, this, receiver)
        else
            CoroutineWithContext(probeCompletion, context, this, receiver)
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl],
 * otherwise this continuation itself.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
