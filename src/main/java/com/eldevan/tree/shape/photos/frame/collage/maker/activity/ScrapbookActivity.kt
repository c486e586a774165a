/*
 * Turns the photos in EditorState.photos into touchable CardView cards on a FrameLayout page that
 * onRatioSelected fits into the free area. The option strip switches between the ratio list, the
 * colour list, a background sheet, StickerActivity and the text editor. Setup waits for the first
 * layout: the page is sized to 1:1 first, and only then are cards placed, because card size and
 * offsets are read from the page's layout params. Choices come back through the listener callbacks
 * and onActivityResult, and save renders the page plus the sticker layer into one JPEG.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.BackgroundAdapter
import app.collage.adapter.ColorAdapter
import app.collage.adapter.ImageOptionAdapter
import app.collage.adapter.RatioAdapter
import app.model.CardHolder
import app.model.OptionModel
import app.resource.ids.ViewIds
import app.session.EditorState
import app.sticker.text.model.CustomTextSticker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.BottomDialogFragment
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TextStickerFragment
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.telvifen.collage.CardTouchListener
import com.telvifen.collage.CardView
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.io.FileOutputStream

/**
 * The free collage editor: the photos picked in the gallery (EditorState.photos) become cards that
 * are dragged, pinched and turned on a page of a chosen ratio, colour or background, with stickers
 * and texts on top. Save writes the page into Pictures/Tree Photo ScrapBook and opens it.
 */
