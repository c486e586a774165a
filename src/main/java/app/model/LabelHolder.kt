/*
 * Mutable holder for one optional TextView, null until assigned.
 */
package app.model

import android.widget.TextView

class LabelHolder {
    var label: TextView? = null
}
