// Stand-in renderer for Google's map (Play services maps, absent under Robolectric): a plain view
// with an equirectangular projection of its own. x across the width is longitude -180..180, y down
// the height is latitude 90..-90; a tap becomes a LatLng and markers are drawn as dots.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal class StandInMapView(context: Context) : View(context) {
    var clickListener: GoogleMap.OnMapClickListener? = null
    val markers = ArrayList<Marker>()
    private var lastX = Float.NaN
    private var lastY = Float.NaN
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    init {
        isClickable = true
        setBackgroundColor(Color.rgb(170, 211, 223))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            lastX = event.x
            lastY = event.y
            performClick()
        }
        return true
    }

    /** A click is a tap at the last touch point, or at the centre before any touch. */
    override fun performClick(): Boolean {
        super.performClick()
        val fx = if (lastX.isNaN() || width == 0) 0.5 else lastX.toDouble() / width
        val fy = if (lastY.isNaN() || height == 0) 0.5 else lastY.toDouble() / height
        clickListener?.onMapClick(LatLng(90.0 - fy * 180.0, fx * 360.0 - 180.0))
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (marker in markers) {
            val x = ((marker.position.longitude + 180.0) / 360.0 * width).toFloat()
            val y = ((90.0 - marker.position.latitude) / 180.0 * height).toFloat()
            canvas.drawCircle(x, y, 6 * resources.displayMetrics.density, markerPaint)
        }
    }
}
