// Stand-in renderer for Google's map (Play services maps): a small replacement of OnMapReadyCallback.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
