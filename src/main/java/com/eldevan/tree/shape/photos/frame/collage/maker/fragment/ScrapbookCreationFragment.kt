/*
 * Shows the saved scrapbook images as a grid grouped under day headers, newest first, and lets the
 * user select and delete them. loadData lists and sorts the folder's files on the IO dispatcher,
 * then builds header and photo rows on the main thread and calls setupAdapter to bind them. The
 * adapter's selection callback sets selectionMode and slides a delete bar up; its delete button
 * confirms, then either reloads directly or hands the collected URIs to a permission request.
 * Results from the image viewer reload the grid only when the shared companion flag asks for it.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.ScrapbookCreationAdapter
import app.model.CreationPhotoModel
import app.photo.storage.PhotoManager
import app.resource.ids.ViewIds
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.ViewImagePagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * exitSelectionMode touches adapter only while selectionMode is true, and only the adapter's own
 * callback sets it to true, so the lateinit adapter exists by then.
 */
class ScrapbookCreationFragment : Fragment() {




    private lateinit var recyclerView: RecyclerView
    private lateinit var progressLayout: ConstraintLayout


    /**
     * Shared by reference with each new adapter; loadData clears and refills it, so header and
     * photo rows appear interleaved in display order.
     */
    private val items = ArrayList<CreationPhotoModel>()

    private lateinit var adapter: ScrapbookCreationAdapter
    /**
     * Set only by onSelectionStarted; cleared by exitSelectionMode and at the start of every
     * loadData.
     */
    private var selectionMode = false
    /**
     * Kept so onDestroyView can cancel the listing coroutine once the views it writes to are gone.
     */
    private var loadJob: Job? = null


