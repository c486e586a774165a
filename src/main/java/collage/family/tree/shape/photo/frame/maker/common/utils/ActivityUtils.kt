package collage.family.tree.shape.photo.frame.maker.common.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

/** Runs the action on each click of the view. */
fun setOnClickAction(view: View, action: () -> Unit) {
    view.setOnClickListener { action() }
}

/** Starts the activity class, with the bundle as its extras when there is one. */
fun startActivityWithBundle(activity: Activity, cls: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(activity, cls)
    bundle?.let { intent.putExtras(it) }
    activity.startActivity(intent)
}
