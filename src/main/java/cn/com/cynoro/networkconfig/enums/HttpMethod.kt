/*
 * Enum of two HTTP request methods, each carrying its verb as a string.
 */
package cn.com.cynoro.networkconfig.enums

/**
 *
 * des: HTTP请求method
 *
 */
enum class HttpMethod(val type: String) {
    GET("GET"), POST("POST")
}
