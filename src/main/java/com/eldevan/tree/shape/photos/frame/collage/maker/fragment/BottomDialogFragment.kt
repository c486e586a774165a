package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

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

/**
 * listener is passed to every BackgroundAdapter this sheet creates.
 */
class BottomDialogFragment(val listener: BackgroundAdapter.BackgroundSelectListener) : BottomSheetDialogFragment() {
    var recyclerView: RecyclerView? = null
    var items: ArrayList<String>? = null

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
        // Must run after bindViews, because initRecyclerView dereferences recyclerView with !!.
        initRecyclerView()
    }

    fun initRecyclerView() {
        recyclerView!!.layoutManager = GridLayoutManager(
            context, 3
        )
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // items must be set before the view is created. A null value throws here.
        Log.d("BottomSheetDialog", "initAction: " + items!!.size)
        val adapter =
            BackgroundAdapter(context!!, items!!, listener)
        recyclerView!!.adapter = adapter
    }

    fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
    }
}
