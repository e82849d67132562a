// Small replacement for the Fast Android Networking library's ANRequest and its builders.
// Each request is sent with one shared OkHttp client on OkHttp's own threads; the answer or
// the error is handed to the listener on the main thread.
// Setting: when the system property "backend.url" (e.g. http://127.0.0.1:43210) is set, the
// scheme, host and port of every request URL are replaced by it, path and query kept.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.StringRequestListener
import com.androidnetworking.interfaces.UploadProgressListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URLConnection

class ANRequest internal constructor(
    private val method: String,
    private val url: String,
    private val body: (() -> RequestBody)?
) {
    private var uploadProgressListener: UploadProgressListener? = null

    fun setUploadProgressListener(listener: UploadProgressListener): ANRequest {
        uploadProgressListener = listener
        return this
    }

    fun getAsJSONObject(listener: JSONObjectRequestListener) {
        send({ text -> JSONObject(text) }, listener::onResponse, listener::onError)
    }

    fun getAsString(listener: StringRequestListener) {
        send({ text -> text }, listener::onResponse, listener::onError)
    }

    private fun <T> send(parse: (String) -> T, onResponse: (T) -> Unit, onError: (ANError) -> Unit) {
        val request = try {
            buildRequest()
        } catch (e: Exception) {
            val error = ANError(e.toString(), e)
            error.errorDetail = REQUEST_ERROR
            deliver { onError(error) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val error = ANError(e.toString(), e)
                error.errorDetail = CONNECTION_ERROR
                deliver { onError(error) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                if (!response.isSuccessful) {
                    val error = ANError("HTTP ${response.code} for ${request.url}")
                    error.errorDetail = RESPONSE_ERROR
                    error.errorCode = response.code
                    error.errorBody = text
                    error.response = response
                    deliver { onError(error) }
                    return
                }
                val parsed = try {
                    parse(text)
                } catch (e: Exception) {
                    val error = ANError(e.toString(), e)
                    error.errorDetail = PARSE_ERROR
                    error.errorCode = response.code
                    error.errorBody = text
                    error.response = response
                    deliver { onError(error) }
                    return
                }
                deliver { onResponse(parsed) }
            }
        })
    }

    private fun buildRequest(): Request {
        var requestBody = body?.invoke()
        val progress = uploadProgressListener
        if (requestBody != null && progress != null) {
            requestBody = ProgressRequestBody(requestBody, progress)
        }
        return Request.Builder()
            .url(resolveUrl(url))
            .method(method, requestBody)
            .build()
    }

    /** Counts the bytes as the body is written and reports them on the main thread. */
    private class ProgressRequestBody(
        private val delegate: RequestBody,
        private val listener: UploadProgressListener
    ) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val now = written
                    deliver { listener.onProgress(now, total) }
                }
            }.buffer()
            delegate.writeTo(counting)
            counting.flush()
        }
    }

    class GetRequestBuilder internal constructor(private val url: String) {
        fun build(): ANRequest = ANRequest("GET", url, null)
    }

    class PostRequestBuilder internal constructor(private val url: String) {
        private val parameters = ArrayList<Pair<String, String>>()

        /** Adds a form field; a null value is left out. */
        fun addBodyParameter(key: String, value: String?): PostRequestBuilder {
            if (value != null) parameters.add(key to value)
            return this
        }

        /** OkHttp has no request priority, so the value changes nothing here. */
        fun setPriority(priority: Priority): PostRequestBuilder = this

        fun build(): ANRequest {
            val fields = ArrayList(parameters)
            return ANRequest("POST", url) {
                val form = FormBody.Builder()
                for ((key, value) in fields) form.add(key, value)
                form.build()
            }
        }
    }

    class MultiPartBuilder internal constructor(private val url: String) {
        private val parameters = ArrayList<Pair<String, String>>()
        private val files = ArrayList<Pair<String, File>>()

        /** Adds a text part; a null value is left out. */
        fun addMultipartParameter(key: String, value: String?): MultiPartBuilder {
            if (value != null) parameters.add(key to value)
            return this
        }

        /** Adds a file part named after the file; a null file is left out. */
        fun addMultipartFile(key: String, file: File?): MultiPartBuilder {
            if (file != null) files.add(key to file)
            return this
        }

        /** OkHttp has no request priority, so the value changes nothing here. */
        fun setPriority(priority: Priority): MultiPartBuilder = this

        fun build(): ANRequest {
            val fields = ArrayList(parameters)
            val parts = ArrayList(files)
            return ANRequest("POST", url) {
                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                for ((key, value) in fields) multipart.addFormDataPart(key, value)
                for ((key, file) in parts) {
                    val type = (URLConnection.guessContentTypeFromName(file.name)
                        ?: "application/octet-stream").toMediaTypeOrNull()
                    multipart.addFormDataPart(key, file.name, file.asRequestBody(type))
                }
                multipart.build()
            }
        }
    }

    companion object {
        const val BACKEND_URL_PROPERTY = "backend.url"
        private const val CONNECTION_ERROR = "connectionError"
        private const val RESPONSE_ERROR = "responseFromServerError"
        private const val PARSE_ERROR = "parseError"
        private const val REQUEST_ERROR = "requestError"

        private val client: OkHttpClient by lazy { OkHttpClient() }

        private fun deliver(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post { block() }
        }

        /** The app's URL, or the same path and query on the backend that the setting names. */
        private fun resolveUrl(url: String): HttpUrl {
            // The Fast Android Networking library sends each request to the URL exactly as given
            // and has no such setting; only this stub reroutes. With the setting present, a
            // request keeps its path and query and takes the setting's scheme, host and port, so a
            // URL's own host never receives the call.
            val target = url.toHttpUrl()
            val backend = System.getProperty(BACKEND_URL_PROPERTY)?.trim()
            if (backend.isNullOrEmpty()) return target
            val base = backend.toHttpUrl()
            return target.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .build()
        }
    }
}
