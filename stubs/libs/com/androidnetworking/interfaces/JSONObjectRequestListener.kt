// Small replacement for the Fast Android Networking library's JSONObjectRequestListener.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError
import org.json.JSONObject

interface JSONObjectRequestListener {
    fun onResponse(response: JSONObject)

    fun onError(anError: ANError)
}
