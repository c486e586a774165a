/*
 * Builds a confirm dialog from the icon and texts passed to the constructor and reports which
 * button was pressed through DeleteListener. The caller creates it with a listener and calls show.
 * Each button first dismisses the fragment and then calls the listener, so the listener runs while
 * the dialog is already closing.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R

/**
 * A confirm dialog: icon, title, message, a negative and a positive button. The positive button
 * calls onDelete, the negative one dismiss; either closes the dialog.
 */
class CustomDialogFragment(
    private val listener: DeleteListener,
    private val icon: Int,
    private val title: String,
    private val negative: String,
    private val positive: String,
    private val message: String
) : DialogFragment() {

    /**
     * There is one callback per button. The names come from the delete use, but any confirm action
     * can go in onDelete.
     */
    interface DeleteListener {
        fun onDelete()
        fun dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.custom_dialog_fragment, container, false)
        view.findViewById<ImageView>(R.id.iv_dialog_logo).setImageResource(icon)
        view.findViewById<TextView>(R.id.txtTitle).text = title
        view.findViewById<TextView>(R.id.txtMessage).text = message
        val negativeButton = view.findViewById<Button>(R.id.btnNagative)
        negativeButton.text = negative
        // Closing before notifying means a listener that reloads a list or opens another dialog
        // does so with this one already gone.
        negativeButton.setOnClickListener {
            dismiss()
            listener.dismiss()
        }
        val positiveButton = view.findViewById<Button>(R.id.btnPositive)
        positiveButton.text = positive
        positiveButton.setOnClickListener {
            dismiss()
            listener.onDelete()
        }
        return view
    }
}
