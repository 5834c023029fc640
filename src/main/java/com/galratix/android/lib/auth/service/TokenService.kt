/*
 * load gives null when nothing usable is stored, for example after revoking or when the ID token
 * is corrupt.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.AccessToken

interface TokenService {
    fun issueAccessToken(authCode: String, listener: TokenEventListener?)
    fun refreshAccessToken(listener: TokenEventListener?)
    fun revokeAccessToken()
    fun load(): AccessToken?
}
