// Stand-in renderer for Google's map (Play services maps): a small replacement of Marker, a point
// drawn on the stand-in map view.
package com.google.android.gms.maps.model

class Marker internal constructor(val position: LatLng, val title: String?)
