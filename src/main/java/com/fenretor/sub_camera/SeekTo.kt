/*
 * Preview action carrying one Long value, ms, as its seek target.
 */
package com.fenretor.sub_camera

data class SeekTo(val ms: Long) : PreviewAction()
