// Stand-in renderer for Google's map (Play services maps, absent under Robolectric): a small
// replacement of GoogleMap that keeps markers on the stand-in map view and reports its taps.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: StandInMapView) {
    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        view.clickListener = listener
    }

    /** Draws a marker at the options' position; null when no position was given. */
    fun addMarker(options: MarkerOptions): Marker? {
        val position = options.markerPosition ?: return null
        val marker = Marker(position, options.markerTitle)
        view.markers.add(marker)
        view.invalidate()
        return marker
    }

    fun clear() {
        view.markers.clear()
        view.invalidate()
    }
}
