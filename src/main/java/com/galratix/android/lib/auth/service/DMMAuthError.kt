package com.galratix.android.lib.auth.service

/**
 * APIクライアントの呼び出し失敗
 *
 * @property httpStatus サーバーが返したHTTPステータス(通信できなかった場合は null)
 * @property error サーバーが返したエラー(OAuth 2.0 の error、読めなければ本文そのもの)
 * @property exception 通信に失敗した場合の例外
 */
data class DMMAuthError(
    val httpStatus: Int? = null,
    val error: String? = null,
    val exception: Exception? = null
)
