/*
 * Builds the exit confirmation dialog from constructor values. onCreateView inflates the layout
 * and puts the AppUtils background behind it when one is set. It then fills the icon, title,
 * message and both button labels, and routes each button to the matching listener method with this
 * fragment, so the host decides whether to dismiss or leave. The listener also hears the dialog's
 * dismissal through onDismiss. When isSubscribed is false, a native ad is loaded into the ad
 * frame.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.ads.AdManager
import com.solvetor.animation.maker.video.effect.myadslibrary.common.AppUtils

/**
 * Asks whether to leave, over the blurred home background; a non-subscriber also sees an ad.
 */
class ExitDialogFragment(
    private val isSubscribed: Boolean,
    private val title: String,
    private val message: String,
    private val positive: String,
    private val negative: String,
    @DrawableRes private val icon: Int,
    private val listener: ExitDialogListener
) : DialogFragment() {

    /**
     * The click callbacks receive the fragment so the host can dismiss it, and onDismiss is called
     * after super.onDismiss has run.
     */
    interface ExitDialogListener {
        fun onPositiveClick(exitDialog: ExitDialogFragment?)
        fun onNegativeClick(exitDialog: ExitDialogFragment?)
        fun onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_exit, container, false)
        // With no background set in AppUtils, the layout's own background stays.
        AppUtils.background?.let { view.background = it }
        view.findViewById<ImageView>(R.id.imgExitIcon)!!.setImageResource(icon)
        view.findViewById<TextView>(R.id.txtExitTitle)!!.text = title
        view.findViewById<TextView>(R.id.txtExitMessage)!!.text = message
        val yes = view.findViewById<Button>(R.id.btnExitYes)!!
        yes.text = positive
        yes.setOnClickListener { listener.onPositiveClick(this) }
        val no = view.findViewById<Button>(R.id.btnExitNo)!!
        no.text = negative
        no.setOnClickListener { listener.onNegativeClick(this) }
        if (!isSubscribed) {
            // The load callback is empty, so nothing here reacts to the ad loading or not.
            AdManager.loadNativeAd(requireActivity(), view.findViewById<FrameLayout>(R.id.flExitAd)!!) {}
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }
}
