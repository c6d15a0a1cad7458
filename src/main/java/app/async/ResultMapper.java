/*
 * A stateless singleton function that casts each incoming result to RawResult and returns what
 * ResultUtils.mapResult makes of it.
 */
package app.async;

import app.data.RawResult;

import app.callbacks.ResultFunction;

final class ResultMapper implements ResultFunction {

    private static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    public static ResultFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object result) {
        // An argument that is not a RawResult fails here with ClassCastException.
        return ResultUtils.mapResult((RawResult) result);
    }
}
