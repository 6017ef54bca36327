/*
 * Preview action singleton with no data beyond its type.
 */
package com.fenretor.sub_camera

object Clear : PreviewAction()
