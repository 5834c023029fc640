/*
 * Posts the token to /revoke through the shared post; any 2xx counts as success and the body is
 * ignored, yielding DMMOpenAPIEmptyResponse.
 */
package com.galratix.android.lib.auth.api.openapi

import com.galratix.android.lib.auth.api.json.DMMOpenAPIEmptyResponse
import okhttp3.OkHttpClient

/**
 * RFC 7009 のトークン無効化エンドポイントのAPIクライアント
 */
class RevokeTokenAPIClient(
    baseUrl: String,
    client: OkHttpClient = OkHttpClient()
) : DMMOpenAPIClient(baseUrl, client) {

    fun revokeAccessToken(token: String, callback: DMMOpenAPICallback<DMMOpenAPIEmptyResponse>) {
        post(REVOKE_PATH, mapOf("token" to token), callback) { DMMOpenAPIEmptyResponse }
    }

    companion object {
        private const val REVOKE_PATH = "/revoke"
    }
}
