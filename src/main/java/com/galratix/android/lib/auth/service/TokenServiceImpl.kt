/*
 * Obtains, exchanges and refreshes tokens through TokenAPIClient, stores each successful response
 * in TokenPreferences via save, and reads the stored set back with load. Each API path reports to
 * an optional TokenEventListener: onCancelLogin when a precondition fails before any request is
 * made, onCompleteLogin only after the response has been saved, and onErrorLogin when the request
 * fails. refreshAccessToken depends on load, so it can only refresh when every stored field is
 * present and the ID token parses. Revocation sends both stored tokens, then clears preferences
 * and calls the cookie service regardless of the server's answer.
 */
package com.galratix.android.lib.auth.service

import android.util.Log

import androidx.annotation.VisibleForTesting

import com.galratix.android.lib.auth.api.json.DMMOpenAPIEmptyResponse
import com.galratix.android.lib.auth.api.json.TokenResponse
import com.galratix.android.lib.auth.api.openapi.DMMOpenAPICallback
import com.galratix.android.lib.auth.api.openapi.RevokeTokenAPIClient
import com.galratix.android.lib.auth.api.openapi.TokenAPIClient
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.AccessToken
import com.galratix.android.lib.auth.pref.TokenPreferences

import java.util.Calendar
import java.util.Date

