/*
 * Enumerates eight states in declared order, with OFF first and RESULT last.
 */
package com.fenretor.sub_camera

enum class State {
    OFF, PREVIEW, LIVE, RECORD, COUNTDOWN, PROCESSING, PHOTO, RESULT
}
