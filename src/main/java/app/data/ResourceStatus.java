/*
 * Three status values, SUCCESS, ERROR and LOADING, named like the three Resource factories
 * NetworkBoundResource uses.
 */
package app.data;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
