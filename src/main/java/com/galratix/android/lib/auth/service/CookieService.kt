/*
 * CookieServiceImplTest shows how each method changes or logs the platform cookies.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.model.SessionID

interface CookieService {
    fun setDMMSession(sessionID: SessionID)
    fun renewalCookie()
    fun showLog()
}
