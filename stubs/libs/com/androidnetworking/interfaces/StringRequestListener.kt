// Small replacement for the Fast Android Networking library's StringRequestListener.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface StringRequestListener {
    fun onResponse(response: String)

    fun onError(anError: ANError)
}
