/*
 * All three grants post to /token and decode the same TokenResponse body through the shared json,
 * so they differ only in their form fields.
 */
package com.galratix.android.lib.auth.api.openapi

import com.galratix.android.lib.auth.api.json.TokenResponse
import okhttp3.OkHttpClient

/**
 * トークンエンドポイント(発行・交換・リフレッシュ)のAPIクライアント
 */
class TokenAPIClient(
    baseUrl: String,
    client: OkHttpClient = OkHttpClient()
) : DMMOpenAPIClient(baseUrl, client) {

    fun issueAccessToken(code: String, callback: DMMOpenAPICallback<TokenResponse>) {
        post(TOKEN_PATH, mapOf("grant_type" to "authorization_code", "code" to code), callback, ::toTokenResponse)
    }

    /**
     * RFC 8693 のトークン交換
     */
    fun exchangeToken(accessToken: String, callback: DMMOpenAPICallback<TokenResponse>) {
        val form = mapOf(
            "grant_type" to "urn:ietf:params:oauth:grant-type:token-exchange",
            "subject_token" to accessToken,
            "subject_token_type" to "urn:ietf:params:oauth:token-type:access_token"
        )
        post(TOKEN_PATH, form, callback, ::toTokenResponse)
    }

    fun refreshToken(refreshToken: String, callback: DMMOpenAPICallback<TokenResponse>) {
        post(TOKEN_PATH, mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken), callback, ::toTokenResponse)
    }

    /**
     * A body missing a required field such as access_token fails decoding, and post reports that
     * through onFailure; an absent id_token or refresh_token becomes null.
     */
    private fun toTokenResponse(text: String) = TokenResponse(json.decodeFromString(text))

    companion object {
        private const val TOKEN_PATH = "/token"
    }
}
