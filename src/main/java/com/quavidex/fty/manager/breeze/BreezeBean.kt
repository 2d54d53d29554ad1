package com.quavidex.fty.manager.breeze

import com.google.gson.annotations.SerializedName

/**
 * A Breeze lamp's reported state, as the Lua script's JSON gives it.
 */
data class BreezeBean(
    val power: Int = 0,
    val brightness: Int = 0,
    @SerializedName("color_temperature") val colorTemperature: Int = 0,
    val color: String = ""
)
