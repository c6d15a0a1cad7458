package streams;

/**
 * How suppressed throwables are kept; the held strategy adds no behaviour of its own.
 */
interface SuppressionStrategy {
}
