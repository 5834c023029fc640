/*
 * Stand-in for the sandbox login server (a sign-in service, not rebuilt here), for the tests and
 * the example only. It takes SandboxLoginApi.Request's form POST, checks loginId and password
 * against the accounts added to it, and answers the JSON that SandboxLoginApi.Response reads.
 * SandboxLoginApi's URL stays as written: an OkHttpClient with redirectInterceptor() sends every
 * request to this stand-in instead.
 */
package com.galratix.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class SandboxLoginStub extends LoopbackStub {

    public static final String LOGIN_MESSAGE = "Auth.LoginSmartPhone";
    public static final String ERROR_LOGIN_FAILED = "LOGIN_FAILED";
    public static final String ERROR_UNKNOWN_MESSAGE = "UNKNOWN_MESSAGE";

    /** loginId to {password, memberId}. */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();

    public SandboxLoginStub() throws IOException {
    }

    public void addAccount(String loginId, String password, String memberId) {
        accounts.put(loginId, new String[]{password, memberId});
    }

    /** Rewrites each request's scheme, host and port to this stand-in, keeping its path and query. */
    public Interceptor redirectInterceptor() {
        return chain -> {
            HttpUrl to = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
            return chain.proceed(chain.request().newBuilder().url(to).build());
        };
    }

    @Override
    protected void handle(String path, Map<String, String> form, HttpExchange exchange) throws IOException {
        if (!LOGIN_MESSAGE.equals(form.get("message"))) {
            respond(exchange, 200, failure(ERROR_UNKNOWN_MESSAGE));
            return;
        }
        JsonObject params = JsonParser.parseString(form.getOrDefault("params", "{}")).getAsJsonObject();
        String loginId = params.has("loginId") ? params.get("loginId").getAsString() : "";
        String password = params.has("password") ? params.get("password").getAsString() : "";
        String[] account = accounts.get(loginId);
        if (account == null || !account[0].equals(password)) {
            respond(exchange, 200, failure(ERROR_LOGIN_FAILED));
            return;
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appToken", randomToken());
        data.put("autoLoginToken", randomToken());
        data.put("grade", "general");
        data.put("loginDevice", "android");
        data.put("memberId", account[1]);
        data.put("secureId", randomToken());
        data.put("sendMailFlg", "0");
        data.put("uniqueId", randomToken());
        data.put("url", "");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("error", null);
        body.put("event", true);
        respond(exchange, 200, body);
    }

    private static Map<String, Object> failure(String errorCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("data", null);
        body.put("error", errorCode);
        body.put("event", false);
        return body;
    }
}
