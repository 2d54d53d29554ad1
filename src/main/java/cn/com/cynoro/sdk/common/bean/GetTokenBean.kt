/*
 * Holds nullable token fields; expires_in stays a String, not a number.
 */
package cn.com.cynoro.sdk.common.bean

data class GetTokenBean(
    val access_token: String?,
    val refresh_token: String?,
    val expires_in: String?
)
