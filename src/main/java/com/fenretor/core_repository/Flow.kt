package com.fenretor.core_repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Drops repeats of the same value and runs the upstream on the IO dispatcher.
 */
internal fun <T> Flow<T>.distinctOnIO(): Flow<T> = distinctUntilChanged().flowOn(Dispatchers.IO)
