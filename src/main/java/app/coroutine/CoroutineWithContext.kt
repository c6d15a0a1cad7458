/*
 * Adapts a plain function value with a receiver into a ContinuationImpl bound to a given context,
 * so it can be started and resumed like a suspend lambda. The first resume runs the block once. A
 * second resume, after the block suspended, hands its result on as the coroutine's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CoroutineWithContext<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    private val block: (R, Continuation<T>) -> Any?,
    private val receiver: R
) : ContinuationImpl(
    completion as Continuation<Any?>,
    context
) {

    // 0 = not started, 1 = block invoked, 2 = completed
    private var state = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
                // getOrThrow rethrows a failed start before the block ever runs.
                result.getOrThrow()
                // The block receives this wrapper as its continuation, so when it suspends and
                // later resumes, control comes back here in state 1.
                return block(receiver, this as Continuation<T>)
            }
            1 -> {
                state = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
