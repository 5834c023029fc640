package com.galratix.android.lib.auth.model

import kotlinx.serialization.Serializable

/**
 * ID Tokenのクレーム
 */
@Serializable
data class IDToken(
    val iss: String,
    val sub: String,
    val aud: String,
    val exp: Long,
    val iat: Long
)
