package com.welnorio.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a vertical list: firstTop above the first row, between under every other row, lastBottom
 * under the last one, and left and right on each side.
 */
class ItemDecorVertical(
    private val firstTop: Int,
    private val between: Int,
    private val lastBottom: Int,
    private val left: Int,
    private val right: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0) firstTop else 0
        outRect.bottom = if (position == state.itemCount - 1) lastBottom else between
    }
}
