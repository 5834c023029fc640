package com.galratix.android.lib.auth.model

/**
 * ログインで発行されたセッションID
 */
data class SessionID(
    val secureId: String
)
