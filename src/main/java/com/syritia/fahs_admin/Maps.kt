/*
 * A map picker screen. onCreate asks the map fragment for its GoogleMap asynchronously. Once
 * onMapReady runs, each tap replaces the marker and records the point in selected. The select
 * button reads that field, so it refuses to act until at least one tap has arrived. After that it
 * publishes the point through SharedClass and finishes.
 */
package com.syritia.fahs_admin

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Lets the provider choose a location on the map. A tap moves the single marker there; select
 * stores the point in SharedClass.lat / SharedClass.lon and closes the screen.
 */
class Maps : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Null until the first tap, and the only value that select can publish.
     */
    private var selected: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        findViewById<Button>(R.id.select).setOnClickListener {
            // Copied into a local because Kotlin will not smart-cast a mutable property to
            // non-null.
            val point = selected
            if (point == null) {
                Toast.makeText(this, "اختر الموقع على الخريطة اولا", Toast.LENGTH_LONG).show()
            } else {
                SharedClass.lat = point.latitude
                SharedClass.lon = point.longitude
                finish()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnMapClickListener { point ->
            googleMap.clear()
            googleMap.addMarker(MarkerOptions().position(point).title("الموقع"))
            selected = point
        }
    }
}
