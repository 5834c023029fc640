/*
 * Manages the WebView cookie store for four fixed origins, a www and an accounts host for each of
 * two parent domains. renewalCookie reads each origin's cookie header, clears the whole store,
 * then writes every pair back except the session-related ones, so only those are dropped.
 * setDMMSession writes one secure secid cookie, scoped to the parent domain, through all four
 * origins. All state is held by the process-wide CookieManager singleton, and every write ends
 * with flush so that the change is persisted.
 */
package com.galratix.android.lib.auth.service

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import com.galratix.android.lib.auth.model.SessionID

class CookieServiceImpl(
    private val context: Context,
) : CookieService {

    companion object {
        private const val TAG = "CookieServiceImpl"
        private const val COOKIE_URL_WWW_COM = "https://www.galratix.com"
        private const val COOKIE_URL_ACCOUNTS_COM = "https://accounts.galratix.com"
        private const val COOKIE_URL_WWW_JP = "https://www.dmm.co.jp"
        private const val COOKIE_URL_ACCOUNTS_JP = "https://accounts.dmm.co.jp"

        /**
         * Name prefixes matched by substring in renewalCookie; a pair that contains any of them
         * anywhere is not written back.
         */
        private const val COOKIE_SEC_ID = "secid="
        private const val COOKIE_ALT_HASH = "althash="
        private const val COOKIE_HAS_ALT_HASH = "has_althash="
        private const val COOKIE_INT_SESSION_ID = "INT_SESID="
        private const val COOKIE_INT_SESSION_ID_SECURE = "INT_SESID_SECURE="
        private const val COOKIE_LOGIN_SESSION_ID = "login_session_id="
        private const val COOKIE_LOGIN_SECURE_ID = "login_secure_id="
        /**
         * %s takes the secure id; the leading-dot domain makes the cookie valid for every host of
         * that domain, and secure limits it to HTTPS.
         */
        private const val COOKIE_COM = "secid=%s; domain=.galratix.com; secure"
        private const val COOKIE_JP = "secid=%s; domain=.dmm.co.jp; secure"
    }

    /**
     * 期限切れのCookieの削除
     */
    private fun removeExpiredCookie() {
        CookieManager.getInstance().removeExpiredCookie()
    }

    override fun renewalCookie() {
        removeExpiredCookie()

        // getCookie returns a header such as "a=1; b=2", or null when the origin has no cookies;
        // these snapshots must be taken before removeAllCookie, or nothing would be left to
        // restore.
        val wwwComCookie = CookieManager.getInstance().getCookie(COOKIE_URL_WWW_COM)
        val accountsComCookie = CookieManager.getInstance().getCookie(COOKIE_URL_ACCOUNTS_COM)
        val wwwJpCookie = CookieManager.getInstance().getCookie(COOKIE_URL_WWW_JP)
        val accountsJpCookie = CookieManager.getInstance().getCookie(COOKIE_URL_ACCOUNTS_JP)

        // 一回全部削除
        removeAllCookie()

        // 保持していたcookieを各ドメインに再設定
        if (wwwComCookie != null) {
            // Each origin is restored from its own snapshot, so a cookie visible to both hosts of
            // a domain is written once for each host.
            renewalCookie(wwwComCookie, COOKIE_URL_WWW_COM)
        }
        if (accountsComCookie != null) {
            renewalCookie(accountsComCookie, COOKIE_URL_ACCOUNTS_COM)
        }
        if (wwwJpCookie != null) {
            renewalCookie(wwwJpCookie, COOKIE_URL_WWW_JP)
        }
        if (accountsJpCookie != null) {
            renewalCookie(accountsJpCookie, COOKIE_URL_ACCOUNTS_JP)
        }
    }

    /**
     * 全てのCookieを削除します.
     */
    private fun removeAllCookie() {
        val cookieManager = CookieManager.getInstance()
        // A null callback means completion is not reported; flush pushes the cleared state to
        // persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /**
     * セッション関連以外のCookieを対象のドメインに再設定します.
     */
    private fun renewalCookie(cookie: String, domain: String) {
        // cookieが存在しなければ処理しない
        if (cookie.isEmpty()) return

        val instance = CookieManager.getInstance()

        // Example: "secid=abc; theme=dark; login_session_id=x" splits into "secid=abc", "
        // theme=dark" and " login_session_id=x", and only " theme=dark" is kept.
        val keptCookies = cookie.split(";").filterNot {
            it.contains(COOKIE_SEC_ID) ||
                    it.contains(COOKIE_ALT_HASH) ||
                    it.contains(COOKIE_HAS_ALT_HASH) ||
                    it.contains(COOKIE_INT_SESSION_ID) ||
                    it.contains(COOKIE_INT_SESSION_ID_SECURE) ||
                    it.contains(COOKIE_LOGIN_SESSION_ID) ||
                    it.contains(COOKIE_LOGIN_SECURE_ID)
        }
        keptCookies.forEach {
            // Only name=value is available from getCookie, so attributes such as expiry, domain or
            // secure are not carried over; each kept pair is scoped to the given URL alone.
            instance.setCookie(domain, it)
        }
        instance.flush()
    }

    /**
     * セッションIDをCookieに設定します.
     */
    override fun setDMMSession(sessionID: SessionID) {
        val instance = CookieManager.getInstance()

        val secureId = sessionID.secureId

        // cookieに値を登録
        instance.setAcceptCookie(true)

        // Example: secureId "s1" yields "secid=s1; domain=.<parent>; secure"; the accounts write
        // carries the same name, domain and value, so it stores the same cookie again.
        instance.setCookie(COOKIE_URL_WWW_COM, String.format(COOKIE_COM, secureId))
        instance.setCookie(
            COOKIE_URL_ACCOUNTS_COM,
            String.format(
                COOKIE_COM,
                secureId
            )
        )
        instance.setCookie(COOKIE_URL_WWW_JP, String.format(COOKIE_JP, secureId))
        instance.setCookie(
            COOKIE_URL_ACCOUNTS_JP,
            String.format(
                COOKIE_JP,
                secureId
            )
        )

        // flush
        instance.flush()
    }

    /**
     * Debug aid: prints each origin's current cookie header, or null when that origin holds none.
     */
    override fun showLog() {
        val instance = CookieManager.getInstance()
        val wwwComCookie = instance.getCookie(COOKIE_URL_WWW_COM)
        val accountsComCookie = instance.getCookie(COOKIE_URL_ACCOUNTS_COM)
        val wwwJpCookie = instance.getCookie(COOKIE_URL_WWW_JP)
        val accountsJpCookie = instance.getCookie(COOKIE_URL_ACCOUNTS_JP)
        Log.d(TAG, "www.galratix.com Cookie:$wwwComCookie")
        Log.d(TAG, "accounts.galratix.com Cookie:$accountsComCookie")
        Log.d(TAG, "www.dmm.co.jp Cookie:$wwwJpCookie")
        Log.d(TAG, "accounts.dmm.co.jp Cookie:$accountsJpCookie")
    }
}
