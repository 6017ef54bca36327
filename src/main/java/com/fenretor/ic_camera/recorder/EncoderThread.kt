package com.fenretor.ic_camera.recorder

/**
 * Dummy thread annotation. Methods annotated with this must always be executed
 * on the encoder thread.
 *
 */
internal annotation class EncoderThread
