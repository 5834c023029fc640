/*
 * Exercises TokenServiceImpl against a live TokenEndpointStub, using the real preferences, JWT and
 * cookie services. Each test gets a new stub, closed in tearDown, that signs with KEY and issues
 * tokens lasting 60 s, which the service counts as due for refresh. result turns the listener's
 * asynchronous answer into one comparable value: "complete", a cancel reason, or a DMMAuthError
 * compared by data-class equality. Revocation runs on an executor that the test owns, so the test
 * can wait for it before checking.
 */
package com.galratix.android.lib.auth.service

import android.webkit.CookieManager
import com.galratix.android.lib.auth.api.json.TokenResponse
import com.galratix.android.lib.auth.api.openapi.DMMOpenAPICallback
import com.galratix.android.lib.auth.api.openapi.RevokeTokenAPIClient
import com.galratix.android.lib.auth.api.openapi.TokenAPIClient
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.SessionID
import com.galratix.android.lib.auth.pref.TokenPreferences
import com.galratix.stubs.TokenEndpointStub
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenServiceImplTest {

    // Issued tokens live 60 s, so they are due for refresh at once.
    private val stub = TokenEndpointStub(KEY, 60)
    /**
     * Backs the revoke client's Dispatcher, so shutdown and awaitTermination in the revoke test
     * wait for the calls that revokeAccessToken queued.
     */
    private val revokeExecutor = Executors.newSingleThreadExecutor()
    /**
     * The refresh test's first assertion needs this store to start empty.
     */
    private val preferences = TokenPreferences(RuntimeEnvironment.getApplication())
    private val jwtService = JWTServiceImpl()
    private val cookieService = CookieServiceImpl(RuntimeEnvironment.getApplication())
    private val tokenApi = TokenAPIClient(stub.url())
    private val service = TokenServiceImpl(
        preferences, jwtService, cookieService, tokenApi,
        RevokeTokenAPIClient(stub.url(), OkHttpClient.Builder().dispatcher(Dispatcher(revokeExecutor)).build())
    )

    @After
    fun tearDown() = stub.close()

    /** Runs a call and returns what its listener got: "complete", the cancel reason or the error. */
    private fun result(call: (TokenEventListener) -> Unit): Any {
        val done = CountDownLatch(1)
        // Written on the callback thread; countDown before await returns makes the write visible
        // here.
        var result: Any = "none"
        call(object : TokenEventListener {
            override fun onCompleteLogin() = finish("complete")
            override fun onCancelLogin(reason: TokenEventCancelReason) = finish(reason)
            override fun onErrorLogin(error: DMMAuthError) = finish(error)
            fun finish(value: Any) {
                result = value
                done.countDown()
            }
        })
        // Fails the test after 10 s without a callback instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    private fun login() = assertEquals("complete", result { service.issueAccessToken("code-1", it) })

    @Test
    fun issueAccessTokenStoresTokensForACodeOnce() {
        login()

        val token = service.load()!!
        assertEquals(TokenEndpointStub.SUBJECT, token.idToken.sub)
        assertEquals(TokenEndpointStub.SCOPE, token.scope)
        assertEquals(CertificateResult.Success, jwtService.certificate(preferences.getIdToken(), KEY))
        // The stub accepts a code only once, so reusing it gets 400 invalid_grant; equality holds
        // because this error carries no exception.
        assertEquals(DMMAuthError(400, "invalid_grant"), result { service.issueAccessToken("code-1", it) })
        // An empty code is refused with a cancel reason instead of an error from the server.
        assertEquals(TokenEventCancelReason.NO_AUTH_CODE, result { service.issueAccessToken("", it) })
    }

    @Test
    fun exchangeAccessTokenStoresNewTokens() {
        login()
        val old = preferences.getAccessToken()!!

        assertEquals("complete", result { service.exchangeAccessToken(old, it) })

        assertNotEquals(old, service.load()!!.accessToken)
        assertEquals(DMMAuthError(400, "invalid_grant"), result { service.exchangeAccessToken("never-issued", it) })
        assertEquals(TokenEventCancelReason.NO_ACCESS_TOKEN, result { service.exchangeAccessToken("", it) })
    }

    @Test
    fun refreshAccessTokenRenewsOnlyTokensThatAreDue() {
        // Nothing is stored yet, so refresh cannot load tokens and cancels.
        assertEquals(TokenEventCancelReason.FAIL_LOAD_PREFERENCE, result { service.refreshAccessToken(it) })
        login()
        val old = service.load()!!

        // A 60 s token is due, so a real refresh runs and the stub returns a new refresh token.
        assertEquals("complete", result { service.refreshAccessToken(it) })
        assertNotEquals(old.refreshToken, service.load()!!.refreshToken)

        // An expiry two hours from now lies outside the one-hour window pinned below.
        preferences.putAccessTokenExpire((System.currentTimeMillis() / 1000 + 7200).toInt())
        assertEquals(TokenEventCancelReason.TOKEN_IS_IN_PERIOD, result { service.refreshAccessToken(it) })
    }

    @Test
    fun needRefreshIsTrueWithinAnHourOfExpiry() {
        // needRefresh takes the expiry in epoch seconds and now in milliseconds. For an expiry of
        // 2,000,000,000 s, that is 2,000,000,000,000 ms; one millisecond before the point an hour
        // ahead of it gives false, and one millisecond after gives true. The exact boundary is
        // left untested.
        val expireMillis = 2_000_000_000 * 1000L
        assertFalse(service.needRefresh(2_000_000_000, expireMillis - 3_600_000 - 1))
        assertTrue(service.needRefresh(2_000_000_000, expireMillis - 3_600_000 + 1))
    }

    @Test
    fun revokeAccessTokenClearsTheStoreAndRevokesTheTokens() {
        login()
        // Set so the check below can show that revocation also clears the session cookie.
        cookieService.setDMMSession(SessionID("abc123"))
        // Read before revoking, since revocation clears the store.
        val refreshToken = preferences.getRefreshToken()!!

        service.revokeAccessToken()
        // No new tasks can follow shutdown, and awaitTermination returns true once the queued
        // revoke calls have run.
        revokeExecutor.shutdown()
        assertTrue(revokeExecutor.awaitTermination(10, TimeUnit.SECONDS))

        assertNull(service.load())
        assertNull(preferences.getAccessToken())
        assertNull(CookieManager.getInstance().getCookie("https://www.galratix.com"))
        // Goes through the API client directly because the service no longer holds this token; the
        // stub must refuse it.
        val refreshed = result { listener ->
            tokenApi.refreshToken(refreshToken, object : DMMOpenAPICallback<TokenResponse>() {
                override fun onSuccess(response: TokenResponse) = listener.onCompleteLogin()
                override fun onFailure(error: DMMAuthError) = listener.onErrorLogin(error)
            })
        }
        assertEquals(DMMAuthError(400, "invalid_grant"), refreshed)
    }

    @Test
    fun loadGivesNullForACorruptIdToken() {
        login()
        assertEquals(TokenEndpointStub.SUBJECT, service.load()!!.idToken.sub)

        // A stored ID token that cannot be parsed makes load give null rather than throw.
        preferences.putIdToken("broken")
        assertNull(service.load())
        preferences.putIdToken("eyJhbGciOiJIUzUxMiJ9.bm90IGpzb24.")
        assertNull(service.load())
        // refresh treats a corrupt store as a failed load, not as an error.
        assertEquals(TokenEventCancelReason.FAIL_LOAD_PREFERENCE, result { service.refreshAccessToken(it) })
    }

    companion object {
        private const val KEY = "test-signing-key"
    }
}
