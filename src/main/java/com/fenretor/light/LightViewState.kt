/*
 * Holds flags for the light screen; manualSettings requires settings on with auto off, and
 * timerEnabled holds for timer or a nonzero timerTime.
 */
package com.fenretor.light

data class LightViewState(
    val settings: Boolean = false,
    val auto: Boolean = true,
    val torch: Boolean = false,
    val duration: Boolean = false,
    val timer: Boolean = false,
    val timerTime: Int = 0,
) {

    val manualSettings: Boolean = settings && !auto

    val timerEnabled = timer || timerTime != 0

}
