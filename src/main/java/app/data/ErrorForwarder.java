/*
 * Turns a failed ApiResponse into an error Resource that carries the current database value.
 * NetworkBoundResource attaches it to the database source after a failed fetch, so each database
 * value is re-emitted as an error.
 */
package app.data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.network.ApiResponse;
import app.network.ErrorType;
import kotlin.Unit;

final class ErrorForwarder extends Lambda implements Function1 {
    final NetworkBoundResource resource;
    final ApiResponse response;

    ErrorForwarder(NetworkBoundResource resource, ApiResponse response) {
        super(1);
        this.resource = resource;
        this.response = response;
    }

    public void forward(Object cached) {
        // A null response is allowed; a missing message or type falls back to an empty message and
        // ErrorType.Unknown.
        String errorMessage = response != null ? response.getErrorMessage() : null;
        ErrorType errorType = response != null ? response.getErrorType() : null;
        if (errorMessage == null) errorMessage = "";
        if (errorType == null) errorType = ErrorType.Unknown;
        resource.setValue(Resource.Companion.error(errorMessage, cached, errorType));
    }

    @Override
    public Object invoke(Object o) {
        forward(o);
        return Unit.INSTANCE;
    }
}
