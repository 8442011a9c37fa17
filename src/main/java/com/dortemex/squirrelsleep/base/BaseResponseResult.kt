/*
 * Wraps an operation's outcome as success, failure or integer progress, and keeps the payload in
 * the base class's untyped data property. Factory functions build each state. Two
 * handleBaseResponse extensions read data back and dispatch it to callbacks: one collects a Flow
 * of results, the other handles a single result.
 */
package com.dortemex.squirrelsleep.base

import kotlinx.coroutines.flow.Flow

/**
 * data holds the same object as each subclass's value, but typed Any?, so handlers must type-check
 * or cast it.
 */
sealed class BaseResponseResult<T>(val data: Any?) {

    class Success<T>(val value: T) : BaseResponseResult<T>(value)

    class Failure<T>(val value: Throwable) : BaseResponseResult<T>(value)

    class Loading<T>(val value: Int) : BaseResponseResult<T>(value)

    companion object {
        fun <T> success(value: T): BaseResponseResult<T> = Success(value)

        fun <T> failure(exception: Throwable): BaseResponseResult<T> = Failure(exception)

        fun <T> loading(value: Int): BaseResponseResult<T> = Loading(value)

        /**
         * Collects the flow and passes every emitted result to the callback matching its state.
         * Success and failure are followed by [onComplete]; progress updates are not.
         */
        suspend inline fun <reified T> Flow<BaseResponseResult<T>>.handleBaseResponse(
            crossinline onProgress: (Int) -> Unit = {},
            crossinline onFailure: (Throwable) -> Unit = {},
            crossinline onComplete: () -> Unit = {},
            crossinline onSuccess: (T) -> Unit = {}
        ) {
            this.collect { responce ->
                when (responce) {
                    is Success -> {
                        // The reified check runs against T at runtime. A Success holding null with
                        // a non-null T fails it and is reported to onFailure as a
                        // ClassCastException.
                        if (responce.data is T) {
                            onSuccess(responce.data)
                        } else {
                            onFailure(ClassCastException())
                        }

                        // Runs after either branch, so completion is signalled even on a type
                        // mismatch.
                        onComplete()
                    }

                    is Failure -> {
                        // This cast holds because Failure only stores a Throwable.
                        onFailure(responce.data as Throwable)
                        onComplete()
                    }

                    is Loading -> {
                        // Loading stores an Int in data, so this cast matches the factory.
                        val progress = responce.data as Int

                        onProgress(progress)

                    }
                }
            }

        }

        /**
         * Passes a single result to the callback matching its state.
         * Success and failure are followed by [onComplete]; progress updates are not.
         */
        inline fun <reified T> BaseResponseResult<T>.handleBaseResponse(
            onProgress: (Int) -> Unit = {},
            onFailure: (Throwable) -> Unit = {},
            onComplete: () -> Unit = {},
            onSuccess: (T) -> Unit = {}
        ) {

            when (val unboxResponse = this) {

                is Success -> {
                    // Same check as the Flow version; a mismatch still reaches onComplete.
                    if (unboxResponse.data is T) {
                        onSuccess(unboxResponse.data)
                    } else {
                        onFailure(ClassCastException())
                    }

                    onComplete()
                }

                is Failure -> {

                    onFailure(unboxResponse.data as Throwable)

                    onComplete()

                }

                is Loading -> {

                    onProgress(unboxResponse.data as Int)

                }
            }

        }

    }

}
