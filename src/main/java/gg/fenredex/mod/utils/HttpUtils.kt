/*
 * Builds one shared OkHttp client and adds two helpers for requests made with it. The client uses
 * the SSL context and trust manager from SslLoader, follows redirects, and waits up to 30 seconds
 * to connect or read. executeAsync turns OkHttp's callback-based enqueue into a suspending call,
 * and withAuth adds an Authorization header.
 */
package gg.fenredex.mod.utils

import gg.fenredex.mod.ssl.SslLoader
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

val http: OkHttpClient = OkHttpClient.Builder()
    .followRedirects(true)
    .sslSocketFactory(SslLoader.ctx.socketFactory, SslLoader.trustManager)
    .connectTimeout(30, TimeUnit.SECONDS)
    .readTimeout(30, TimeUnit.SECONDS)
    .build()

suspend fun Call.executeAsync(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (continuation.isCancelled) return
                continuation.resume(response)
            }
        })

        // Cancelling the coroutine also cancels the HTTP call, and any exception from cancel is
        // swallowed.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ex: Throwable) {
                //Ignore cancel exception
            }
        }
    }
}

fun Request.Builder.withAuth(scope: AuthScope, token: String): Request.Builder {
    // A scope printing as BEARER gives "Bearer <token>".
    val scheme = scope.toString().lowercase().replaceFirstChar { it.uppercaseChar() }
    return addHeader("Authorization", "$scheme $token")
}