class ScrapbookActivity : AppCompatActivity(), CardTouchListener.Callback,
    ImageOptionAdapter.OnOptionClickListener, RatioAdapter.OnRatioClickListener,
    ColorAdapter.ColorSelectListener, BackgroundAdapter.BackgroundSelectListener {

    /**
     * Holds one CardHolder per placed card. Each holder gets its photo's width-to-height ratio
     * once the bitmap arrives.
     */
    private val cards = ArrayList<CardHolder>()
    /**
     * The page is sized only through its layoutParams, by onRatioSelected. addCards reads those
     * params and save draws the page.
     */
    private lateinit var page: FrameLayout
    private lateinit var stickerView: StickerView
    private var backgroundDialog: BottomDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scrapbook)
        page = findViewById(R.id.collageContainer)
        stickerView = findViewById(ViewIds.stickerView)
        findViewById<View>(R.id.imgScrapBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.txtScrapSave).setOnClickListener { save() }
        // The option ids 0 to 4 are the cases onOptionSelected switches on, so they must stay in
        // step with it.
        showList(R.id.recyclerOption, ImageOptionAdapter(this, arrayListOf(
            OptionModel(0, R.drawable.ic_sb_ratio, "Ratio"),
            OptionModel(1, R.drawable.ic_sb_color, "Color"),
            OptionModel(2, R.drawable.ic_sb_background, "Background"),
            OptionModel(3, R.drawable.ic_sb_sticker, "Sticker"),
            OptionModel(4, R.drawable.ic_sb_text, "Text")), this))
        // Each entry is a "w:h" string that onRatioSelected splits at the colon.
        showList(R.id.recyclerViewRatio, RatioAdapter(this, arrayListOf("1:1", "4:5", "3:4", "9:16", "4:3", "16:9"), this))
        // Slot 0 is the colour picker; the palette follows.
        val colors = arrayListOf(Color.TRANSPARENT)
        // A palette entry that holds no colour falls back to white. The TypedArray is recycled
        // once it has been read.
        val palette = resources.obtainTypedArray(R.array.colors)
        for (i in 0 until palette.length()) colors.add(palette.getColor(i, Color.WHITE))
        palette.recycle()
        showList(R.id.recyclerViewBackground, ColorAdapter(colors, this, this, Color.WHITE, true, 1))
        // A double tap on a text sticker reopens the text editor with that sticker, so it is
        // edited in place.
        stickerView.setOnStickerOperationListener(TextDoubleTapListener(::showTextEditor))
        // post runs after the first layout, when collageArea has its real size. onRatioSelected
        // must run before addCards, or the cards would be sized from the layout's own params.
        findViewById<View>(R.id.collageArea).post {
            onRatioSelected("1:1")
            addCards()
        }
    }

    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }

    /** One card per picked photo, spread over the page; each takes its photo's proportions. */
    private fun addCards() {
        // Cards start at two fifths of the page's shorter side, e.g. a 1000x800 page gives 320.
        val size = minOf(page.layoutParams.width, page.layoutParams.height) * 2 / 5
        for ((i, photo) in EditorState.photos.withIndex()) {
            val card = CardView(this)
            val holder = CardHolder(card)
            cards.add(holder)
            findViewById<FrameLayout>(R.id.collage).addView(card, FrameLayout.LayoutParams(size, size))
            // Cards fill a 3x3 grid of start positions: column i % 3 at 0, half or all of the free
            // width. With width 1000 and size 400 the x offsets are 0, 300 and 600. The row index
            // wraps every 9 photos.
            card.translationX = (i % 3) * (page.layoutParams.width - size) / 2f
            card.translationY = (i / 3 % 3) * (page.layoutParams.height - size) / 2f
            // CustomTarget(size, size) has Glide decode no larger than the card, not at the
            // photo's full size.
            Glide.with(this).asBitmap().load(photo.imagePath).into(object : CustomTarget<Bitmap>(size, size) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    holder.ratio = resource.width.toFloat() / resource.height
                    card.setImageBitmap(resource)
                    // The width stays at size and the height follows the photo. A 4000x3000 photo
                    // has ratio 1.333, so a 320 card becomes 240 high.
                    card.layoutParams.height = (size / holder.ratio).toInt()
                    card.requestLayout()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    override fun onCardTouched(view: View) {
        // The touched card moves to the top of its parent's drawing order, so it draws above the
        // other cards.
        view.bringToFront()
    }

    override fun onOptionSelected(option: OptionModel?) {
        // At most one list is open at a time. Option 0 opens ratios and option 1 opens colours,
        // while every other option closes both.
        toggle(R.id.recyclerViewRatio, option!!.id == 0)
        toggle(R.id.recyclerViewBackground, option.id == 1)
        when (option.id) {
            2 -> {
                backgroundDialog = BottomDialogFragment(this)
                backgroundDialog!!.items = ArrayList(assets.list("backgrounds")!!.map { "file:///android_asset/backgrounds/$it" })
                backgroundDialog!!.show(supportFragmentManager, "background")
            }
            // onActivityResult recognises the returned sticker by result code 1010 and reads it
            // from the "sticker" extra.
            3 -> startActivityForResult(Intent(this, StickerActivity::class.java), 1010)
            4 -> showTextEditor(null)
        }
    }

    private fun toggle(id: Int, open: Boolean) {
        val view = findViewById<View>(id)
        // Opening a list that is already visible closes it instead, and any call with open false
        // hides the list.
        view.visibility = if (open && view.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /** A new text, or the given one to edit: TextStickerFragment hands it to StickerTextListener. */
    private fun showTextEditor(sticker: CustomTextSticker?) {
        // A new text starts empty, in fonts/1.ttf and with colour 0. An edit passes the sticker's
        // own text, font and colour plus true.
        val editor = TextStickerFragment(sticker?.text ?: "", sticker?.getFontName() ?: "fonts/1.ttf",
            sticker?.getTextColor() ?: 0, sticker != null, StickerTextListener(this))
        supportFragmentManager.beginTransaction().add(R.id.frameTextFragment, editor).addToBackStack(null).commit()
    }

    /** Fits the page into the free area at the chosen "w:h" ratio. */
    override fun onRatioSelected(option: String?) {
        val area = findViewById<View>(R.id.collageArea)
        val width = area.width - area.paddingLeft - area.paddingRight
        val height = area.height - area.paddingTop - area.paddingBottom
        val ratio = option!!.substringBefore(':').toFloat() / option.substringAfter(':').toFloat()
        // The page takes the largest size of ratio w/h that fits the area. For a 1000x1400 area at
        // 9:16, 1000/0.5625 = 1777 exceeds 1400, so the page is 787x1400. At 16:9 it is 1000x562.
        page.layoutParams.width = if (width / ratio > height) (height * ratio).toInt() else width
        page.layoutParams.height = if (width / ratio > height) height else (width / ratio).toInt()
        page.requestLayout()
    }

    override fun onColorSelected(color: Int) {
        // The transparent entry in slot 0 stands for the picker, and any other colour is applied
        // directly.
        if (color != Color.TRANSPARENT) {
            setPageColor(color)
            return
        }
        // The picker opens on white, with no presets and no alpha slider.
        val picker = ColorPickerDialog.newBuilder().setDialogType(1).setAllowPresets(false)
            .setShowAlphaSlider(false).setColor(Color.WHITE).create()
        picker.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) = setPageColor(color)
            override fun onDialogDismissed(dialogId: Int) {}
        })
        picker.show(supportFragmentManager, "ColorPicker")
    }

    private fun setPageColor(color: Int) {
        // Any background picture Glide put into the background view is cleared before the colour
        // is set. Picking a background later loads over it again.
        Glide.with(this).clear(findViewById<ImageView>(R.id.imgScrapBackground))
        page.setBackgroundColor(color)
    }

    override fun onBackgroundSelected(background: String) {
        Glide.with(this).load(background).into(findViewById<ImageView>(R.id.imgScrapBackground))
        // Found by its tag, so a sheet the framework re-created after a turn closes as well.
        (supportFragmentManager.findFragmentByTag("background") as? BottomDialogFragment)?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1010 carries a sticker; all other results are ignored.
        if (resultCode != 1010) return
        Glide.with(this).load(data!!.getStringExtra("sticker")).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                stickerView.addSticker(DrawableSticker(resource))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Draws the page into a JPEG in the scrapbook folder and opens it in ViewImageActivity. */
    private fun save() {
        // The bitmap is created at the page's laid-out size, so it matches what the user sees.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The stickers go on without the selected one's frame.
        stickerView.visibility = View.INVISIBLE
        page.draw(canvas)
        stickerView.visibility = View.VISIBLE
        canvas.drawBitmap(stickerView.createBitmap(), 0f, 0f, null)
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tree Photo ScrapBook")
        folder.mkdirs()
        // The millisecond timestamp gives each save a new file name.
        val file = File(folder, "ScrapBook_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws. Quality 100 is the highest JPEG setting.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The media scan makes gallery apps list the new file.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
        // The saved path travels to ViewImageActivity under the "image_path" extra.
        startActivity(Intent(this, ViewImageActivity::class.java).putExtra("image_path", file.absolutePath))
    }
}
