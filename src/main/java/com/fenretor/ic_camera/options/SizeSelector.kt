package com.fenretor.ic_camera.options

/**
 * Interface for size selectors, classes that can take a list of available
 * sizes and return a subset of those, ordered by preference.
 *
 */
interface SizeSelector {

    /**
     * Function that filters a source list of [Size] into a
     * subset, given some custom logic.
     *
     * @param source the source list
     * @return a subset of source list
     */
    fun select(source: List<Size>): List<Size>
}