internal class TokenServiceImpl(
    private val preferences: TokenPreferences,
    private val jwtService: JWTService,
    private val cookieService: CookieService,
    private val tokenApi: TokenAPIClient,
    private val revokeTokenApi: RevokeTokenAPIClient
) : TokenService {

    override fun issueAccessToken(authCode: String, listener: TokenEventListener?) {
        // authorize処理に渡された文字列が空文字の場合はスキップ
        if (authCode.isEmpty()) {
            listener?.onCancelLogin(TokenEventCancelReason.NO_AUTH_CODE)
            return
        }

        // APIクライアントを使用してトークン発行処理を行う
        tokenApi.issueAccessToken(authCode, object : DMMOpenAPICallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse) {
                // Saving before onCompleteLogin means the listener can already read the new tokens
                // through load.
                save(response)
                Log.d(TAG, "アクセストークン発行完了")
                listener?.onCompleteLogin()
            }

            override fun onFailure(error: DMMAuthError) {
                listener?.onErrorLogin(error)
            }
        })
    }

    /**
     * Follows the same cancel, save and notify sequence as issueAccessToken; only the input token
     * and the API call differ.
     */
    @VisibleForTesting
    internal fun exchangeAccessToken(accessToken: String, listener: TokenEventListener?) {
        // アクセストークンを取得できなかった場合は処理をスキップ
        if (accessToken.isEmpty()) {
            Log.e(TAG, "access_token文字列が空です")
            listener?.onCancelLogin(TokenEventCancelReason.NO_ACCESS_TOKEN)
            return
        }

        // APIクライアントを使用してトークン交換処理を行う
        tokenApi.exchangeToken(accessToken, object : DMMOpenAPICallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse) {
                save(response)
                Log.d(TAG, "アクセストークン交換完了")
                listener?.onCompleteLogin()
            }

            override fun onFailure(error: DMMAuthError) {
                listener?.onErrorLogin(error)
            }
        })

    }

    override fun refreshAccessToken(listener: TokenEventListener?) {

        // アクセストークン / ID Token / リフレッシュトークン保存情報を取得
        val token = load() ?: run {
            listener?.onCancelLogin(TokenEventCancelReason.FAIL_LOAD_PREFERENCE)
            return
        }

        // アクセストークンが有効期限内の場合は処理を行わない
        if (!needRefresh(token.expire, System.currentTimeMillis())) {
            Log.d(TAG, String.format("トークン有効期間に猶予があるためリフレッシュしませんでした。(%s)", token.expire.toString()))
            listener?.onCancelLogin(TokenEventCancelReason.TOKEN_IS_IN_PERIOD)
            return

        }

        // リフレッシュ処理 - リフレッシュトークンが未設定
        if (token.refreshToken.isEmpty()) {
            Log.e(TAG, "refresh_token文字列が空です")
            listener?.onCancelLogin(TokenEventCancelReason.NO_REFRESH_TOKEN)
            return
        }

        // リフレッシュトークンを使用した再認可処理
        tokenApi.refreshToken(token.refreshToken, object : DMMOpenAPICallback<TokenResponse>() {
            override fun onSuccess(response: TokenResponse) {
                save(response)
                Log.d(TAG, "アクセストークン再発行完了")
                listener?.onCompleteLogin()
            }

            override fun onFailure(error: DMMAuthError) {
                listener?.onErrorLogin(error)
            }

        })
    }

    override fun revokeAccessToken() {
        // 保存情報から処理に必要なトークン一覧を取得する
        val accessToken = preferences.getAccessToken()
        val refreshToken = preferences.getRefreshToken()

        // 保存情報の値が不正の場合はそれぞれエラーログを出力して処理を行わない
        if (accessToken == null || accessToken.isEmpty()) {
            Log.e(TAG, "access_tokenが空です")
            return
        }
        if (refreshToken == null || refreshToken.isEmpty()) {
            Log.e(TAG, "refresh_tokenが空です")
            return
        }

        // Both callbacks discard the result, so a failed revocation is never reported and does not
        // stop the local clear.
        class RevokeTokenAPIClientCallback : DMMOpenAPICallback<DMMOpenAPIEmptyResponse>() {
            override fun onSuccess(response: DMMOpenAPIEmptyResponse) {
                // do nothing
            }

            override fun onFailure(error: DMMAuthError) {
                // do nothing
            }
        }

        // access_tokenの無効化処理
        revokeTokenApi.revokeAccessToken(accessToken, RevokeTokenAPIClientCallback())

        // refresh_tokenの無効化処理
        revokeTokenApi.revokeAccessToken(refreshToken, RevokeTokenAPIClientCallback())

        // 情報クリア処理
        clearLocalData()

    }

    @VisibleForTesting
    internal fun save(response: TokenResponse) {
        val newToken = response.body

        // アクセストークン発行処理で取得した各情報を保存
        preferences.putAccessToken(newToken.accessToken)
        preferences.putAccessTokenType(newToken.tokenType)
        preferences.putAccessTokenExpire(newToken.expiresIn)
        preferences.putAccessTokenScope(newToken.scope)

        // ID Tokenの返却があった場合、保存
        if (newToken.idToken != null) {
            preferences.putIdToken(newToken.idToken)
        }

        // リフレッシュトークンの返却があった場合、保存
        if (newToken.refreshToken != null) {
            preferences.putRefreshToken(newToken.refreshToken)
        }
    }


    override fun load(): AccessToken? {
        val idTokenEncoded = preferences.getIdToken() ?: return null
        // A parse exception is treated the same as a missing ID token, which makes the whole load
        // return null.
        val idToken = try {
            jwtService.parseIdToken(idTokenEncoded)
        } catch (e: Exception) {
            null
        }
        if (idToken == null) return null

        val accessToken = preferences.getAccessToken() ?: return null
        val accessTokenType = preferences.getAccessTokenType() ?: return null
        val accessTokenExpire = preferences.getAccessTokenExpire() ?: return null
        val accessTokenScope = preferences.getAccessTokenScope() ?: return null
        val refreshToken = preferences.getRefreshToken() ?: return null
        return AccessToken(
            accessToken,
            accessTokenType,
            accessTokenExpire,
            accessTokenScope,
            idToken,
            refreshToken
        )
    }

    internal fun clearLocalData() {
        preferences.clear()
        cookieService.renewalCookie()
        Log.d(TAG, "内部データ削除完了")
    }

    /**
     * 現在時刻に1時間加えた時刻が有効期限を過ぎているかどうかを判定する
     *
     * @param expireTime トークンの有効期限(秒)
     * @param currentTimeMillis 現在の時刻(ミリ秒)
     * @return true:再認可が必要な状態 / false:まだ再認可が必要ない状態
     */
    @VisibleForTesting
    fun needRefresh(expireTime: Int, currentTimeMillis: Long): Boolean {

        // Example: with currentTimeMillis 999,000,000, adding one hour gives 1,002,600,000 ms.
        val current = Calendar.getInstance().run {
            time = Date(currentTimeMillis)
            add(Calendar.HOUR, 1)
            this.time
        }

        // Multiplying by 1000L widens to Long first, so large second values do not overflow Int;
        // for example, 1,000,000 becomes 1,000,000,000 ms.
        val expireDate = Date(expireTime * 1000L)

        Log.d(TAG, "current：$current")
        Log.d(TAG, "expireDate：$expireDate")

        // Continuing the example, 1,002,600,000 > 1,000,000,000 gives true. Equal times give
        // false, so no refresh happens at exactly one hour before expiry.
        return (current > expireDate)
    }

    companion object {
        private const val TAG = "TokenServiceImpl"
    }

}
