/*
 * Adapts a plain function value with a receiver into a RestrictedContinuationImpl, which carries
 * no context and is used when the completion's context is EmptyCoroutineContext. The first resume
 * invokes the block. A second resume forwards the block's suspended result, and a third throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class CoroutineWithoutContext<R, T>(
    completion: Continuation<T>,
    private val block: (R, Continuation<T>) -> Any?,
    private val receiver: R
) : RestrictedContinuationImpl(
    completion as Continuation<Any?>
) {

    // 0 = not started, 1 = block invoked, 2 = completed
    private var state = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                state = 1
                result.getOrThrow()
                return block(receiver, this as Continuation<T>)
            }
            1 -> {
                // Reached only after the block returned a suspension and was resumed; the value or
                // failure passes straight through.
                state = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
