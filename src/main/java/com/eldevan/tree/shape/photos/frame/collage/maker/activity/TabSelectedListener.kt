/*
 * Keeps the tab label colours and the activity's current page in step with tab selection. A
 * selected or reselected tab's label turns white, and an unselected one turns black. Every
 * callback also writes that tab's position through StickerActivity.setCurrentPage. Labels are
 * found inside the custom view that loadStickers attaches.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.graphics.Color
import android.widget.TextView
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val activity: StickerActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        StickerActivity.setCurrentPage(activity, tab.position)
        try {
            // A tab without a custom view makes the !! throw, and the catch leaves its colour
            // unchanged.
            val textTab = tab.customView!!.findViewById<TextView>(R.id.textTab)
            textTab.setTextColor(Color.WHITE)
        } catch (_: Exception) { }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        StickerActivity.setCurrentPage(activity, tab.position)
        try {
            val textTab = tab.customView!!.findViewById<TextView>(R.id.textTab)
            textTab.setTextColor(Color.WHITE)
        } catch (_: Exception) { }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        StickerActivity.setCurrentPage(activity, tab.position)
        try {
            val textTab = tab.customView!!.findViewById<TextView>(R.id.textTab)
            textTab.setTextColor(Color.BLACK)
        } catch (_: Exception) { }
    }
}