    /**
     * Slides the delete bar down by its own height over 500 ms and marks it GONE afterwards; the
     * padding reset undoes the bottom space added when selection started.
     */
    private fun resetSelectionBar() {
        recyclerView.setPadding(
            0, 0, 0, 0
        )
        val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete) ?: return
        bar.animate()
            .translationYBy(bar.height.toFloat())
            .withEndAction { hideDeleteBarView() }
            .setDuration(500)
            .start()
    }

    private fun hideDeleteBarView() {

        val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete) ?: return
        bar.visibility = View.GONE
    }

    /**
     * The same slide as resetSelectionBar but over 50 ms, used by loadData so a reload starts with
     * the bar almost instantly out of view.
     */
    private fun animateHideDeleteBar() {
        val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete) ?: return
        bar.animate()
            .translationYBy(bar.height.toFloat())
            .withEndAction { hideDeleteBar() }
            .setDuration(50)
            .start()
    }

    private fun hideDeleteBar() {
        val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete) ?: return
        bar.visibility = View.GONE
    }

    private fun onDeleteClicked(view: View) {
        // Header rows never count, so a selection made only of headers still shows the toast
        // instead of the dialog.
        val hasSelection = items.any { it.isDeletable && !it.isHeader }

        if (!hasSelection) {
            // No item selected: show toast
            Toast.makeText(
                activity,
                "Select images to delete",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // At least one item selected: show confirm dialog
        showDeleteConfirmDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_scrapbook_creation, container, false)

        recyclerView = view.findViewById(R.id.recyclerCreation)
        progressLayout = view.findViewById(R.id.progress_lay_scrap)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
        // The listener is attached after loadData starts, but loading runs in a coroutine, so taps
        // can arrive before the adapter is built.
        view.findViewById<TextView>(ViewIds.txt_delete).setOnClickListener { onDeleteClicked(it) }

    }

    /**
     * Returns false when it actually left selection mode and true when there was nothing to undo,
     * letting the caller tell whether the call was handled.
     */
    fun exitSelectionMode(): Boolean {
        if (selectionMode) {
            // DELETE bar ko slide down karo
            val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete)
            // Posting defers the slide to a later main-thread pass.
            bar?.post { resetSelectionBar() }

            adapter.clearSelection()
            selectionMode = false

            return false
        }

        return true
    }

    private fun showEmptyState(
        recyclerVisibility: Int
    ) {
        // requireView throws once the view is destroyed; the empty catch lets a late call do
        // nothing instead of crashing.
        try {
            requireView().findViewById<ConstraintLayout>(ViewIds.noImagesLayout).visibility = View.VISIBLE
            progressLayout.visibility = View.GONE
            recyclerView.visibility = recyclerVisibility
        } catch (e: Exception) {
        }
    }


    private fun loadData() {
        // Clearing here means the old rows vanish from the list the current adapter holds before
        // new ones are built.
        items.clear()
        selectionMode = false
        try {
            requireView().findViewById<ConstraintLayout>(ViewIds.noImagesLayout).visibility = View.GONE
            progressLayout.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

        // Posted so the bar's height is measured before the hide animation uses it.
        view?.findViewById<ConstraintLayout>(ViewIds.cst_delete)?.post {
            animateHideDeleteBar()
        }
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "/Tree Photo ScrapBook/"
        )
        // withContext checks for cancellation, so cancelling loadJob stops the work at the next
        // switch between dispatchers.
        loadJob = GlobalScope.launch {
            var files = arrayOf<File>()
            // List and sort the files off the main thread, newest first
            withContext(Dispatchers.IO) {
                // files is assigned only when listFiles returns non-null; a missing folder, a null
                // result or an empty array all lead to the empty state.
                if ((!folder.exists()) || folder.listFiles(PhotoManager.ScrapbookFileFilter())
                        ?.apply { files = this }.isNullOrEmpty()
                ) {
                    showEmptyState(View.GONE)
                } else {
                    // Pairwise swap sort by lastModified, descending, so files[0] is the newest;
                    // its cost grows with the square of the file count.
                    for (i in files.indices) {
                        for (j in i + 1 until files.size) {
                            if (files[i].lastModified() < files[j].lastModified()) {
                                val t = files[i]
                                files[i] = files[j]
                                files[j] = t
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Checked again on the main thread, where the missing-folder case hides the
                // recycler with GONE while an empty listing uses INVISIBLE.
                if (!folder.exists()) {
                    showEmptyState(View.GONE)
                    return@withContext
                }
                if (files.isEmpty()) {
                    showEmptyState(
                        View.INVISIBLE
                    )
                    return@withContext
                }
                // Uses the device's default locale, so header text and day comparisons follow that
                // locale's month names.
                var dayFormat = SimpleDateFormat("dd MMM yyyy")
                // Rows are grouped by the formatted day string, not by raw timestamps, so two
                // files on the same calendar day share one header.
                var groupTime = files[0].lastModified()
                items.add(
                    CreationPhotoModel(
                        dayFormat.format(Date(groupTime)),
                        "",
                        true,
                        false
                    )
                )
                // Example: files from 12 Mar, 12 Mar and 10 Mar give header 12 Mar, photo, photo,
                // header 10 Mar, photo; the first file always takes the else branch because
                // groupTime starts as its own time.
                for (file in files) {
                    if (dayFormat.format(Date(groupTime)) != dayFormat.format(Date(file.lastModified()))) {
                        groupTime = file.lastModified()
                        items.add(
                            CreationPhotoModel(
                                dayFormat.format(Date(groupTime)),
                                "",
                                true,
                                false
                            )
                        )
                        items.add(
                            CreationPhotoModel(
                                dayFormat.format(Date(groupTime)),
                                file.absolutePath,
                                false,
                                false
                            )
                        )
                    } else {
                        items.add(
                            CreationPhotoModel(
                                dayFormat.format(Date(file.lastModified())),
                                file.absolutePath,
                                false,
                                false
                            )
                        )
                    }
                }

                if (items.size <= 0) {
                    showEmptyState(View.INVISIBLE)
                } else {
                    try {
                        requireView().findViewById<ConstraintLayout>(ViewIds.noImagesLayout).visibility = View.GONE
                        progressLayout.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                    // A fresh adapter and layout manager are created on every load rather than
                    // updating the existing ones.
                    setupAdapter()
                }
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        CustomDialogFragment(
            object : CustomDialogFragment.DeleteListener {
                override fun dismiss() {
                }

                override fun onDelete() {
                    // Filled by PhotoManager.deletePhoto; an empty list after the loop decides the
                    // direct-reload path below.
                    val urisToDelete = ArrayList<Uri>()

                    for (item in items) {
                        if (item.isDeletable && !item.isHeader) {
                            PhotoManager.deletePhoto(
                                activity,
                                item.path,
                                urisToDelete
                            )
                            // A scan request is sent per deleted path, and a failure is only
                            // printed so the loop goes on with the remaining items.
                            try {
                                activity!!.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(File(item.path))
                                    )
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // With nothing left to confirm, selection is closed and the grid rebuilt at
                    // once; otherwise reloading waits for the permission result.
                    if (urisToDelete.isEmpty()) {
                        exitSelectionMode()
                        loadData()
                    } else {
                        PhotoManager.requestDeletePermission(
                            requireActivity(), urisToDelete
                        )
                    }
                }

            },
            R.drawable.ic_delete_button,
            "DELETE",
            "CANCEL",
            "DELETE",
            "Are you sure want to remove?"
        ).show(parentFragmentManager, "dialog")
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("ScrapbookCreationFragment", "onActivityResult: " + requestCode)
        // 1313 is the request code onImageClick passes when opening ViewImagePagerActivity.
        when (requestCode) {
            1313 -> {
                Log.d("ScrapbookCreationFragment", "onActivityResult: if " + " " + requestCode)
                try {
                    Log.d("ScrapbookCreationFragment", "onActivityResult: " + needReload)
                    // The flag is cleared before reloading, so one setNeedReload(true) causes at
                    // most one reload.
                    if (needReload) {
                        needReload = false
                        loadData()
                    }
                } catch (e: Exception) {
                }
            }

            5656 -> {
                // Clears the bottom space left from selection mode before the grid is rebuilt.
                recyclerView.setPadding(
                    0, 0, 0, 0
                )
                loadData()
            }
        }

    }

    private fun setupAdapter() {
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 2 takes one of the three columns and any other type fills the row, so
                // headers sit alone and photos lay out three to a row.
                return if (adapter.getItemViewType(position) == 2) 1 else 3
            }
        }
          // If setting the layout manager throws, the method returns and no adapter is attached.
          try {
            recyclerView.layoutManager = gridLayoutManager

        } catch (e: Exception) {
              return
        }
              adapter = ScrapbookCreationAdapter(
            this,
            items,
            object : ScrapbookCreationAdapter.OnImageClickListener {
                override fun onSelectionStarted() {
                    selectionMode = true
                    // The !! throws if the fragment's view is already gone when selection starts.
                    val bar = view?.findViewById<ConstraintLayout>(ViewIds.cst_delete)!!

                    bar.visibility = View.VISIBLE

                    // Deferred until the bar has a measured height: it is moved below its place by
                    // that height, then animated up the same distance, while the recycler gets
                    // bottom padding of half that height.
                    bar.post {
                        bar.translationY = bar.height.toFloat()

                        recyclerView.setPadding(
                            0, 0, 0, bar.height / 2
                        )
                        bar.animate()
                            .translationYBy(-bar.height.toFloat())
                            .setDuration(500)
                            .start()
                    }
                }

                override fun onImageClick(path: String) {
                    val intent = Intent(activity, ViewImagePagerActivity::class.java)
                    intent.putExtra("image_path", path)
                    intent.putExtra("isScrapbook", true)
                    // The result comes back through onActivityResult under code 1313.
                    startActivityForResult(intent, 1313)
                }
            })
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this fragment and outlives
         * any single one; setNeedReload is the only writer besides the reset in onActivityResult.
         */
        private var needReload = false

        fun setNeedReload(needToReload: Boolean) {
            needReload = needToReload
        }
    }
}
