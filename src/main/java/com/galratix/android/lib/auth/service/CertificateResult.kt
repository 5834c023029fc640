/*
 * The message of Failure's exception names which check failed, and the tests compare it.
 */
package com.galratix.android.lib.auth.service

/**
 * JWT検証結果
 */
sealed class CertificateResult {
    data object Success : CertificateResult()
    data class Failure(val exception: Exception) : CertificateResult()
}
