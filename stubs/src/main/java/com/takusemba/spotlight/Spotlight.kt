// Stand-in for the Spotlight library (com.takusemba:spotlight, not served): only the Builder the app names.
package com.takusemba.spotlight

import android.app.Activity

class Spotlight {
    class Builder(activity: Activity) {
        companion object
    }
}
