/*
 * Stand-in for the OAuth 2.0 token server (a sign-in service, not rebuilt here), for the tests and
 * the example only. It answers TokenAPIClient's three grants at /token and RevokeTokenAPIClient at
 * /revoke, and keeps the tokens it issued: an authorization code works once, a refresh or an
 * exchange needs a token it issued and has not revoked, else HTTP 400 {"error":"invalid_grant"}.
 */
package com.galratix.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TokenEndpointStub extends LoopbackStub {

    public static final String SUBJECT = "sandbox-member";
    public static final String AUDIENCE = "sandbox-client";
    public static final String SCOPE = "openid";

    private final String signingKey;
    private final long lifetimeSeconds;
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();

    /**
     * @param signingKey      the HS512 key the id_token is signed with
     * @param lifetimeSeconds how long an issued access token lives
     */
    public TokenEndpointStub(String signingKey, long lifetimeSeconds) throws IOException {
        this.signingKey = signingKey;
        this.lifetimeSeconds = lifetimeSeconds;
    }

    @Override
    protected void handle(String path, Map<String, String> form, HttpExchange exchange) throws IOException {
        if (path.equals("/revoke")) {
            String token = form.getOrDefault("token", "");
            accessTokens.remove(token);
            refreshTokens.remove(token);
            respond(exchange, 200, Map.of());
            return;
        }
        if (!path.equals("/token")) {
            respond(exchange, 404, Map.of("error", "not_found"));
            return;
        }
        String grantType = form.getOrDefault("grant_type", "");
        boolean granted;
        switch (grantType) {
            case "authorization_code":
                String code = form.getOrDefault("code", "");
                // Any non-empty code works once, whether or not it was issued. An OAuth 2.0 server
                // also checks that it issued the code to this client and redirect_uri, and that
                // the code has not expired.
                granted = !code.isEmpty() && usedCodes.add(code);
                break;
            case "refresh_token":
                granted = refreshTokens.contains(form.getOrDefault("refresh_token", ""));
                break;
            case "urn:ietf:params:oauth:grant-type:token-exchange":
                // Access tokens never leave this set when they expire, so a stale one still passes
                // here. subject_token_type is not read, although a token-exchange server requires
                // it.
                granted = accessTokens.contains(form.getOrDefault("subject_token", ""));
                break;
            default:
                respond(exchange, 400, Map.of("error", "unsupported_grant_type"));
                return;
        }
        if (!granted) {
            respond(exchange, 400, Map.of("error", "invalid_grant"));
            return;
        }
        respond(exchange, 200, issue());
    }

    private Map<String, Object> issue() {
        long now = System.currentTimeMillis() / 1000;
        String accessToken = randomToken();
        String refreshToken = randomToken();
        accessTokens.add(accessToken);
        refreshTokens.add(refreshToken);

        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", url());
        claims.put("sub", SUBJECT);
        // sub and aud are the same fixed values for every caller, whereas OpenID Connect puts the
        // requesting client's id in aud.
        claims.put("aud", AUDIENCE);
        claims.put("exp", now + lifetimeSeconds);
        claims.put("iat", now);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("token_type", "Bearer");
        // The expiry as epoch seconds, the way the library reads expires_in.
        body.put("expires_in", now + lifetimeSeconds);
        body.put("scope", SCOPE);
        body.put("id_token", signHs512(claims));
        body.put("refresh_token", refreshToken);
        return body;
    }

    private String signHs512(Map<String, Object> claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS512\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(signingKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8));
            return header + "." + payload + "." + encoder.encodeToString(signature);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
