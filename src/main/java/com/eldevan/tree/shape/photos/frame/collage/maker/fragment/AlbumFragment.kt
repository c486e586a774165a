/*
 * Lists the device's image folders as a two-column grid and opens a chosen folder's photos in a
 * child fragment. onAttach takes the host's toolbar title, and onViewCreated binds the views and
 * starts a background task that runs scanAlbums to fill albums. When the task finishes, the main
 * thread builds an AlbumAdapter over that list. Tapping an album goes through AlbumSelectListener,
 * which sets the title and calls openAlbum, and removeChildAlbum later removes that child by its
 * tag.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.model.AlbumModel
import com.eldevan.tree.shape.photos.frame.collage.maker.model.PhotoModel

import app.collage.adapter.AlbumAdapter

import com.eldevan.tree.shape.photos.frame.collage.maker.utils.GridSpacingItemDecoration

class AlbumFragment : Fragment() {
    /**
     * Filled by scanAlbums on the background thread and handed to the adapter once the task ends;
     * the order follows each folder's newest visible image, because the query sorts newest first.
     */
    var albums = ArrayList<AlbumModel>()
    /**
     * After a scan it refers to the photo list of the last album created, not to all photos.
     */
    var currentPhotos = ArrayList<PhotoModel>()
    var titleView: TextView? = null
    /**
     * Kept from onViewCreated so scanAlbums can reach a content resolver on the background thread.
     */
    var hostContext: Context? = null
    lateinit var albumRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var noImageTextView: TextView

    /**
     * A nested, not inner, class, so it holds the fragment explicitly; titleView must already be
     * set by onAttach, or the !! throws.
     */
    class AlbumSelectListener(private val fragment: AlbumFragment) :
        AlbumAdapter.AlbumSelectListener {
        override fun onAlbumSelected(album: AlbumModel) {
            fragment.titleView!!.text = album.albumName
            for (photo in album.photos) {
                Log.d("MYCOUNT======>>>", photo.count.toString() + "")
            }
            fragment.openAlbum(album)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostContext = context
        albumRecyclerView = view.findViewById(R.id.album_list)
        progressBar = view.findViewById(R.id.progressBar)
        noImageTextView = view.findViewById(R.id.textNoImgFound)
        albums = ArrayList()
        currentPhotos = ArrayList()
        albums.clear()
        currentPhotos.clear()
        setupRecyclerView()
        (object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    scanAlbums()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                progressBar.visibility = View.GONE
                val adapter = AlbumAdapter(hostContext!!, albums, AlbumSelectListener(this@AlbumFragment))
                albumRecyclerView.adapter = adapter
                if (albums.size == 0) {
                    noImageTextView.visibility = View.VISIBLE
                } else {
                    noImageTextView.visibility = View.GONE
                }
            }

            override fun onPreExecute() {
                super.onPreExecute()
                progressBar.visibility = View.VISIBLE
            }
        }).execute()
    }

    fun openAlbum(album: AlbumModel) {
        // The tag "child_album" is what removeChildAlbum looks for; add() puts PhotoFragment into
        // R.id.container on top of this fragment instead of replacing it.
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(R.id.container, PhotoFragment.newInstance(album), "child_album")
        transaction.commit()
    }

    /**
     * Converts density-independent pixels to pixels and rounds: 3 dp at density 2.625 gives 7.875,
     * which rounds to 8.
     */
    fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            )
        )
    }

    /**
     * Groups images into folders by bucket name, skipping GIFs and hidden paths. albumNames runs
     * parallel to albums, because a name is appended only together with its album, so
     * albumNames.indexOf gives the album's index. For example, rows sorted newest first as
     * (Camera, a.jpg), (Shots, b.png), (Camera, c.jpg) give Camera with a and c, then Shots with
     * b.
     */
    fun scanAlbums() {
        albums.clear()
        currentPhotos.clear()
        val albumNames: MutableList<String> = ArrayList()
        val projection =
            arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID)
        val cursor =
            hostContext!!.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                "NOT mime_type = 'image/gif'",
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        Log.d("TAG122", "getAllAlbum: ${cursor!!.count}")
        if (cursor.count > 0) {
            val bucket = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val data = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)

            Log.d("TAG122", "temp: $albumNames")
            while (cursor.moveToNext()) {
                // A null bucket name becomes the empty string, so all such images share one album.
                val album = cursor.getString(bucket) ?: ""
                val image = cursor.getString(data)
                cursor.getString(idColumn)
                // Paths containing "/." belong to hidden folders and are skipped.
                if (albumNames.contains(album)) {
                    if (!image.contains("/.")) {
                        albums.get(albumNames.indexOf(album)).photos
                            .add(PhotoModel(image))
                    }
                } else {
                    // A name is registered only when its image is visible, so a folder whose first
                    // rows are hidden still gets an album from its first visible image.
                    if (!image.contains("/.")) {
                        Log.d("TAG", "getAllAlbum: $album")
                        albumNames.add(album)
                        // A fresh list for every album; reusing the previous list would mix photos
                        // from different folders.
                        currentPhotos = ArrayList<PhotoModel>()
                        currentPhotos.add(PhotoModel(image))
                        albums.add(AlbumModel(album, currentPhotos))
                    }
                }
            }
        }
        cursor.close()
    }

    // Returns false when an open child album was removed, true when there was none.
    fun removeChildAlbum(): Boolean {
        // Looks up the tag that openAlbum used; if fragmentManager is null because the fragment is
        // detached, nothing is found and the method returns true.
        val fragment = fragmentManager?.findFragmentByTag("child_album")
        Log.d("FRAGMENT===>>>", fragment.toString() + "")
        return if (fragment != null) {
            val transaction = fragmentManager?.beginTransaction()
            transaction?.remove(fragment)
            transaction?.commit()
            false
        } else {
            true
        }
    }

    fun setupRecyclerView() {
        // Two columns, matching the span count passed to the spacing decoration below.
        val layoutManager = GridLayoutManager(activity, 2)
        albumRecyclerView.layoutManager = layoutManager
        val includeEdge = true
        albumRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(3), includeEdge))
        albumRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not an Activity, and a host without a toolbar_title view
        // leaves titleView null.
        titleView = (context as Activity).findViewById(R.id.toolbar_title)
    }
}
