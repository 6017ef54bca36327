/*
 * Wraps a suspending Retrofit call into the app's LCE result type, mapping a failed status or any
 * thrown error to an ErrorMsg. inlineRequest returns a single result directly. request and
 * nullableRequest return cold flows that make the call once per collection and surround it with
 * loading states. Error bodies are parsed with FailureJsonAdapter, falling back to Failure.ERROR.
 */
package com.fenretor.core_network

import com.crashlytics.android.Crashlytics
import com.squareup.moshi.Moshi
import com.fenretor.core_network.models.Failure
import com.fenretor.core_network.models.FailureJsonAdapter
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber

/**
 * There are no loading states here; the caller gets only the final success or error.
 */
suspend fun <T> inlineRequest(request: suspend () -> Response<T>): LCE<T, ErrorMsg> {
    try {
        Timber.w { "Start request" }
        val response = request.invoke()
        val body = response.body()
        // A 2xx response with a null body is reported as an error here. nullableRequest is the
        // variant that accepts an empty body.
        return if (response.isSuccessful && body != null) {
            Timber.w { "Successful request" }
            LCE.success(body)
        } else {
            Timber.w { "Failed request: body is empty" }
            // A missing or unparsable error body ends in Failure.ERROR, either through the null
            // fallback or through the catch below.
            val error = FailureJsonAdapter(Moshi.Builder().build())
                    .fromJson(response.errorBody()?.string() ?: "") ?: Failure.ERROR
            LCE.error(error.toErrorMsg())
        }
    } catch (throwable: Throwable) {
        // Any throwable from the call or from parsing is logged and turned into Failure.ERROR, so
        // this function returns a result rather than throwing.
        Crashlytics.logException(throwable)
        Timber.w(throwable) { "Crashed request" }
        return LCE.error(Failure.ERROR.toErrorMsg())
    }
}

/**
 * Collectors see Loading(true), then Loading(false), then the success or error result.
 */
suspend fun <T> request(request: suspend () -> Response<T>): Flow<LCE<T, ErrorMsg>> = flow {
    try {
        Timber.w { "Start request" }
        emit(LCE.Loading(true))
        val response = request.invoke()
        val body = response.body()
        // This is the same test as in inlineRequest: a 2xx response with a null body goes to the
        // error branch.
        if (response.isSuccessful && body != null) {
            Timber.w { "Successful request" }
            emit(LCE.Loading(false))
            emit(LCE.success(body))
        } else {
            // The error body is parsed before Loading(false) is emitted. A parse exception
            // therefore goes straight to the catch, which emits Loading(false) itself.
            val error = FailureJsonAdapter(Moshi.Builder().build())
                    .fromJson(response.errorBody()?.string() ?: "") ?: Failure.ERROR
            Timber.w { "Failed request: $error" }
            emit(LCE.Loading(false))
            emit(LCE.error(error.toErrorMsg()))
        }
    } catch (throwable: Throwable) {
        // The catch also emits Loading(false) before the error, so collectors see loading end even
        // when the call throws.
        Crashlytics.logException(throwable)
        Timber.w(throwable) { "Crashed request" }
        emit(LCE.Loading(false))
        emit(LCE.error(Failure.ERROR.toErrorMsg()))
    }
}

/**
 * Only the status code decides success. The body is never read, so an empty 2xx response counts as
 * success.
 */
suspend fun <T> nullableRequest(request: suspend () -> Response<T>): Flow<LCE<Unit, ErrorMsg>> = flow {
    try {
        emit(LCE.Loading(true))
        val response = request.invoke()
        if (response.isSuccessful) {
            emit(LCE.Loading(false))
            // Emits success with no value, since this flow's result type is Unit.
            emit(LCE.success())
        } else {
            val error = FailureJsonAdapter(Moshi.Builder().build())
                    .fromJson(response.errorBody()?.string() ?: "") ?: Failure.ERROR
            emit(LCE.Loading(false))
            emit(LCE.error(error.toErrorMsg()))
        }
    } catch (throwable: Throwable) {
        Crashlytics.logException(throwable)
        Timber.w(throwable) { "Crashed request" }
        emit(LCE.Loading(false))
        emit(LCE.error(Failure.ERROR.toErrorMsg()))
    }
}
