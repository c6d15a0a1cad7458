package app.network;

import java.io.IOException;

import n9.p_2;

import okhttp3.ResponseBody;

public final class ApiResponse<T> {
    private final T body;
    private final int statusCode;
    private final String errorMessage;
    private final ErrorType errorType;

    /**
     * The status is fixed at 500, so isSuccessful() is false. getMessage() may make errorMessage
     * null.
     */
    public ApiResponse(Throwable error, ErrorType errorTypeType) {
        this.statusCode = 500;
        this.body = null;
        this.errorMessage = error.getMessage();
        this.errorType = errorTypeType;
    }

    public ApiResponse(p_2<T> response) {
        this.statusCode = response.b();
        this.errorType = null;

        if (response.e()) {
            this.body = response.a();
            this.errorMessage = null;
        } else {
            String message = null;
            // The error body is read as text. A null body, or an IOException while reading, leaves
            // errorMessage null.
            try {
                ResponseBody errorBody = response.d();
                if (errorBody != null) {
                    String fromServer = errorBody.string();
                    message = fromServer;
                }
            } catch (IOException ignored) {
                q9.a_2.d(ignored, "error while parsing response");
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
     * Judged only by status code: 204 counts as success, 300 does not.
     */
    public final boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
