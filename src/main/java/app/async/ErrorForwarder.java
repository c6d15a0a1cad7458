/*
 * Adapts an error listener to a result callback: onError passes each error, with the stored
 * logger, to ResultUtils.genericErrorCallback. Instances come only from create, because the
 * constructor is private.
 */
package app.async;

import app.logging.ErrorLogger;

import app.callbacks.ErrorListener;

import app.results.ResultCallback;

final class ErrorForwarder implements ErrorListener {

    private final ResultCallback listener;
    private final ErrorLogger logger;

    private ErrorForwarder(ResultCallback listener, ErrorLogger logger) {
        this.listener = listener;
        this.logger = logger;
    }

    public static ErrorListener create(ResultCallback listener, ErrorLogger logger) {
        return new ErrorForwarder(listener, logger);
    }

    @Override
    public void onError(Exception error) {
        ResultUtils.genericErrorCallback(this.listener, this.logger, error);
    }
}
