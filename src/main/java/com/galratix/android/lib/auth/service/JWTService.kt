/*
 * certificate accepts null and reports it as a Failure instead of throwing.
 */
package com.galratix.android.lib.auth.service

import com.galratix.android.lib.auth.model.IDToken

interface JWTService {
    fun certificate(jwt: String?, key: String): CertificateResult
    fun parseIdToken(jwt: String): IDToken
}
