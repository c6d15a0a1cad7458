/*
 * Classifies call failures: offline, timed out, or anything else.
 */
package app.network;

public enum ErrorType {
    Timeout, Connection, Unknown
}
