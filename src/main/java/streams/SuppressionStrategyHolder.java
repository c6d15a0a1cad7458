/*
 * Exposes the process-wide suppression strategy through a volatile field that starts as a fallback
 * instance.
 */
package streams;

/**
 * Holds the current {@link SuppressionStrategy}.
 */
public final class SuppressionStrategyHolder {

    private static final SuppressionStrategy DISABLED = new FallbackSuppressionStrategy(null);

    private static volatile SuppressionStrategy current = DISABLED;

    public static SuppressionStrategy get() {
        return current;
    }

}
