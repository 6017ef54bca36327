/*
 * Preview action carrying a single Uri, compared by value equality.
 */
package com.fenretor.sub_camera

import android.net.Uri

data class Init(val uri: Uri) : PreviewAction()
