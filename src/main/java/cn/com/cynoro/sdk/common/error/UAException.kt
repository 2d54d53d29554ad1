/*
 * Pairs an error code with a message; it is not a Throwable, so it cannot be thrown.
 */
package cn.com.cynoro.sdk.common.error

class UAException(val code: Int, val msg: String) {

    override fun toString(): String {
        return "UAException(code=$code, msg='$msg')"
    }
}
