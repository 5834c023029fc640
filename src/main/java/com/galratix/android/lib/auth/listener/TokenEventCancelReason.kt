/*
 * Passed to onCancelLogin; for example, an empty authorization code gives NO_AUTH_CODE.
 */
package com.galratix.android.lib.auth.listener

/**
 * トークン処理を行わなかった理由
 */
enum class TokenEventCancelReason {
    NO_AUTH_CODE,
    NO_ACCESS_TOKEN,
    NO_REFRESH_TOKEN,
    TOKEN_IS_IN_PERIOD,
    FAIL_LOAD_PREFERENCE
}
