// Small replacement for the Fast Android Networking library's ANError: the failure handed to onError.
package com.androidnetworking.error

import okhttp3.Response

class ANError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /** The body of a non-2xx answer, or of an answer that did not parse. */
    var errorBody: String? = null

    /** The OkHttp response (already read and closed), or null when no answer came. */
    var response: Response? = null

    /** One of "connectionError", "responseFromServerError", "parseError", "requestError". */
    var errorDetail: String? = null

    /** The HTTP status code of the answer, 0 when there was none. */
    var errorCode: Int = 0
}
