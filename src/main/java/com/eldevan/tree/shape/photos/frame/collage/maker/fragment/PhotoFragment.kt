/*
 * Shows the photos of one album in a three-column grid tied to the host GalleryActivity. The album
 * travels in the fragment arguments and is read back when the view is built. The fragment then
 * registers itself as the gallery's selection listener, and each selection callback redraws the
 * whole grid.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.PhotoAdapter
import app.listener.PhotoListener
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.GalleryActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.model.AlbumModel
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.GridSpacingItemDecoration

/** The photo grid of one album, over the album grid; refreshes its badges when the tray drops a photo. */
class PhotoFragment : Fragment(), PhotoListener {
    private var adapter: PhotoAdapter? = null

    companion object {
        /**
         * Use this instead of the bare constructor, because onViewCreated reads the "album"
         * argument through requireArguments, which throws when no arguments were set.
         */
        fun newInstance(album: AlbumModel): PhotoFragment {
            val fragment = PhotoFragment()
            fragment.arguments = Bundle().apply { putSerializable("album", album) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val album = requireArguments().getSerializable("album") as AlbumModel
        val gallery = requireActivity() as GalleryActivity
        val photoList = view.findViewById<RecyclerView>(R.id.photo_list)
        photoList.layoutManager = GridLayoutManager(gallery, 3)
        // Converts 4 dp to pixels. At density 2.75 that gives 11 px, and toInt drops any fraction.
        photoList.addItemDecoration(GridSpacingItemDecoration(3, (4 * resources.displayMetrics.density).toInt(), true))
        adapter = PhotoAdapter(gallery, album.photos, gallery)
        photoList.adapter = adapter
        // The host must be a GalleryActivity, or the cast above throws before this point.
        gallery.setSelectionListener(this)
    }

    /**
     * The photo argument is not used, and every visible cell is rebound.
     */
    override fun onPhotoSelected(photo: PhotoModel?) {
        adapter?.notifyDataSetChanged()
    }
}
