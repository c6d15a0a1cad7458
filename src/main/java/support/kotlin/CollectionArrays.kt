/*
 * Copies collections into arrays without trusting size. The reported size is only a first guess:
 * the array grows by half when more elements arrive and is trimmed or null-terminated when fewer
 * do. toTypedArray follows the toArray(T[]) convention of reusing the caller's array when it is
 * large enough. toObjectArray allocates a new Object array, or returns the shared empty one.
 */
package support.kotlin

@PublishedApi
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

public fun <T> Collection<T?>.toTypedArray(main: Array<T?>): Array<T?> {
    val size = size
    // An empty collection returns main with slot 0 nulled, marking zero elements.
    if (size == 0) {
        if (main.isNotEmpty()) {
            main[0] = null
        }
        return main
    } else {
        val iterator = iterator()
        if (!iterator.hasNext()) {
            if (main.isNotEmpty()) {
                main[0] = null
            }
            return main
        }
        var index = 0
        @Suppress("UNCHECKED_CAST")
        var result = when {
            // A new array keeps main's runtime component type, so a String[] input yields a
            // String[].
            size <= main.size -> main
            else -> java.lang.reflect.Array.newInstance(main.javaClass.componentType, size) as Array<T?>
        }
        while (true) {
            result[index++] = iterator.next()
            when {
                index >= result.size -> {
                    if (!iterator.hasNext()) return result
                    // grow by half, capped just below Int.MAX_VALUE
                    var newSize = index * 3 + 1 ushr 1
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                }
                !iterator.hasNext() -> {
                    return when {
                        // Since index < result.size here, main has room for the null written after
                        // the last element.
                        result === main -> {
                            main[index] = null
                            main
                        }
                        else -> result.copyOf(index)
                    }
                }
            }
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
public inline fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = size
    // Every empty collection gets the same shared array instance.
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var index = 0
    var result = arrayOfNulls<Any?>(size)
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // grow by half, capped just below Int.MAX_VALUE
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // Fewer elements than size reported, so the array is trimmed to those actually
                // read.
                return result.copyOf(index)
            }
        }
    }
}
