/*
 * Handles reward callbacks from ViewFrameActivity. Only a rewarded parameter item does anything:
 * it rebuilds the shared EditorState frame data from that item and reapplies TreeFramesActivity's
 * first frame layout.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.util.Log

import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.model.ImageItem
import com.eldevan.tree.shape.photos.frame.collage.maker.categorys.parameter.CategoryParametersItem

import app.session.EditorState

class CategorySelectListener(private val activity: TreeFramesActivity) :
    ViewFrameActivity.RewardListener {

    override fun onImageRewarded(item: ImageItem?) {
        // no image selection here
    }

    override fun onParamRewarded(item: CategoryParametersItem?) {
        Log.d("QWQWQW", "${EditorState.framePosition}")
        EditorState.parameterCache.clear()

        // A null item throws here, before the try below is reached.
        EditorState.frameImage = item!!.image
        activity.frameListAdapter.selectedPosition = 6
        activity.frameListAdapter.notifyDataSetChanged()

        // Only the copy and the frame apply are guarded. Any exception there is just logged, and
        // the cache keeps whatever was added before it.
        try {
            item.category_parameter_details.mapIndexed { index, el ->
                el.apply {
                    EditorState.parameterCache.add(this)
                }
            }
        activity.applyFrame(activity.frameLayouts!![0])
        }catch (e: Exception)
        {
            Log.d("QWQWQW", "${e.message}")

        }
    }
}
