/*
 * Checks CookieServiceImpl against the platform CookieManager singleton under Robolectric, across
 * four fixed sites. Setting a session writes secid to all four sites. Renewal drops session-named
 * and expired cookies but keeps the others. showLog logs each site's cookies.
 */
package com.galratix.android.lib.auth.service

import android.webkit.CookieManager
import com.galratix.android.lib.auth.model.SessionID
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CookieServiceImplTest {

    private val service = CookieServiceImpl(RuntimeEnvironment.getApplication())
    private val cookies = CookieManager.getInstance()
    private val sites = listOf(
        "https://www.galratix.com", "https://accounts.galratix.com",
        "https://www.dmm.co.jp", "https://accounts.dmm.co.jp"
    )

    @Test
    fun setDMMSessionSetsSecidOnTheFourSites() {
        service.setDMMSession(SessionID("abc123"))

        // Each site must hold exactly this cookie, so no other cookie may already be present.
        sites.forEach { assertEquals(it, "secid=abc123", cookies.getCookie(it)) }
    }

    @Test
    fun renewalCookieDropsSessionAndExpiredCookiesAndKeepsTheRest() {
        val site = sites[0]
        // Builds a cookie date in GMT one second ahead, so the old cookie is live when set and
        // expired after the sleep.
        val soon = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 1000))
        service.setDMMSession(SessionID("abc123"))
        // INT_SESID and login_secure_id must go like secid, while keep and other carry no Expires
        // and must stay, in the order they were set.
        listOf("keep=1", "INT_SESID=s", "login_secure_id=l", "old=1; Expires=$soon", "other=2")
            .forEach { cookies.setCookie(site, it) }
        // This site ends up with no cookies at all, so getCookie gives null rather than an empty
        // string.
        cookies.setCookie(sites[2], "secid=only")
        Thread.sleep(1500)

        service.renewalCookie()

        assertEquals("keep=1; other=2", cookies.getCookie(site))
        assertNull(cookies.getCookie(sites[1]))
        assertNull(cookies.getCookie(sites[2]))
    }

    @Test
    fun showLogLogsTheCookiesOfTheFourSites() {
        service.setDMMSession(SessionID("abc123"))
        ShadowLog.clear()

        service.showLog()

        // Each message is the host, then " Cookie:", then that site's cookie string, in site
        // order.
        assertEquals(
            listOf(
                "www.galratix.com Cookie:secid=abc123", "accounts.galratix.com Cookie:secid=abc123",
                "www.dmm.co.jp Cookie:secid=abc123", "accounts.dmm.co.jp Cookie:secid=abc123"
            ),
            ShadowLog.getLogsForTag("CookieServiceImpl").map { it.msg }
        )
    }
}
