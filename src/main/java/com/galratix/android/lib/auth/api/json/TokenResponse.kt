package com.galratix.android.lib.auth.api.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * トークンエンドポイントのレスポンス
 */
class TokenResponse(val body: Body) {

    /**
     * @property expiresIn 有効期限(エポック秒)
     */
    @Serializable
    data class Body(
        @SerialName("access_token") val accessToken: String,
        @SerialName("token_type") val tokenType: String,
        @SerialName("expires_in") val expiresIn: Int,
        @SerialName("scope") val scope: String,
        @SerialName("id_token") val idToken: String? = null,
        @SerialName("refresh_token") val refreshToken: String? = null
    )
}
