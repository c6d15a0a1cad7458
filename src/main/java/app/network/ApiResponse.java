/*
 * Wraps the outcome of one HTTP call as either a decoded body or an error message, built from a
 * Retrofit Response or from a thrown failure tagged with an ErrorType.
 */
package app.network;

import java.io.IOException;

import retrofit2.Response;
import timber.log.Timber;

import okhttp3.ResponseBody;

public final class ApiResponse<T> {
    private final T body;
    private final int statusCode;
    private final String errorMessage;
    private final ErrorType errorType;

    /**
     * In the failure path the status is fixed at 500, so isSuccessful reports false, and the
     * message comes from the throwable.
     */
    public ApiResponse(Throwable error, ErrorType errorTypeType) {
        this.statusCode = 500;
        this.body = null;
        this.errorMessage = error.getMessage();
        this.errorType = errorTypeType;
    }

    public ApiResponse(Response<T> response) {
        this.statusCode = response.code();
        this.errorType = null;

        if (response.isSuccessful()) {
            this.body = response.body();
            this.errorMessage = null;
        } else {
            String message = null;
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // Reads the whole error body as text; an IOException here leaves the message
                    // null.
                    String fromServer = errorBody.string();
                    message = fromServer;
                }
            } catch (IOException ignored) {
                Timber.e(ignored, "error while parsing response");
            }

            this.errorMessage = message;
            this.body = null;
        }

    }

    public final ErrorType getErrorType() {
        return errorType;
    }

    public final T getBody() {
        return body;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Derived only from the status code: 204 gives true, while 404 or a failure's 500 gives false.
     */
    public final boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
