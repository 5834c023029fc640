package com.galratix.android.lib.auth.model

/**
 * 保存済みのトークン一式
 *
 * @property expire 有効期限(エポック秒)
 */
data class AccessToken(
    val accessToken: String,
    val tokenType: String,
    val expire: Int,
    val scope: String,
    val idToken: IDToken,
    val refreshToken: String
)
