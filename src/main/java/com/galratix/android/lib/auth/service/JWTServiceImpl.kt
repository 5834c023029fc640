/*
 * Verifies and decodes JSON Web Tokens. certificate splits the token on dots and Base64url-decodes
 * the header into a flat string map. It then reads "alg" and passes only HS512 tokens whose third
 * segment equals an HMAC-SHA512 of "header.payload" computed with the given key. Every other path
 * returns a Failure that wraps a CertificateException carrying one of the companion messages.
 * parseIdToken decodes the payload into IDToken and checks no signature; certificate is the only
 * method here that does.
 */
package com.galratix.android.lib.auth.service

import android.util.Base64
import android.util.Log
import com.galratix.android.lib.auth.model.IDToken
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class JWTServiceImpl : JWTService {

    /**
     * Maps the header "alg" value to a JCA Mac name; OTHER is the fallback, and its null jwtName
     * never equals a header value.
     */
    private enum class Algorithm(
        val jwtName: String?,
        val javaName: String?
    ) {
        HMAC_SHA512("HS512", "HmacSHA512"),
        NONE("none", null),
        OTHER(null, null);

        companion object {
            /**
             * Linear scan with exact matching: "HS512" gives HMAC_SHA512, "none" gives NONE, and
             * anything else, including "hs512", gives OTHER.
             */
            fun getType(jwtName: String): Algorithm {
                for (value in values()) {
                    if (value.jwtName == jwtName) {
                        return value
                    }
                }
                return OTHER
            }
        }
    }

    private fun decodeBase64(str: String): String {
        // These flags match JWT segment form: URL-safe alphabet, no line breaks, no '=' padding.
        // Input that is not valid Base64 makes decode throw.
        val data = Base64.decode(str.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return String(data)
    }

    private fun encodeBase64(str: String, mac: Mac): String {
        // A SHA-512 MAC is 64 bytes, which encodes to 86 characters without padding, the same form
        // as the token's own signature segment.
        return String(
            Base64.encode(
                mac.doFinal(str.toByteArray()),
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
        )
    }

    private fun encodeHmac(alg: Algorithm, key: String, str: String): String {
        // The key string's bytes are used directly as the HMAC key.
        val secretKeySpec = SecretKeySpec(key.toByteArray(), alg.javaName)
        val mac: Mac
        // Errors are logged and rethrown, and certificate turns them into FAIL_TO_CERTIFICATE.
        try {
            mac = Mac.getInstance(alg.javaName)
            mac.init(secretKeySpec)
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, e.message, e)
            throw e
        } catch (e: InvalidKeyException) {
            Log.e(TAG, e.message, e)
            throw e
        }
        return encodeBase64(str, mac)
    }

    override fun certificate(jwt: String?, key: String): CertificateResult {
        // AccessTokenがなければフォーマット以前なので弾く
        if (jwt.isNullOrBlank()) {
            return CertificateResult.Failure(CertificateException(NOT_ASSIGNED_JWT))
        }

        // "h.p.s" gives three parts, and "h.p" gives two with a null signature. "h" fails here,
        // and "h.p." gives an empty third part that is rejected later for HS512.
        val split = jwt.split(".")
        if (split.size < 2) {
            return CertificateResult.Failure(CertificateException(NOT_JWT_TYPE))
        }

        val headerTmp = split[0]
        val payloadTmp = split[1]
        // 3つ目は署名
        // 署名がない場合もあるのでnullを許可
        val footerTmp = if (split.size >= 3) {
            split[2]
        } else {
            null
        }

        // Any decoding or JSON error, such as a header that is not a JSON object of string values,
        // becomes INVALID_HEADER_JSON.
        val headerMap: Map<String, String> = try {
            Json.decodeFromString(decodeBase64(headerTmp))
        } catch (e: Exception) {
            return CertificateResult.Failure(CertificateException(INVALID_HEADER_JSON, e))
        }

        val algTypeTmp = headerMap["alg"]
            ?: return CertificateResult.Failure(CertificateException(NO_HEADER_ALGORITHM))
        if (algTypeTmp.isBlank()) {
            return CertificateResult.Failure(CertificateException(NO_HEADER_ALGORITHM))
        }
        val algType = Algorithm.getType(algTypeTmp)
        return when (algType) {
            // The MAC is computed over the segments exactly as received and compared as Base64url
            // text, so any change to the header, the payload or the signature fails.
            Algorithm.HMAC_SHA512 -> {
                if (footerTmp.isNullOrEmpty()) {
                    return CertificateResult.Failure(CertificateException(FAIL_TO_CERTIFICATE))
                }
                val footer: String = try {
                    encodeHmac(algType, key, "$headerTmp.$payloadTmp")
                } catch (e: Exception) {
                    return CertificateResult.Failure(CertificateException(FAIL_TO_CERTIFICATE, e))
                }
                if (footerTmp != footer) {
                    CertificateResult.Failure(CertificateException(FAIL_TO_CERTIFICATE))
                } else {
                    CertificateResult.Success
                }
            }
            // "none" is recognised but always rejected, so unsigned tokens never pass.
            Algorithm.NONE -> {
                CertificateResult.Failure(CertificateException(FAIL_TO_CERTIFICATE))
            }
            else -> {
                // The raw value is appended to the message, for example "不明なアルゴリズムです:RS256".
                CertificateResult.Failure(CertificateException("$UNKNOWN_ALGORITHM:$algTypeTmp"))
            }
        }
    }

    override fun parseIdToken(jwt: String): IDToken {
        // Needs at least two segments; otherwise indexing throws. Decoding and JSON errors are
        // passed on to the caller.
        val split = jwt.split(".")
        val payloadTmp = split[1]
        return decodeBase64(payloadTmp).let {
            Json.decodeFromString(it)
        }
    }

    companion object {
        private const val TAG = "JWTServiceImpl"

        const val NOT_ASSIGNED_JWT = "JWT文字列が未指定です"
        const val NOT_JWT_TYPE = "文字列の形式がJWTではありません"
        const val INVALID_HEADER_JSON = "ヘッダーのJSONが不正な形式です"
        const val NO_HEADER_ALGORITHM = "ヘッダーにアルゴリズムがありません"
        const val UNKNOWN_ALGORITHM = "不明なアルゴリズムです"
        const val FAIL_TO_CERTIFICATE = "認証に失敗しました"
    }
}
