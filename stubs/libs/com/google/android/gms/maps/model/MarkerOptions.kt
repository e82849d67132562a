// Stand-in renderer for Google's map (Play services maps): a small replacement of MarkerOptions.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var markerPosition: LatLng? = null
        private set
    internal var markerTitle: String? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        markerPosition = latLng
        return this
    }

    fun title(title: String?): MarkerOptions {
        markerTitle = title
        return this
    }
}
