/*
 * Runs an editor screen for a text sticker. It holds an EditText, a grid of fonts and a row of
 * colours, and each choice is applied to the text straight away. Constructor arguments seed the
 * fields, and onCreate replaces them from saved state. onViewCreated sets the context field, works
 * out textColor and fontPath, and then builds the font grid and colour palette, which both need
 * that field and the inflated view. Font, palette and picker callbacks write fontPath, textColor
 * and selectedColor, which onDoneClick reads before passing the trimmed text on to the
 * OnDoneEditListener and leaving through the activity's back press.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.ScrapbookActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.StickerTextListener
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.TextStickerListener
import com.eldevan.tree.shape.photos.frame.collage.maker.activity.TreeFramesActivity
import app.resource.ids.ViewIds
import app.collage.adapter.FontAdapter
import app.collage.adapter.SelectedColorAdapter
import com.eldevan.tree.shape.photos.frame.collage.maker.utils.GridSpacingItemDecoration
import app.util.selection.SelectionState
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * typeface is a font asset path such as "fonts/1.ttf". An initialColor of 0 is shown as black.
 * hasBorder is never changed here and goes back to the listener as it came in.
 */
class TextStickerFragment(
    private var text: String,
    private var typeface: String,
    private var initialColor: Int,
    private var hasBorder: Boolean,
    private var doneListener: OnDoneEditListener?
) : Fragment() {
    /**
     * For the framework's re-creation (rotation, process restore): onCreate takes the values back
     * from the saved state, and onAttach gives the listener that the host's editor gives.
     */
    constructor() : this("", "fonts/1.ttf", 0, false, null)

    /**
     * Position of fontPath within fontPaths, handed to FontAdapter. It stays 0 when the path is
     * not in the list.
     */
    private var selectedFontIndex = 0
    /**
     * Shadows the Fragment's own context. It is set only in onViewCreated, so setupFontList and
     * setupColorPalette must run after that assignment.
     */
    private var context: Context? = null
    private var colorAdapter: SelectedColorAdapter? = null
    /**
     * Kept as a field so onDestroyView and onDestroy can dismiss a dialog that is still open.
     */
    private var colorPickerDialog: ColorPickerDialog? = null
    private val fontPaths = ArrayList<String>()
    private val colors = ArrayList<Int>()
    /**
     * Used to find the matching palette entry. textColor, not this field, is what is reported on
     * done.
     */
    private var selectedColor: Int = initialColor
    /**
     * Stays at this default unless onViewCreated gets non-empty text, so a new sticker starts in
     * this font whatever typeface was passed.
     */
    private var fontPath: String = "fonts/1.ttf"
    private var textColor: Int = Color.BLACK

    // Interface for text done callback

    interface OnDoneEditListener {
        fun onEditDone(text: String, typeface: String, textColor: Int, hasBorder: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (doneListener == null) {
            // Any host that is not a ScrapbookActivity must be a TreeFramesActivity, or the cast
            // throws ClassCastException.
            doneListener = if (context is ScrapbookActivity) StickerTextListener(context) else TextStickerListener(context as TreeFramesActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Keys match onSaveInstanceState. The !! throws if a restored bundle lacks them.
            text = savedInstanceState.getString("text")!!
            typeface = savedInstanceState.getString("typeface")!!
            initialColor = savedInstanceState.getInt("initialColor")
            hasBorder = savedInstanceState.getBoolean("hasBorder")
            selectedColor = initialColor
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("text", text)
        outState.putString("typeface", typeface)
        outState.putInt("initialColor", initialColor)
        outState.putBoolean("hasBorder", hasBorder)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_text_sticker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the picker before the view goes, since its callback calls requireView to recolour
        // the EditText.
        colorPickerDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        colorPickerDialog?.dismiss()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.context = getContext()
        // Maps the 0 sentinel to black. For example, initialColor 0 gives Color.BLACK and
        // 0xFFFF0000 gives red.
        if (this.initialColor == 0) {
            this.textColor = Color.BLACK
        } else {
            this.textColor = this.initialColor
        }
        // Existing text means the screen is editing a sticker, so its colour and font are applied.
        // Empty text keeps the defaults.
        if (this.text.isNotEmpty()) {
            view.findViewById<EditText>(ViewIds.edtStickerText).setText(this.text)
            this.selectedColor = this.initialColor
            this.fontPath = this.typeface
            view.findViewById<EditText>(ViewIds.edtStickerText).setTextColor(this.textColor)
        }
        view.findViewById<FrameLayout>(ViewIds.mainFrame)
            .setOnClickListener { onMainFrameClick(it) }
        val editText = view.findViewById<EditText>(ViewIds.edtStickerText)
        val assetsObj = this.context!!.assets
        // Throws if fontPath names no asset under the app's assets.
        val typeface = Typeface.createFromAsset(assetsObj, this.fontPath)
        editText.setTypeface(typeface)
        // Both setup calls use the context field set above and the view that was already inflated.
        this.setupFontList()
        this.setupColorPalette()
        view.findViewById<EditText>(ViewIds.edtStickerText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                public override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                    // Only warns. It shows a toast on every change once the length reaches 150,
                    // for example when the 150th character is typed and again on each later
                    // change.
                    if (charSequence!!.length >= 150) {
                        Toast.makeText(getContext(), "Unable to add more text", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        view.findViewById<ImageButton>(ViewIds.imgBtnBack).setOnClickListener { onBackClick(it) }
        view.findViewById<ImageButton>(ViewIds.imgBtnDone)
            .setOnClickListener { onDoneClick(it) }
        view.findViewById<ImageView>(ViewIds.imgColorPicker)
            .setOnClickListener { onColorPickerClick(it) }
    }

    fun setupFontList() {
        val fontLoaderContext: Context? = this.context
        // Asset file names are prefixed with "fonts/" so they have the same form as fontPath and
        // the matching loop below can compare them.
        val assets = fontLoaderContext!!.assets.list("fonts")
        for (fileName in assets!!) {
            this.fontPaths.add("fonts/$fileName")
        }
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerFontStyle)
        val layoutManager = GridLayoutManager(fontLoaderContext, 3)
        recyclerView.setLayoutManager(layoutManager)
        // Three columns, matching the GridLayoutManager. With densityDpi 480, pxToDp(18) gives 18
        // / (480 / 160) = 6.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, pxToDp(
                    18.0f,
                    fontLoaderContext
                ).toInt(), true
            )
        )
        var index = 0
        // If a path appears more than once, the last match wins.
        for (fontPath in this.fontPaths) {
            if (this.fontPath == fontPath) {
                this.selectedFontIndex = index
            }
            index++
        }
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.adapter = FontAdapter(
            this.context!!,
            this.fontPath,
            this.fontPaths,
            object : FontAdapter.OnFontSelectedListener {
                // Only the preview and fontPath change. Nothing reaches the listener until done.
                override fun onFontSelected(path: String) {
                    this@TextStickerFragment.fontPath = path
                    view?.findViewById<EditText>(ViewIds.edtStickerText)?.typeface =
                        Typeface.createFromAsset(this@TextStickerFragment.context!!.assets, path)
                }
            },
            this.selectedFontIndex
        )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onMainFrameClick(view: View) {
    }

    private fun onDoneClick(view: View) {
        val editText = requireView().findViewById<EditText>(ViewIds.edtStickerText)
        val enteredText = editText.text.toString()
        // Whitespace-only input is rejected. Otherwise the trimmed text is sent, so "  hi "
        // arrives as "hi".
        if (enteredText.trim().isEmpty()) {
            Toast.makeText(this.context, "Enter text", Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboardForResult(requireActivity())
            // doneListener must be non-null by now, either from the constructor or from onAttach,
            // or the !! throws.
            this.doneListener!!.onEditDone(enteredText.trim(), this.fontPath, this.textColor, this.hasBorder)
            Log.d("TAG", "onViewCreatedTExt: " + editText.text)
            requireActivity().onBackPressed()
        }
    }

    private fun onColorPickerClick(view: View) {
        hideKeyboard(requireActivity())
        // Opens on the current textColor, with the alpha slider shown and presets turned off.
        colorPickerDialog = ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_PRESETS).setAllowPresets(false)
            .setDialogId(0).setShowAlphaSlider(true).setColor(textColor).create()
        this.colorPickerDialog!!.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                requireView().findViewById<EditText>(ViewIds.edtStickerText).setTextColor(color)
                SelectionState.setColor(color)
                SelectionState.setSelectedColor(color)
                textColor = color
                selectedColor = color
                // A picked colour is custom, so the palette's highlight and the shared index are
                // cleared, with -1 meaning no palette entry.
                colorAdapter!!.setSelectedColor(0)
                SelectionState.setIndex(-1)
                colorAdapter!!.clearSelection()
            }

            override fun onDialogDismissed(dialogId: Int) {
            }
        })
        this.colorPickerDialog!!.show(parentFragmentManager, "ColorPicker")
    }

    fun setupColorPalette() {
        val ctx: Context? = this.context
        // The default is black for any entry in the colours array that cannot be read as a colour.
        val ar = ctx!!.resources.obtainTypedArray(R.array.colors)
        val itemCount = ar.length()
        for (i in 0 until itemCount) {
            this.colors.add(ar.getColor(i, Color.BLACK))
        }
        var selectedIndex = -1
        // Finds the palette entry equal to selectedColor. The last match wins, and the value stays
        // -1 when none matches, as with a colour from the picker.
        for (i in this.colors.indices) {
            if (this.selectedColor == this.colors[i]) {
                selectedIndex = i
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerColor)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                ctx, LinearLayoutManager.HORIZONTAL, false
            )
        )
        this.colorAdapter = SelectedColorAdapter(
            this.colors,
            selectedColor,
            ctx,
            object : SelectedColorAdapter.SelectedColorListener {
                // Same updates as the picker, but SelectionState is left alone here.
                override fun onColorSelected(color: Int, index: Int) {
                    textColor = color
                    selectedColor = color
                    requireView().findViewById<EditText>(ViewIds.edtStickerText).setTextColor(color)
                }
            },
            selectedIndex
        )
        recyclerView.adapter = this.colorAdapter
    }

    fun pxToDp(f: Float, context: Context): Float {
        // Divides by densityDpi / 160. For example, 18 at 320 dpi gives 18 / 2 = 9.
        return f / (context.resources.displayMetrics.densityDpi.toFloat() / 160.0f)
    }


    fun hideKeyboard(activity: Activity?) {
        val inputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var currentFocus = activity.currentFocus
        // When nothing has focus, a new View is used so there is still a view to take a window
        // token from.
        if (currentFocus == null) {
            currentFocus = View(activity)
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    fun hideKeyboardForResult(activity: Activity): Boolean {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var currentFocus = activity.currentFocus
        if (currentFocus == null) {
            currentFocus = View(activity)
        }
        // Returns what hideSoftInputFromWindow reports. onDoneClick ignores the value.
        return inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}
