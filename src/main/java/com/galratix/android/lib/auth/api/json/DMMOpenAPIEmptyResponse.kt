package com.galratix.android.lib.auth.api.json

/**
 * 本文を持たないAPIのレスポンス
 */
object DMMOpenAPIEmptyResponse
