package app.data;

import b9.l_2;

import support.kotlin.j_2;

import app.network.ApiResponse;
import app.network.ErrorType;

/**
 * Wraps cached database values as errors after a failed or null response.
 */
final class ErrorForwarder extends j_2 implements l_2 {
    final NetworkBoundResource resource;
    final ApiResponse response;

    ErrorForwarder(NetworkBoundResource resource, ApiResponse response) {
        super(1);
        this.resource = resource;
        this.response = response;
    }

    public void forward(Object cached) {
        String errorMessage = response != null ? response.getErrorMessage() : null;
        ErrorType errorType = response != null ? response.getErrorType() : null;
        // A null response or a missing field becomes an empty message and ErrorType.Unknown, so
        // error() never receives null for either.
        if (errorMessage == null) errorMessage = "";
        if (errorType == null) errorType = ErrorType.Unknown;
        resource.setValue(Resource.Companion.error(errorMessage, cached, errorType));
    }

    @Override
    public Object i(Object o) {
        forward(o);
        return p8.y_2.a;
    }
}
