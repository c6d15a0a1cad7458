/*
 * Wraps any single value, null included, in a one-element list, as a shared one-argument Kotlin
 * function.
 */
package app.util2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Turns a resource's data into a list.
final class ToListFunction extends Lambda<List> implements Function1<Object, List> {

    public static final ToListFunction INSTANCE = new ToListFunction();

    ToListFunction() {
        // Declares the lambda's arity of one argument.
        super(1);
    }

    @Override
    public final List invoke(Object param) {
        return CollectionsKt.listOf(param);
    }
}
