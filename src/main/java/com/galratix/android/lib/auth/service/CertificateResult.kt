package com.galratix.android.lib.auth.service

/**
 * JWT検証結果
 */
sealed class CertificateResult {
    object Success : CertificateResult()
    data class Failure(val exception: Exception) : CertificateResult()
}
