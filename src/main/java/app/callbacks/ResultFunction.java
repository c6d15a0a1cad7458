/*
 * Single-method mapping from one result object to another.
 */
package app.callbacks;

/** Turns one result into another. */
public interface ResultFunction {
    Object apply(Object result);
}
