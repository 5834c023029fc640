/*
 * Keeps each token field under its own key in one private SharedPreferences file; every field is a
 * string except the expiry, which is an Int. Writes use apply, so a get in the same process sees
 * the new value at once while the disk write happens in the background.
 */
package com.galratix.android.lib.auth.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * トークン情報の保存先(SharedPreferences)
 * 各取得メソッドは、値が保存されていなければ null を返す
 */
class TokenPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun putAccessToken(value: String) = putString(KEY_ACCESS_TOKEN, value)

    fun getAccessToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    fun putAccessTokenType(value: String) = putString(KEY_ACCESS_TOKEN_TYPE, value)

    fun getAccessTokenType(): String? = preferences.getString(KEY_ACCESS_TOKEN_TYPE, null)

    fun putAccessTokenExpire(value: Int) = preferences.edit().putInt(KEY_ACCESS_TOKEN_EXPIRE, value).apply()

    /**
     * contains tells a stored 0 apart from no entry: nothing stored gives null, and a stored 0
     * gives 0, so the 0 default is never returned for a missing key.
     */
    fun getAccessTokenExpire(): Int? =
        if (preferences.contains(KEY_ACCESS_TOKEN_EXPIRE)) preferences.getInt(KEY_ACCESS_TOKEN_EXPIRE, 0) else null

    fun putAccessTokenScope(value: String) = putString(KEY_ACCESS_TOKEN_SCOPE, value)

    fun getAccessTokenScope(): String? = preferences.getString(KEY_ACCESS_TOKEN_SCOPE, null)

    fun putIdToken(value: String) = putString(KEY_ID_TOKEN, value)

    fun getIdToken(): String? = preferences.getString(KEY_ID_TOKEN, null)

    fun putRefreshToken(value: String) = putString(KEY_REFRESH_TOKEN, value)

    fun getRefreshToken(): String? = preferences.getString(KEY_REFRESH_TOKEN, null)

    fun clear() = preferences.edit().clear().apply()

    private fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    companion object {
        // Renaming this file or any key below leaves tokens stored earlier unread.
        private const val PREFERENCES_NAME = "com.galratix.android.lib.auth.token"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_ACCESS_TOKEN_TYPE = "access_token_type"
        private const val KEY_ACCESS_TOKEN_EXPIRE = "access_token_expire"
        private const val KEY_ACCESS_TOKEN_SCOPE = "access_token_scope"
        private const val KEY_ID_TOKEN = "id_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
