/*
 * Lists font asset paths and draws each row's text in its own font, colouring the current font
 * magenta and the rest black. The highlight follows the font name held in selectedFont.
 * selectedPosition only says which old row to rebind when a tap moves the choice. The tapped font
 * name goes to the listener.
 */
package app.collage.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.ViewIds
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class FontAdapter(
    context: Context,
    selectedFont: String,
    fonts: ArrayList<String>,
    listener: OnFontSelectedListener,
    selectedPosition: Int
) :
    RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
    var context: Context

    var fonts: ArrayList<String>
    var selectedFont: String

    var listener: OnFontSelectedListener
    /**
     * This must start as the index of selectedFont in fonts. Otherwise the first change does not
     * rebind the previously highlighted row, and that row stays magenta until it is rebound for
     * another reason.
     */
    var selectedPosition: Int


    interface OnFontSelectedListener {
        fun onFontSelected(font: String)
    }

    init {
        this.context = context
        this.selectedFont = selectedFont
        this.fonts = fonts
        this.listener = listener
        this.selectedPosition = selectedPosition
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        // Rows are compared by font name, so duplicate entries are highlighted together.
        if (selectedFont.equals(fonts.get(position))) {
            holder.fontText.setTextColor(Color.MAGENTA)
        } else {
            holder.fontText.setTextColor(Color.BLACK)
        }
        // The font string is used as an asset path, and a new Typeface is created on every bind. A
        // missing asset makes createFromAsset throw.
        holder.fontText.typeface = Typeface.createFromAsset(context.assets, fonts.get(position))

        holder.fontText.setOnClickListener{
            if (!selectedFont.equals(fonts.get(position))) {
                listener.onFontSelected(fonts.get(position))
                notifyItemChanged(position)
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                selectedFont = fonts.get(position)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.rv_font_item, parent, false)
        return FontViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }


    class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var fontText: TextView = view.findViewById(ViewIds.txtFonts)

    }


}
