package app.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.category.model.CategoryGroup
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.StickerActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.stickerApi.StickerDataFragment

/**
 * One StickerDataFragment page per sticker group. A state adapter drops its old pages when a new
 * adapter is set, so a reload after subscribing builds unlocked pages.
 */
class StickerPagerAdapter(
    fm: FragmentManager,
    private val groups: ArrayList<CategoryGroup>,
    private val subscribed: Boolean,
    private val activity: StickerActivity,
    private val context: Context
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = groups.size

    override fun getItem(position: Int): Fragment = StickerDataFragment(position, activity, context, subscribed)

    override fun getPageTitle(position: Int): CharSequence? = groups[position].name
}
