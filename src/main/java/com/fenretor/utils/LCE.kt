/*
 * Models an operation as Success with a value, Error with an error, or Loading. The combinators
 * run a lambda on one branch and return the other branches unchanged. Their Nothing type
 * parameters let those branches be returned without casts, so calls can be chained. Only get
 * throws, and only on Error.
 */
package com.fenretor.utils

sealed class LCE<out V, out E> {

    companion object {
        fun <V> success(value: V) = Success(value)
        fun <E> error(error: E) = Error(error)
        fun error(): Error<Unit> = Error(Unit)
        fun success(): Success<Unit> = Success(Unit)
    }

    fun isSuccess() = this is Success

    suspend fun <V2> map(transformValue: suspend (V) -> V2): LCE<V2, E> {
        return when (this) {
            is Success -> Success(transformValue(value))
            is Error -> this
            is Loading -> this
        }
    }

    /**
     * Unlike map, the lambda receives the whole LCE, including Loading and Error, and decides the
     * result itself.
     */
    suspend fun <V2, E2> flatMap(transformValue: suspend (LCE<V, E>) -> LCE<V2, E2>): LCE<V2, E2> {
        return transformValue(this)
    }

    fun <E2> mapError(transformError: (E) -> E2): LCE<V, E2> {
        return when (this) {
            is Success -> this
            is Error -> Error(transformError(error))
            is Loading -> this
        }
    }

    /**
     * Behaves like then, except an Error raises UnwrapException whose message embeds the Error's
     * toString.
     */
    suspend fun <V2> get(onSuccess: suspend (V) -> V2): LCE<V2, E> {
        return when (this) {
            is Success -> Success(onSuccess(value))
            is Error -> throw UnwrapException("Cannot unwrap $this")
            is Loading -> this
        }
    }

    /**
     * Runs onLoading only for Loading and always returns the receiver unchanged, so it can sit
     * mid-chain.
     */
    suspend fun during(onLoading: suspend () -> Unit): LCE<V, E> {
        if (this is Loading) onLoading()
        return this
    }

    /**
     * Drops value and error payloads but keeps the branch, so Error(ErrorMsg(1, "x")) becomes
     * Error(Unit).
     */
    fun toUnit(): LCE<Unit, Unit> {
        return when (this) {
            is Success -> Success(Unit)
            is Error -> Error(Unit)
            is Loading -> this
        }
    }

    suspend fun <V2> then(onSuccess: suspend (V) -> V2): LCE<V2, E> {
        return when (this) {
            is Success -> Success(onSuccess(value))
            is Error -> this
            is Loading -> this
        }
    }

    suspend fun <E2> or(onError: suspend (E) -> E2): LCE<V, E2> {
        return when (this) {
            is Success -> this
            is Error -> Error(onError(error))
            is Loading -> this
        }
    }

    class Success<out V>(val value: V) : LCE<V, Nothing>() {
        override fun toString(): String {
            return "ApiProduct.Success($value)"
        }

        /**
         * Equality and hash depend only on the wrapped value, and a null value hashes to 0.
         */
        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Success<*> && value == other.value
        }
    }

    class Error<out E>(val error: E) : LCE<Nothing, E>() {
        override fun toString(): String {
            return "ApiProduct.Error($error)"
        }

        override fun hashCode(): Int {
            return error?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Error<*> && error == other.error
        }
    }

    /**
     * As a data class, equality includes isLoading, but toString omits it, so Loading(true) and
     * Loading(false) print alike yet are unequal.
     */
    data class Loading(val isLoading: Boolean) : LCE<Nothing, Nothing>() {
        override fun toString(): String {
            return "ApiProduct.Loading"
        }
    }

}
