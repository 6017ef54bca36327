package com.fenretor.ic_camera.options

/**
 * Base interface for the camera's option enums ([Mode], [Preview], [VideoCodec], [Facing],
 * [Audio]), so they can be handled as one kind of value.
 */
interface Control
