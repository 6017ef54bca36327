/*
 * Lists the states LightEffect moves between while previewing and capturing.
 */
package com.fenretor.light

enum class LightState {
    OFF, PREVIEW, COUNTDOWN, CAPTURE, RESULT
}
