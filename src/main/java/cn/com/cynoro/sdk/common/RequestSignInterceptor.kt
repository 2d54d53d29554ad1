/*
 * Adds signature headers to every outgoing request. intercept collects the request's parameters
 * into a string map from one of three places: form fields, GET query parameters, or a JSON body
 * read through readRequestBody. It then removes the base URL from the request URL and passes the
 * method, the remaining path and the map to SdkNetwork.SdkConfig.buildSignatureHeadersWithList.
 * The request that is sent keeps its original URL and body and only gains the returned headers.
 */
package cn.com.cynoro.sdk.common

import android.text.TextUtils
import app.log.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class RequestSignInterceptor : Interceptor {
    class FormParamsTypeToken : TypeToken<Map<String, String>>()
    class JsonMapTypeToken : TypeToken<Map<String, String>>()
    /**
     * Returns null for multipart bodies and "" if writing the body fails. A missing body also
     * gives "" because the buffer stays empty. Otherwise the text is decoded with the content-type
     * charset, or UTF-8 if none is given.
     */
    fun readRequestBody(request: Request): String? {
        val requestBody = request.body
        val isMultiPart = requestBody is MultipartBody
        if (isMultiPart) {
            return null
        }
        var buffer = Buffer()
        if (requestBody != null) {
            try {
                requestBody.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }
        }
        val charset = requestBody?.contentType()?.charset(Charset.forName("UTF-8"))?: Charset.forName("UTF-8")
        return buffer.readString(charset)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        // This builder is taken before originalRequest can be reassigned, so the forwarded request
        // keeps its original body.
        val requestBuilder = originalRequest.newBuilder()
        var map = mutableMapOf<String, String>()
        var gson = Gson()
        val newRequestBuilder = originalRequest.newBuilder()
        /**
         * 获取请求参数：表单参数、GET 请求的 url 参数，其余请求取 json 请求体
         */
        if (originalRequest.body is FormBody) {
            var formBody = originalRequest.body as FormBody;
            // If a form field name repeats, the later value overwrites the earlier one in the map.
            for (i in 0 until formBody.size) {
                map[formBody.name(i)] = formBody.value(i)
            }
            // The rebuilt request uses post(), so for form bodies the method used for signing is
            // always POST.
            val jsonBody = gson.toJson(map)
            //新的请求体（只用于签名的请求方法和路径，发送的仍是原请求）
            originalRequest = newRequestBuilder.post(jsonBody.toRequestBody("application/json".toMediaTypeOrNull())).build()
        } else {
            val url: HttpUrl.Builder = originalRequest.url.newBuilder()
            if ("GET" == originalRequest.method) {
                val paramsBuilder = url.build()
                // queryParameter returns only the first value for a name, and empty or valueless
                // keys are stored as "". For example, "?a=&b" gives a="" and b="".
                val querySet = paramsBuilder.queryParameterNames
                for (queryKey in querySet) {
                    val queryValues = paramsBuilder.queryParameter(queryKey)
                    if (!TextUtils.isEmpty(queryValues)) {
                        map[queryKey] = queryValues!!
                    } else {
                        map[queryKey] = ""
                    }
                    Logger.info("GET 请求参数：", "$queryKey $queryValues")
                }
            } else {
                // Multipart or empty bodies give null or "", so nothing is added to the map for
                // them.
                val jsonParams = readRequestBody(originalRequest)
                if (!TextUtils.isEmpty(jsonParams)) {
                    // Both token classes describe Map<String, String>, so DataTypeAdapter is the
                    // adapter used to parse the body below.
                    val gson = GsonBuilder()
                        .registerTypeAdapter(FormParamsTypeToken().type, DataTypeAdapter())
                        .create()
                    val jsonMap: Map<String, String> = gson.fromJson(jsonParams, JsonMapTypeToken().type)
                    for (mutableEntry in jsonMap) {
                        map[mutableEntry.key] = mutableEntry.value
                    }
                }
            }
            Logger.log("请求url : " + originalRequest.url)
        }
        // 获取请求方法
        val method = originalRequest.method
        // 获取请求路径
        val originalUrl = originalRequest.url.toString()
        // If the URL is BASE_URL followed by "/v1.0/accessToken?x=1", then "/v1.0/accessToken?x=1"
        // is signed, query string included.
        val replace = originalUrl.replace(SdkNetwork.SdkConfig.BASE_URL, "")
        val commonHeader = SdkNetwork.SdkConfig.buildSignatureHeadersWithList(method, replace, map)
        for (mutableEntry in commonHeader) {
            // addHeader appends, so any existing header with the same name is kept alongside the
            // new one.
            requestBuilder.addHeader(mutableEntry.key, mutableEntry.value)
        }
        return chain.proceed(requestBuilder.build())
    }
}
