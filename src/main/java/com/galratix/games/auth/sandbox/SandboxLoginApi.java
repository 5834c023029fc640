/*
 * Builds the sandbox login call for the DmmGamesHttp layer and reads its reply. Request supplies
 * POST, a fixed URL, a form content type and a body. The body holds the fixed pairs from
 * requestBaseBody followed by a params field with the URL-encoded login JSON from RequestParam.
 * Response keeps the reply text and its Gson parse into Model, whose Entity carries the tokens and
 * member ids. The static Gson instance and base map are shared by every request; the map is filled
 * once in the static block and only read afterwards.
 */
package com.galratix.games.auth.sandbox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.galratix.games.http.DmmGamesHttp;
import com.galratix.games.http.Method;
import com.galratix.games.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * サンドボックスログインAPI用Request / Responseクラス
 */
public class SandboxLoginApi {
    private static final Gson gson = new GsonBuilder().create();
    private static final String url = "https://sba-netgame.galratix.com/sp/api/android";
    /**
     * Because this is a HashMap, the fixed pairs appear in the body in hash order, not in the
     * order of the put calls below.
     */
    private static final Map<String, String> requestBaseBody = new HashMap<>();

    static {
        requestBaseBody.put("message", "Auth.LoginSmartPhone");
        requestBaseBody.put("appid", ""); //APPIDは空文字列固定
    }

    public static class Request extends DmmGamesHttp.Request<Response> {

        private String userId;
        private String password;

        public Request(String userId, String password) {
            super(Response.class);
            this.userId = userId;
            this.password = password;
        }


        @Override
        protected Method getHttpMethod() {
            return Method.POST;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected String getContentType() {
            // This content type matches the key=value& form that getBody builds.
            return "application/x-www-form-urlencoded";
        }

        @Override
        protected Map<String, String> getRequestHeaders() {
            return null;
        }

        @Override
        protected byte[] getBody() {
            StringBuilder builder = new StringBuilder();

            Map<String, String> log = new HashMap<>(requestBaseBody);

            for (String key : requestBaseBody.keySet()) {
                // Keys and values go in without URL encoding, so they must stay form-safe. Each
                // pair ends in &, which is what separates the last fixed pair from params.
                builder.append(String.format("%s=%s&", key, requestBaseBody.get(key)));
            }

            // ログイン情報をjsonにパッケージング
            RequestParam param = new RequestParam(userId, password);

            // フォーム値として送るためURLエンコードする
            String params = gson.toJson(param);
            // The encoded body looks like
            // "message=Auth.LoginSmartPhone&appid=&params=%7B%22jpStatus%22%3A%221%22...". UTF-8
            // must be supported on every Java platform, so the catch is not expected to run. If it
            // did, the JSON would be appended unencoded.
            try {
                params = URLEncoder.encode(params, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // params is the last field and gets no trailing &.
            builder.append("params=").append(params);

            log.put("params", gson.toJson(param));

            return builder.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    public static class Response extends DmmGamesHttp.Response {

        private String rawBody;

        private Model body;

        @Override
        protected void parse(ResponseBody body) throws Throwable {
            // OkHttp lets a ResponseBody be read only once, so the text is kept here for
            // getRawBody and the parse below works from that copy.
            rawBody = body.string(); //取得したJSON文字列の保存
            // トークンを含むため本文は出力しない
            Log.debug().println("Response Body Raw String length : " + rawBody.length());
            // Keys missing from the reply leave the Model fields null, and eventResult false.
            this.body = gson.fromJson(rawBody, Model.class);
        }

        /**
         * Returns null until parse has run.
         */
        public Model get() {
            return body;
        }

        public String getRawBody() {
            return rawBody;
        }

        public static class Model {
            @SerializedName("data")
            private Entity entity;
            @SerializedName("error")
            private String errorCode;
            @SerializedName("event")
            private boolean eventResult;
            @SerializedName("exectime")
            private String executeTime;
            @SerializedName("memory")
            private String memoryUsage;

            public Entity getEntity() {
                return entity;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public boolean isEventResult() {
                return eventResult;
            }

            public String getExecuteTime() {
                return executeTime;
            }

            public String getMemoryUsage() {
                return memoryUsage;
            }

            public static class Entity {
                @SerializedName("appToken")
                private String appToken;
                @SerializedName("autoLoginToken")
                private String autoLoginToken;
                @SerializedName("grade")
                private String grade;
                @SerializedName("loginDevice")
                private String loginDevice;
                @SerializedName("memberId")
                private String memberId;
                @SerializedName("secureId")
                private String secureId;
                @SerializedName("sendMailFlg")
                private String sendMailFlg;
                @SerializedName("uniqueId")
                private String uniqueId;
                @SerializedName("url")
                private String url;

                public String getAppToken() {
                    return appToken;
                }

                public String getAutoLoginToken() {
                    return autoLoginToken;
                }

                public String getGrade() {
                    return grade;
                }

                public String getLoginDevice() {
                    return loginDevice;
                }

                public String getMemberId() {
                    return memberId;
                }

                public String getSecureId() {
                    return secureId;
                }

                public String getSendMailFlg() {
                    return sendMailFlg;
                }

                public String getUniqueId() {
                    return uniqueId;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * json形式に変換する用
     */
    private static class RequestParam {
        /**
         * Gson serializes final fields too, so jpStatus, isAdult, loginKind, remoteAddress and
         * httpAcceptLanguage are sent with these fixed values in every request.
         */
        @SerializedName("jpStatus")
        private final String status = "1"; //固定値

        @SerializedName("loginId")
        private String userId;

        @SerializedName("password")
        private String password;

        @SerializedName("isAdult")
        private final String isAdult = "1"; //固定値

        @SerializedName("loginKind") //ログインの区分け
        private final String loginKind = "dmmportal";

        /**
         * This is an empty string rather than null, so the key is still written with an empty
         * value.
         */
        @SerializedName("remoteAddress") //クライアントのIP
        private final String remoteAddress = "";

        @SerializedName("httpAcceptLanguage") //クライアントのUIの言語
        private final String acceptLanguage = "ja";

        /**
         * A null userId or password is left out of the JSON entirely, since Gson skips null fields
         * by default.
         */
        public RequestParam(String userId, String password) {
            this.userId = userId;
            this.password = password;
        }
    }
}
