/*
 * Builds HS512 tokens by hand and checks JWTServiceImpl's certificate verdicts and its claim
 * parsing. Each failed check is identified by the message of the Failure's exception, matched
 * against a constant on JWTServiceImpl.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.model.IDToken
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JWTServiceImplTest {

    private val service = JWTServiceImpl()
    private val payload = """{"iss":"https://issuer","sub":"member","aud":"client","exp":2000000000,"iat":1700000000}"""

    private fun encode(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    /**
     * Signs the header and payload segments, joined by a dot, with HMAC-SHA512 under key. A header
     * that names another alg still gets this signature, so only the alg check can fail.
     */
    private fun signed(header: String, key: String = KEY): String {
        val content = "${encode(header)}.${encode(payload)}"
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA512")) }
        return "$content.${Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.toByteArray()))}"
    }

    /**
     * A Success result fails the cast with ClassCastException, and that fails the test.
     */
    private fun failure(jwt: String?) =
        (service.certificate(jwt, KEY) as CertificateResult.Failure).exception.message

    @Test
    fun certificateChecksEachAlgorithm() {
        assertEquals(CertificateResult.Success, service.certificate(signed(HS512), KEY))
        // An alg of none with an empty signature is rejected, not accepted as unsigned.
        assertEquals(JWTServiceImpl.FAIL_TO_CERTIFICATE, failure("${encode("""{"alg":"none"}""")}.${encode(payload)}."))

        assertEquals(JWTServiceImpl.FAIL_TO_CERTIFICATE, failure(signed(HS512, "another-key")))
        // Two segments without a signature give FAIL_TO_CERTIFICATE, while a string with no dot at
        // all gives NOT_JWT_TYPE.
        assertEquals(JWTServiceImpl.FAIL_TO_CERTIFICATE, failure(signed(HS512).substringBeforeLast('.')))
        // The message is the constant, a colon and the header's alg, for example ending in :RS256.
        assertEquals("${JWTServiceImpl.UNKNOWN_ALGORITHM}:RS256", failure(signed("""{"alg":"RS256"}""")))
    }

    @Test
    fun certificateRejectsMalformedTokens() {
        assertEquals(JWTServiceImpl.NOT_ASSIGNED_JWT, failure(null))
        assertEquals(JWTServiceImpl.NOT_ASSIGNED_JWT, failure("  "))
        assertEquals(JWTServiceImpl.NOT_JWT_TYPE, failure("no-dot"))
        // A bogus signature still yields INVALID_HEADER_JSON, so the header is checked before the
        // signature.
        assertEquals(JWTServiceImpl.INVALID_HEADER_JSON, failure("${encode("not json")}.${encode(payload)}.sig"))
        assertEquals(JWTServiceImpl.NO_HEADER_ALGORITHM, failure(signed("""{"typ":"JWT"}""")))
        assertEquals(JWTServiceImpl.NO_HEADER_ALGORITHM, failure(signed("""{"alg":""}""")))
    }

    @Test
    fun parseIdTokenReadsTheClaims() {
        assertEquals(
            IDToken("https://issuer", "member", "client", 2000000000, 1700000000),
            service.parseIdToken(signed(HS512))
        )
        assertThrows(IllegalArgumentException::class.java) {
            service.parseIdToken("${encode(HS512)}.${encode("""{"iss":"only"}""")}.")
        }
    }

    companion object {
        private const val KEY = "test-signing-key"
        private const val HS512 = """{"alg":"HS512","typ":"JWT"}"""
    }
}
