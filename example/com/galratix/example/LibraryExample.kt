/*
 * Runs the library end to end under Robolectric, wired the way an app would wire it, and prints
 * each result instead of asserting anything. TokenServiceImpl is built from TokenPreferences,
 * JWTServiceImpl, CookieServiceImpl and two API clients aimed at TokenEndpointStub. DmmGamesHttp
 * logs a SandboxLoginStub account in, and that login's session feeds the cookie steps. The token
 * steps share the stored tokens and must keep their order. Issuing fills the store that
 * certificate, refresh and revoke then read, and revocation comes last because it empties the
 * store. Both servers are opened with use, so they close even if a step throws.
 */
package com.galratix.example

import android.webkit.CookieManager
import com.galratix.android.lib.auth.api.json.TokenResponse
import com.galratix.android.lib.auth.api.openapi.DMMOpenAPICallback
import com.galratix.android.lib.auth.api.openapi.RevokeTokenAPIClient
import com.galratix.android.lib.auth.api.openapi.TokenAPIClient
import com.galratix.android.lib.auth.listener.TokenEventCancelReason
import com.galratix.android.lib.auth.listener.TokenEventListener
import com.galratix.android.lib.auth.model.SessionID
import com.galratix.android.lib.auth.pref.TokenPreferences
import com.galratix.android.lib.auth.service.CookieServiceImpl
import com.galratix.android.lib.auth.service.DMMAuthError
import com.galratix.android.lib.auth.service.JWTServiceImpl
import com.galratix.android.lib.auth.service.TokenServiceImpl
import com.galratix.games.android.bridge.sdk.standalone.extension.DmmGamesStandaloneExtensionSdkBridgeFunctionKind
import com.galratix.games.android.bridge.sdk.store.DmmGamesStoreSdkBridgeFunctionKind
import com.galratix.games.android.webview.impl.DmmGamesServiceAuthUrlGenerator
import com.galratix.games.api.store.UsageLogRequestModel
import com.galratix.games.auth.sandbox.SandboxLoginApi
import com.galratix.games.http.DmmGamesHttp
import com.galratix.stubs.SandboxLoginStub
import com.galratix.stubs.TokenEndpointStub
import com.google.gson.Gson
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The library's short example: it takes a game app's part, joins the real classes as an app would,
 * against the two stand-ins in stubs/, and prints each result. It asserts nothing. Run it with
 * `mvn -q test -Dtest=LibraryExample`.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {

    /** Waits for a token call and gives what its listener got. */
    private fun await(call: (TokenEventListener) -> Unit): Any {
        // Whichever listener method runs first completes the future, and any later completion is
        // ignored, so the first outcome wins.
        val result = CompletableFuture<Any>()
        call(object : TokenEventListener {
            override fun onCompleteLogin() { result.complete("completed") }
            override fun onCancelLogin(reason: TokenEventCancelReason) { result.complete("cancelled: $reason") }
            override fun onErrorLogin(error: DMMAuthError) { result.complete("error: $error") }
        })
        // Blocks the test thread; if no listener method runs within 10 s, get throws
        // TimeoutException and the run fails.
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The token server signs with SIGNING_KEY and gives tokens a 60 s lifetime, which falls
        // inside the service's one-hour refresh window, so the refresh step really renews.
        TokenEndpointStub(SIGNING_KEY, 60).use { tokenServer ->
            SandboxLoginStub().use { sandboxServer ->
                sandboxServer.addAccount("player@example.com", "secret", "10001")

                // The app's wiring: the API clients point at the token server's base URL.
                val revokeExecutor = Executors.newSingleThreadExecutor()
                val preferences = TokenPreferences(app)
                val jwtService = JWTServiceImpl()
                val cookieService = CookieServiceImpl(app)
                val tokenApi = TokenAPIClient(tokenServer.url())
                // The revoke client runs its calls on revokeExecutor, so shutting that executor
                // down and awaiting it near the end waits for the revocation requests to finish.
                val revokeApi = RevokeTokenAPIClient(
                    tokenServer.url(), OkHttpClient.Builder().dispatcher(Dispatcher(revokeExecutor)).build()
                )
                val tokenService = TokenServiceImpl(preferences, jwtService, cookieService, tokenApi, revokeApi)

                // Sends the code to the token endpoint; on success the service stores the tokens,
                // which load reads back on the next line.
                println("== Tokens issued for a code: " + await { tokenService.issueAccessToken("example-code", it) })
                println("   stored: " + tokenService.load())
                val idToken = preferences.getIdToken()
                // The ID token was signed with SIGNING_KEY, so this check gives Success, while the
                // check with another key gives a Failure.
                println("== ID token certificate(): " + jwtService.certificate(idToken, SIGNING_KEY))
                println("   certificate() with another key: " + jwtService.certificate(idToken, "another-key"))
                // getIdToken is null when nothing was stored, so the !! relies on the issue step
                // having stored an ID token.
                println("   parseIdToken(): " + jwtService.parseIdToken(idToken!!))

                // The service sends the stored refresh token and replaces the stored set, so the
                // access token printed next comes from this response.
                println("== Refresh (the token lives 60 s, so it is due): " + await { tokenService.refreshAccessToken(it) })
                println("   new access token: " + preferences.getAccessToken())

                // The sandbox server's interceptor is added to the client that DmmGamesHttp sends
                // through, so the login requests below are routed by it.
                val http = DmmGamesHttp(OkHttpClient.Builder().addInterceptor(sandboxServer.redirectInterceptor()).build())
                val login = http.execute(SandboxLoginApi.Request("player@example.com", "secret")).get()
                println("== Sandbox login: event=${login.isEventResult} memberId=${login.entity.memberId} secureId=${login.entity.secureId}")
                // A wrong password still yields a parsed response rather than an exception; the
                // failure shows only in isEventResult and errorCode.
                val failed = http.execute(SandboxLoginApi.Request("player@example.com", "wrong")).get()
                println("   with a wrong password: event=${failed.isEventResult} error=${failed.errorCode}")
                // The login's secureId becomes the session cookie that the cookie steps show and
                // that renewal later drops.
                cookieService.setDMMSession(SessionID(login.entity.secureId))
                // This cookie's name is not one that renewal removes, so it survives the renewal
                // step.
                CookieManager.getInstance().setCookie("https://www.galratix.com", "lang=ja")

                // ShadowLog copies android.util.Log output to System.out while it is set, so
                // showLog's lines appear; it is unset again afterwards.
                ShadowLog.stream = System.out
                println("== Cookies with the session set:")
                cookieService.showLog()
                cookieService.renewalCookie()
                println("== Cookies renewed (session cookies dropped, the rest kept):")
                cookieService.showLog()
                ShadowLog.stream = null

                println("== Through URL: " + DmmGamesServiceAuthUrlGenerator().generateAuthUrl("https://games.galratix.com/detail/?id=1"))

                val usageLog = UsageLogRequestModel().apply {
                    setSdkInfo(UsageLogRequestModel.SdkInfo().apply {
                        setVersion("2.3.0")
                        setAppId("example_app")
                        setSandbox(true)
                    })
                    setEvent(UsageLogRequestModel.Event().apply {
                        setKind("login")
                        setName("sandbox")
                    })
                }
                // Gson serializes the model's fields by reflection, so the printed JSON mirrors
                // the values set above.
                println("== Usage-log body: " + Gson().toJson(usageLog))

                // valueFrom gives a nullable kind, and the ?. chain prints null instead of
                // throwing for a name that a kind does not know.
                for (name in listOf("osapi", "sdk")) {
                    val store = DmmGamesStoreSdkBridgeFunctionKind.valueFrom(name)
                    val standalone = DmmGamesStandaloneExtensionSdkBridgeFunctionKind.valueFrom(name)
                    println("== Bridge \"$name\": store $store -> ${store?.newInterpreter()?.javaClass?.simpleName}, " +
                        "standalone extension $standalone -> ${standalone?.newInterpreter()?.javaClass?.simpleName}")
                }

                // Read before revoking, because revocation clears the store and this value is
                // needed to show that the server now refuses it.
                val revokedRefreshToken = preferences.getRefreshToken()
                tokenService.revokeAccessToken()
                // Waits for the revoke requests queued on revokeExecutor; after shutdown the
                // executor accepts no new work.
                revokeExecutor.shutdown()
                revokeExecutor.awaitTermination(10, TimeUnit.SECONDS)
                println("== Tokens revoked; the store now loads: " + tokenService.load())
                // Calls the token client directly because the service no longer holds a refresh
                // token; the printed result shows how the server answers the revoked token.
                val refreshed = await { listener ->
                    tokenApi.refreshToken(revokedRefreshToken!!, object : DMMOpenAPICallback<TokenResponse>() {
                        override fun onSuccess(response: TokenResponse) = listener.onCompleteLogin()
                        override fun onFailure(error: DMMAuthError) = listener.onErrorLogin(error)
                    })
                }
                println("   the revoked refresh token: $refreshed")
            }
        }
    }

    companion object {
        /**
         * Used both by the token server for signing and by certificate for checking; the two must
         * match for Success.
         */
        private const val SIGNING_KEY = "example-signing-key"
    }
}
