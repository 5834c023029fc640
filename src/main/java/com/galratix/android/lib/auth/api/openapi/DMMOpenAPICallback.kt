/*
 * DMMOpenAPIClient.post calls one of these per request, from OkHttp's dispatcher thread.
 */
package com.galratix.android.lib.auth.api.openapi

import com.galratix.android.lib.auth.service.DMMAuthError

/**
 * APIクライアントの結果を受け取るコールバック
 */
abstract class DMMOpenAPICallback<T> {
    abstract fun onSuccess(response: T)
    abstract fun onFailure(error: DMMAuthError)
}
