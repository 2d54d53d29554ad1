/*
 * Groups a name with two ints, value and res; equality compares all three.
 */
package com.quavidex.fty.bean

data class PIRRemoteMode(val name: String, val value: Int,val res:Int)
