// Stand-in for the sign-in screen of the maker's auth module (not in this project): an empty
// activity, so that Accessor.logout, which starts it by name, has a screen to land on.
package com.fenretor.auth

import android.app.Activity

class AuthActivity : Activity()
