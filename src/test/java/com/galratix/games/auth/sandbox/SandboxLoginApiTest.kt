/*
 * Sends SandboxLoginApi.Request through DmmGamesHttp to a local SandboxLoginStub that holds one
 * account, and checks the model built from a successful login and from failed ones.
 */
package com.galratix.games.auth.sandbox

import com.galratix.games.http.DmmGamesHttp
import com.galratix.stubs.SandboxLoginStub
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SandboxLoginApiTest {

    private val stub = SandboxLoginStub().apply { addAccount("player@example.com", "secret", "10001") }
    /**
     * The interceptor sends every request to the stub, so each request keeps its real URL.
     */
    private val http = DmmGamesHttp(OkHttpClient.Builder().addInterceptor(stub.redirectInterceptor()).build())

    /**
     * JUnit builds a new instance, and with it a new stub server, for each test; this stops each
     * of those servers.
     */
    @After
    fun tearDown() = stub.close()

    @Test
    fun loginGivesTheEntityWithASecureId() {
        val model = http.execute(SandboxLoginApi.Request("player@example.com", "secret")).get()

        assertTrue(model.isEventResult)
        assertEquals("10001", model.entity.memberId)
        // The stub makes a new random secureId on every login, so the test checks only that one is
        // present.
        assertFalse(model.entity.secureId.isNullOrEmpty())
    }

    @Test
    fun wrongPasswordOrUnknownIdGivesTheErrorCode() {
        // A wrong password and an unknown id must both give the same error code.
        for (request in listOf(SandboxLoginApi.Request("player@example.com", "wrong"), SandboxLoginApi.Request("nobody", "secret"))) {
            val model = http.execute(request).get()

            assertFalse(model.isEventResult)
            assertNull(model.entity)
            assertEquals(SandboxLoginStub.ERROR_LOGIN_FAILED, model.errorCode)
        }
    }
}
