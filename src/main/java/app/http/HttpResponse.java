/*
 * Immutable pair of status code and body; neither is checked.
 */
package app.http;

/**
 * Status code and body text of one HttpGetRequest.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
