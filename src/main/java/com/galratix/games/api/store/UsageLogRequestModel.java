/*
 * Request body for a usage log entry, written to JSON by Gson through the SerializedName keys. A
 * caller fills an SdkInfo, an Event and an Error through setters and attaches them to the
 * top-level object. There are no getters, so the values are read only by serialization. Gson
 * leaves out null fields by default, so any section or string that was never set is absent from
 * the JSON.
 */
package com.galratix.games.api.store;

import com.google.gson.annotations.SerializedName;

public class UsageLogRequestModel {

    /**
     * Only the annotation values set the JSON keys, so renaming a field leaves the payload as it
     * is, while changing an annotation changes it.
     */
    @SerializedName("sdk_info")
    private SdkInfo sdkInfo;

    @SerializedName("event")
    private Event event;

    @SerializedName("error")
    private Error error;

    public UsageLogRequestModel() {
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * Inside this class the simple name Error means the nested model, not java.lang.Error.
     */
    public void setError(Error errorInfo) {
        this.error = errorInfo;
    }

    public static class SdkInfo {

        @SerializedName("ver")
        private String version;

        @SerializedName("type")
        private String type;

        @SerializedName("app_id")
        private String appId;

        @SerializedName("environment")
        private String environment;

        /**
         * This is a primitive, so is_sandbox is always written and reads false when setSandbox was
         * never called.
         */
        @SerializedName("is_sandbox")
        private boolean isSandbox;

        @SerializedName("auth_type")
        private String authType;

        @SerializedName("user_uuid")
        private String userId;

        @SerializedName("play_device")
        private String playDevice;

        @SerializedName("receipt_sdk_type")
        private String receiptSdkType;

        @SerializedName("receipt_sdk_ver")
        private String receiptSdkVersion;

        @SerializedName("consumer_key")
        private String consumerKey;

        /**
         * Unlike isSandbox this is a Boolean, so leaving it null drops use_standalone_auth from
         * the JSON instead of sending false.
         */
        @SerializedName("use_standalone_auth")
        private Boolean useStandaloneAuth;

        @SerializedName("gameEngineVersion")
        private String gameEngineVersion;

        public SdkInfo() {
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public void setSandbox(boolean sandbox) {
            isSandbox = sandbox;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPlayDevice(String playDevice) {
            this.playDevice = playDevice;
        }

        public void setReceiptSdkType(String receiptSdkType) {
            this.receiptSdkType = receiptSdkType;
        }

        public void setReceiptSdkVersion(String receiptSdkVersion) {
            this.receiptSdkVersion = receiptSdkVersion;
        }

        public void setConsumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
        }

        public void setUseStandaloneAuth(Boolean useStandaloneAuth) {
            this.useStandaloneAuth = useStandaloneAuth;
        }

        public void setGameEngineVersion(String gameEngineVersion) {
            this.gameEngineVersion = gameEngineVersion;
        }
    }

    public static class Event {

        @SerializedName("kind")
        private String kind;

        @SerializedName("name")
        private String name;

        public Event() {
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * エラー情報モデル
     */
    public static class Error {

        @SerializedName("kind")
        private String kind;

        @SerializedName("error_number")
        private String errorNumber;

        /**
         * The status is sent as text, so a numeric status such as 404 must be turned into the
         * string "404" before it is set.
         */
        @SerializedName("http_status")
        private String httpStatus;

        /**
         * A JSON payload stored here is sent as one escaped string value, not as a nested object.
         */
        @SerializedName("raw_json")
        private String rawJson;

        public Error() {
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setErrorNumber(String errorNumber) {
            this.errorNumber = errorNumber;
        }

        public void setHttpStatus(String httpStatus) {
            this.httpStatus = httpStatus;
        }

        public void setRawJson(String rawJson) {
            this.rawJson = rawJson;
        }
    }
}
