/*
 * Pads 0 through 9 to two digits, so 7 becomes "07".
 */
package com.quavidex.fty.utils

fun Int.attachZero(): String {
    return if (this in 0..9) "0$this" else this.toString()
}
