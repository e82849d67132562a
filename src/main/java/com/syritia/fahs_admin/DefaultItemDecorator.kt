package com.syritia.fahs_admin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets every row by horizontalSpacing on both sides and puts verticalSpacing above every row
 * but the first. Both values are in pixels.
 */
class DefaultItemDecorator(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else verticalSpacing
        outRect.bottom = 0
    }
}
