// Stand-in renderer for Google's map (Play services maps, absent under Robolectric): a small
// replacement of SupportMapFragment whose view is the stand-in map view.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = StandInMapView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ready = GoogleMap(view as StandInMapView)
        map = ready
        val callbacks = ArrayList(pending)
        pending.clear()
        callbacks.forEach { it.onMapReady(ready) }
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    /** Calls back with the map at once if the view exists, else as soon as it is created. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map
        if (ready != null) callback.onMapReady(ready) else pending.add(callback)
    }
}
