/*
 * Lists the saved tree collages grouped by day, lets the user select and delete them, and opens
 * one in the pager viewer. loadData reads the paths off the main thread and fills items with
 * headers and files. setupAdapter then builds a fresh CreationAdapter over that list. The
 * adapter's selection callback turns on selectionMode and shows the delete bar, and
 * handleBackPress and loadData turn both off again. Deletion ends either in a reload or in a
 * permission request, and results come back through onActivityResult.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.CreationAdapter
import app.model.CreationPhotoModel
import app.photo.storage.PhotoManager
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.ViewImagePagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Page 0 of My Creations: the saved tree collages, the twin of ScrapbookCreationFragment. */
class TreeCollageCreationFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressLayout: ConstraintLayout
    private lateinit var noImagesLayout: ConstraintLayout
    private lateinit var deleteBar: ConstraintLayout
    /**
     * Shared with the adapter, which marks items as deletable. loadData clears and refills it in
     * place.
     */
    private val items = ArrayList<CreationPhotoModel>()
    private var adapter: CreationAdapter? = null
    /**
     * True from the adapter's onSelectionStarted until a back press or a reload.
     */
    private var selectionMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tree_collage_creation, container, false)
        recyclerView = view.findViewById(R.id.recyclerCreation)
        progressLayout = view.findViewById(R.id.progress_lay)
        noImagesLayout = view.findViewById(R.id.noImagesLayout)
        deleteBar = view.findViewById(R.id.cst_delete)
        view.findViewById<View>(R.id.txt_delete).setOnClickListener {
            // Only non-header items marked deletable count. With none, a toast is shown and no
            // dialog opens.
            if (items.any { it.isDeletable && !it.isHeader }) showDeleteConfirmDialog()
            else Toast.makeText(activity, "Select images to delete", Toast.LENGTH_SHORT).show()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    /** Returns false when selection mode was active and has just been left, true otherwise. */
    fun handleBackPress(): Boolean {
        if (!selectionMode) return true
        selectionMode = false
        adapter?.clearSelection()
        deleteBar.visibility = View.GONE
        recyclerView.setPadding(0, 0, 0, 0)
        return false
    }

    /** Lists the collage folder newest first and groups the files under their day. */
    private fun loadData() {
        items.clear()
        selectionMode = false
        deleteBar.visibility = View.GONE
        noImagesLayout.visibility = View.GONE
        progressLayout.visibility = View.VISIBLE
        GlobalScope.launch {
            val paths = withContext(Dispatchers.IO) { PhotoManager.listSavedPhotos(false) }
            withContext(Dispatchers.Main) {
                // Skips the list update if the fragment's view was destroyed while the files were
                // being read.
                if (view == null) return@withContext
                val dayFormat = SimpleDateFormat("dd MMM yyyy")
                for (path in paths) {
                    val day = dayFormat.format(Date(File(path).lastModified()))
                    // A header is added whenever the day differs from the last item's day. A day
                    // therefore gets a single header only while its files are adjacent in paths.
                    // For files of days A, A, B, the list becomes header A, file, file, header B,
                    // file.
                    if (items.isEmpty() || items.last().date != day) items.add(CreationPhotoModel(day, "", true, false))
                    items.add(CreationPhotoModel(day, path, false, false))
                }
                progressLayout.visibility = View.GONE
                noImagesLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                recyclerView.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
                setupAdapter()
            }
        }
    }

    private fun setupAdapter() {
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 2 takes one of the three columns, and any other type fills the whole row.
            // adapter is assigned a few lines below, before the grid lays out.
            override fun getSpanSize(position: Int): Int = if (adapter!!.getItemViewType(position) == 2) 1 else 3
        }
        recyclerView.layoutManager = gridLayoutManager
        adapter = CreationAdapter(this, items, object : CreationAdapter.CreationListener {
            override fun onSelectionStarted() {
                selectionMode = true
                deleteBar.visibility = View.VISIBLE
                // Posted so the bar has been laid out and its height is known. The list then gets
                // half that height as bottom padding so the bar does not hide the last row.
                deleteBar.post { recyclerView.setPadding(0, 0, 0, deleteBar.height / 2) }
            }

            override fun onImageClick(path: String) {
                val intent = Intent(activity, ViewImagePagerActivity::class.java)
                intent.putExtra("image_path", path)
                intent.putExtra("isScrapbook", false)
                startActivityForResult(intent, 1313)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun showDeleteConfirmDialog() {
        CustomDialogFragment(object : CustomDialogFragment.DeleteListener {
            override fun dismiss() {
            }

            override fun onDelete() {
                val urisToDelete = ArrayList<Uri>()
                for (item in items) {
                    // deletePhoto receives urisToDelete and may add to it. Whatever the list holds
                    // after the loop decides the next step.
                    if (item.isDeletable && !item.isHeader) PhotoManager.deletePhoto(activity, item.path, urisToDelete)
                }
                // Nothing is left to confirm, so selection mode is left and the folder is read
                // again.
                if (urisToDelete.isEmpty()) {
                    handleBackPress()
                    loadData()
                } else {
                    PhotoManager.requestDeletePermission(requireActivity(), urisToDelete)
                }
            }
        }, R.drawable.ic_delete_button, "DELETE", "CANCEL", "DELETE", "Are you sure want to remove?").show(parentFragmentManager, "dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The viewer's result triggers a reload only when the shared reloadPending flag is
            // set. The flag is cleared first, so one set causes one reload.
            1313 -> if (reloadPending) {
                reloadPending = false
                loadData()
            }
            // Reloads whatever resultCode says, after removing the padding the delete bar added.
            5656 -> {
                recyclerView.setPadding(0, 0, 0, 0)
                loadData()
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance of this fragment shares it and it outlives
         * them.
         */
        var reloadPending = false
    }
}
