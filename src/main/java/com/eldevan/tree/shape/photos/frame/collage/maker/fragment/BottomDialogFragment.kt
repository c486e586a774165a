/*
 * Shows background choices in a bottom sheet as a three-column grid and reports a pick to
 * listener. The caller sets items before showing the sheet; the list is saved with the instance
 * state and read back in onCreate. onAttach falls back to the host as listener when none was
 * given. onViewCreated binds the list view first and then builds the BackgroundAdapter.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.eldevan.tree.shape.photos.frame.collage.maker.R

import app.collage.adapter.BackgroundAdapter

class BottomDialogFragment(var listener: BackgroundAdapter.BackgroundSelectListener?) : BottomSheetDialogFragment() {
    var recyclerView: RecyclerView? = null
    /**
     * Must be non-null by the time the view is created, or initRecyclerView throws on items!!.
     */
    var items: ArrayList<String>? = null

    /**
     * For the framework's re-creation (rotation, process restore): the listener is then the host
     * (the screen that shows this sheet passes itself), and the items come back from the saved state.
     */
    constructor() : this(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener passed to the constructor takes priority; a host that does not implement the
        // interface leaves listener null.
        if (listener == null) listener = context as? BackgroundAdapter.BackgroundSelectListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, the items the caller set are kept unchanged.
        if (savedInstanceState != null) items = savedInstanceState.getStringArrayList("items")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("items", items)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_bottom_sheet_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initRecyclerView()
    }

    fun initRecyclerView() {
        // Needs bindViews to have run first, since recyclerView is assigned only there.
        recyclerView!!.layoutManager = GridLayoutManager(
            context, 3
        )
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        Log.d("BottomSheetDialog", "initAction: " + items!!.size)
        val adapter =
            BackgroundAdapter(context!!, items!!, listener)
        recyclerView!!.adapter = adapter
    }

    fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
    }
}
