// Stand-in renderer for Google's map (Play services maps): a small replacement of LatLng.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
