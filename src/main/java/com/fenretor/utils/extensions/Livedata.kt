/*
 * Small helpers over LiveData: one creates a MutableLiveData with a starting value, others wrap
 * Transformations and update a value in place. MediatorLiveData combiners merge several sources.
 * combineAll waits until every source has emitted. combineLast re-emits from the latest non-null
 * pair on each change.
 */
package com.fenretor.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

/**
 * The value is assigned with setValue, so this must be called on the main thread.
 */
fun <T> liveDataOf(init: T?) = MutableLiveData<T>().apply { value = init }

fun <A, B> LiveData<A>.map(block: (A) -> B): LiveData<B> =
    Transformations.map(this) { block(it) }

fun <A, B> LiveData<A>.switch(block: (A) -> LiveData<B>): LiveData<B> =
    Transformations.switchMap(this) { block(it) }

fun <T> LiveData<T>.getDistinct(): LiveData<T> =
    Transformations.distinctUntilChanged(this)

fun <T> MutableLiveData<T>.update(block: T.() -> T) {
    // If the current value is null, block is skipped and the value stays null.
    value = value?.let { block(it) }
}

// Emits only once every source has emitted at least once; null values are dropped before combining.
inline fun <reified T, Z> combineAll(sources: Array<LiveData<out T>>, noinline combine: (Array<T>) -> Z): LiveData<Z> {
    val mediator = MediatorLiveData<Z>()
    // Tracked apart from the values, so a source that emits null still counts as having emitted.
    val availabilityArray = Array(sources.size) { false }
    val valuesArray = arrayOfNulls<T>(sources.size)

    sources.forEachIndexed { index, data ->
        mediator.addSource(data) {
            availabilityArray[index] = true
            valuesArray[index] = it
            synchronized(mediator) {
                // With three sources, nothing is emitted until the third one first emits. After
                // that, every emission from any source recombines.
                if (availabilityArray.count { it == true } == availabilityArray.size) {
                    @Suppress("UNCHECKED_CAST")
                    mediator.value = combine(valuesArray
                        .toMutableList()
                        .filter { it != null }
                        .toTypedArray() as Array<T>)
                }
            }
        }
    }
    return mediator
}


/**
 * Emits only while both latest values are non-null. A later null from either source pauses output
 * until that source emits a non-null value again.
 */
fun <A, B, C> combineLast(
    a: LiveData<A>,
    b: LiveData<B>,
    factory: (a: A, b: B) -> C
): LiveData<C> =
    MediatorLiveData<C>().also { mediator ->
        var lastA: A? = null
        var lastB: B? = null

        fun emit() {
            val localA = lastA
            val localB = lastB
            if (localA != null && localB != null) {
                mediator.value = factory(localA, localB)
            }
        }

        mediator.addSource(a) {
            lastA = it
            emit()
        }
        mediator.addSource(b) {
            lastB = it
            emit()
        }
    }

fun <A, B, C> Pair<LiveData<A>, LiveData<B>>.join(
    factory: (a: A, b: B) -> C
) = combineLast(this.first, this.second, factory)
