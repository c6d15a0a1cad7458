/*
 * Sends one HTTPS GET and returns its status code and UTF-8 body as an HttpResponse. execute joins
 * the query map onto the base URL through appendQuery and buildQueryString, logs that URL,
 * connects with the headers gathered by addHeader, and reads the body through readStream. The
 * stream and connection are released in a finally block even when reading fails.
 */
package app.http;

import app.log.CrashlyticsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String baseUrl;
    private final Map<String, String> queryParams;
    private final Map<String, String> requestHeaders;


    public HttpGetRequest(String baseUrl, Map<String, String> queryParams) {
        this.baseUrl = baseUrl;
        this.queryParams = queryParams;
        this.requestHeaders = new HashMap<>();
    }

    /**
     * Joins key=value pairs with "&" in map iteration order, a null value becoming empty: {a=1,
     * b=null} yields "a=1&b=", and an empty map yields "".
     */
    private String buildQueryString(Map<String, String> queryParams) {
        StringBuilder queryString = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = queryParams.entrySet().iterator();

        if (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            queryString.append(entry.getKey()).append("=").append(entry.getValue()!=null?entry.getValue():"");
        }

        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            queryString.append("&").append(entry.getKey()).append("=").append(entry.getValue()!=null?entry.getValue():"");
        }

        return queryString.toString();
    }

    private String appendQuery(String baseUrl, Map<String, String> queryParams) {
        String queryString = buildQueryString(queryParams);

        if (queryString.isEmpty()) {
            return baseUrl;
        }

        if (baseUrl.contains("?")) {
            return baseUrl + (baseUrl.endsWith("&") ? queryString : "&" + queryString);
        } else {
            return baseUrl + "?" + queryString;
        }
    }

    private String readStream(InputStream stream) throws IOException{
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] rawBuffer = new char[8192];
        int readSize = 0;
        StringBuilder buffer = new StringBuilder();
        // Appends only the readSize characters filled in each chunk, until read returns -1 at end
        // of stream.
        while ((readSize = reader.read(rawBuffer)) != -1) {
            buffer.append(rawBuffer, 0, readSize);
        }
        return buffer.toString();
    }

    public HttpResponse execute() throws IOException {
        String response = null;
        InputStream in =null;
        HttpsURLConnection connection = null;
        int responseCode = -1;
        try{
            String url = appendQuery(baseUrl, queryParams);
            CrashlyticsLogger.getInstance().verbose("GET Request URL: "+url);

            URL obj = new URL(url);
            // Needs an https URL; an http one yields a connection that fails this cast with
            // ClassCastException.
            connection = (HttpsURLConnection)obj.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for(Map.Entry<String, String> entry : requestHeaders.entrySet()){
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            // getInputStream throws IOException for error statuses, so for those execute throws
            // after the finally block instead of returning.
            responseCode=connection.getResponseCode();
            in = connection.getInputStream();
            if(in != null){
                response = readStream(in);
            }
        }finally {
            if(in != null)
                in.close();
            if(connection != null)
                connection.disconnect();

        }
        return new HttpResponse(responseCode, response);
    }

    /**
     * A repeated name replaces the earlier value; returns this for chaining.
     */
    public HttpGetRequest addHeader(String name, String value){
        requestHeaders.put(name, value);
        return this;
    }
}
