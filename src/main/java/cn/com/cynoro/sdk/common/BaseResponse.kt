package cn.com.cynoro.sdk.common

/**
 * 接口返回的数据信息
 * <T> 范型 （不同接口所对应的data数据，所以使用范型不局限数据类型）
 */
data class BaseResponse<T>(
    var message: String?,
    var data: T?,
    var code: Int?,
    var lid: String?
)
