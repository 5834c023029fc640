/*
 * Each token request ends in one of these calls; the tests wait for it with a timeout.
 */
package com.galratix.android.lib.auth.listener

import com.galratix.android.lib.auth.service.DMMAuthError

/**
 * トークン処理の結果を受け取るリスナー(ライブラリの呼び出し元が実装する)
 */
interface TokenEventListener {
    fun onCompleteLogin()
    fun onCancelLogin(reason: TokenEventCancelReason)
    fun onErrorLogin(error: DMMAuthError)
}
