/*
 * Preview action singleton with no data, distinct from the camera action OpenCamera.
 */
package com.fenretor.sub_camera

object Start : PreviewAction()
