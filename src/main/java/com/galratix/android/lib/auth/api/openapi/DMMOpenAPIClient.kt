/*
 * Serves as the base for the token and revoke clients: a subclass names a path, a form and a
 * parser, and post sends the request asynchronously and routes every outcome into the callback. A
 * network failure carries only the exception. An HTTP error carries the status plus the OAuth
 * error code or the raw body. A 2xx body that the parser rejects carries the status, the text and
 * the exception. The shared json instance ignores unknown keys, so extra response fields are
 * accepted.
 */
package com.galratix.android.lib.auth.api.openapi

import com.galratix.android.lib.auth.service.DMMAuthError
import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * OAuth 2.0 のフォームリクエストを非同期にPOSTするAPIクライアントの基底クラス
 *
 * @param baseUrl エンドポイントのベースURL(呼び出し元が設定する)
 */
abstract class DMMOpenAPIClient(
    private val baseUrl: String,
    private val client: OkHttpClient
) {

    /**
     * 2xxの応答は [parse] した結果を onSuccess へ、それ以外の応答や通信失敗は onFailure へ渡す
     */
    protected fun <T> post(
        path: String,
        form: Map<String, String>,
        callback: DMMOpenAPICallback<T>,
        parse: (String) -> T
    ) {
        val body = FormBody.Builder().apply { form.forEach { (name, value) -> add(name, value) } }.build()
        // trimEnd prevents a double slash: a base ending in '/' plus "/token" joins with a single
        // slash.
        val request = Request.Builder().url(baseUrl.trimEnd('/') + path).post(body).build()
        // enqueue returns at once, and the methods below run later on the client's dispatcher
        // threads, not on the caller's thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(DMMAuthError(exception = e))
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response whatever happens, and a missing body reads as an
                    // empty string.
                    response.use { it.body?.string().orEmpty() }
                } catch (e: IOException) {
                    callback.onFailure(DMMAuthError(response.code, exception = e))
                    return
                }
                if (!response.isSuccessful) {
                    // For example, a 400 with {"error":"invalid_grant"} gives DMMAuthError(400,
                    // "invalid_grant"); a body that is not this JSON, or that lacks error, fails
                    // decoding and is passed on as it is.
                    val error = try {
                        json.decodeFromString<ErrorBody>(text).error
                    } catch (e: IllegalArgumentException) {
                        text
                    }
                    callback.onFailure(DMMAuthError(response.code, error))
                    return
                }
                val result = try {
                    // kotlinx.serialization decoding errors are IllegalArgumentException
                    // subclasses, so a 2xx body missing required fields lands in the catch.
                    parse(text)
                } catch (e: IllegalArgumentException) {
                    callback.onFailure(DMMAuthError(response.code, text, e))
                    return
                }
                callback.onSuccess(result)
            }
        })
    }

    @Serializable
    private class ErrorBody(val error: String)

    companion object {
        /**
         * Marked internal so that subclasses in the module decode with the same lenient settings.
         */
        internal val json = Json { ignoreUnknownKeys = true }
    }
}
