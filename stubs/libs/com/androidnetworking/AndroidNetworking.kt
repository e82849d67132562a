// Small replacement for the Fast Android Networking library's AndroidNetworking entry point:
// the get, post and upload builders, whose requests are sent with OkHttp.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    @JvmStatic
    fun get(url: String): ANRequest.GetRequestBuilder = ANRequest.GetRequestBuilder(url)

    @JvmStatic
    fun post(url: String): ANRequest.PostRequestBuilder = ANRequest.PostRequestBuilder(url)

    @JvmStatic
    fun upload(url: String): ANRequest.MultiPartBuilder = ANRequest.MultiPartBuilder(url)
}
