/*
 * Mutable start and end hour and minute, each defaulting to zero.
 */
package com.quavidex.fty.bean

data class PirEnableTime(var enableStartHour: Int = 0, var enableStartMinute: Int = 0,
                         var enableEndHour: Int = 0, var enableEndMinute: Int = 0)
