/*
 * Turns a Request description into one blocking OkHttp call and builds the typed Response from the
 * reply. A Request subclass supplies the method, URL, content type, headers, body bytes and
 * Response class. execute creates that Response class by reflection and hands it the body to
 * parse. Interceptors and timeouts come from the client that the caller passes in.
 */
package com.galratix.games.http;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Request を呼び出し元から渡された OkHttpClient で送信し、応答の本文から Response を作ります。
 */
public class DmmGamesHttp {

    private final OkHttpClient client;

    public DmmGamesHttp(OkHttpClient client) {
        this.client = client;
    }

    /**
     * リクエストを同期で送信し、応答本文を解析した Response を返します。
     */
    public <T extends Response> T execute(Request<T> request) throws Throwable {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                .url(request.getUrl())
                .method(request.getHttpMethod().name(),
                        RequestBody.create(request.getBody(), MediaType.parse(request.getContentType())));
        Map<String, String> headers = request.getRequestHeaders();
        // Null means no extra headers, and header() replaces any earlier value with the same name.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // The reply closes when this block ends, so parse must read the body before it returns;
        // parse is called whatever the HTTP status.
        try (okhttp3.Response answer = client.newCall(builder.build()).execute()) {
            // The Response class needs an accessible no-argument constructor, or reflection throws
            // here.
            T response = request.responseClass.getDeclaredConstructor().newInstance();
            response.parse(answer.body());
            return response;
        }
    }

    public abstract static class Request<T extends Response> {

        private final Class<T> responseClass;

        protected Request(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        protected abstract Method getHttpMethod();

        protected abstract String getUrl();

        protected abstract String getContentType();

        protected abstract Map<String, String> getRequestHeaders();

        protected abstract byte[] getBody();
    }

    public abstract static class Response {

        protected abstract void parse(ResponseBody body) throws Throwable;
    }
}
