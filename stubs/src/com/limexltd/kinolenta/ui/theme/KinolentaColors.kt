// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the brand colours the app
// supplies for its day and night themes.
package com.limexltd.kinolenta.ui.theme

import androidx.compose.ui.graphics.Color

object KinolentaColors {
    interface Day {
        val backgroundBrand: Color
        val textBrand: Color
        val buttonBrand: Color
    }

    interface Night {
        val backgroundBrand: Color
        val textBrand: Color
        val buttonBrand: Color
    }
}
