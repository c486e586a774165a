package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.adapter.ResourceFrameAdapter
import app.session.EditorState
import app.session.ResourceIds
import app.sticker.text.model.CustomTextSticker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.TextStickerFragment
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * The tree-frame editor. The photos picked in the gallery sit one per slot of
 * EditorState.parameterCache (margins and size in percent of the frame's width, rotation in degrees;
 * the slot's shape_image masks its photo) over the frame: EditorState.frameImage, or a
 * built-in frame of ResourceIds (set N holds the thumbnails for N photos, set 50 + N the layouts;
 * position 5 of the strip opens more frames from the server). A tap on a photo edits it; text and
 * stickers go onto the sticker view, where a double tap reopens a text; Save writes the picture
 * into the tree-collage folder.
 */
class TreeFramesActivity : AppCompatActivity(), ResourceFrameAdapter.OnFrameSelectedListener {

    companion object {
        var mEditableBitmap: Bitmap? = null
    }

    val photos = ArrayList(EditorState.photos)
    val bitmaps = arrayOfNulls<Bitmap>(photos.size)
    lateinit var frameListAdapter: ResourceFrameAdapter
    var frameLayouts: IntArray? = null
    private val slotViews = ArrayList<ImageView>()
    private var frameWidth = 0f
    private var frameHeight = 0f
    private var editIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tree_frames)
        frameLayouts = ResourceIds::class.java.getField("resIdSet${photos.size + 50}").get(null) as IntArray
        frameListAdapter = ResourceFrameAdapter(this, ResourceIds::class.java.getField("resIdSet${photos.size}").get(null) as IntArray, this)
        frameListAdapter.selectedPosition = 6
        val frameList = findViewById<RecyclerView>(R.id.recyclerFrames)
        frameList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        frameList.adapter = frameListAdapter
        findViewById<View>(R.id.imgBtnBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnSaveCollage).setOnClickListener { saveCollage() }
        findViewById<View>(R.id.btnAddText).setOnClickListener { showTextEditor(null) }
        findViewById<StickerView>(R.id.sticker_view).setOnStickerOperationListener(TextDoubleTapListener(::showTextEditor))
        findViewById<View>(R.id.btnAddSticker).setOnClickListener {
            startActivityForResult(Intent(this, StickerActivity::class.java), 1010)
        }
        val counter = Ref.IntRef()
        photos.forEachIndexed { index, photo ->
            Glide.with(this).asBitmap().load(photo.imagePath).override(1000).disallowHardwareConfig()
                .into(BitmapLoadTarget(counter, this, index))
        }
    }

    /** A new text, or the given one to edit in place: TextStickerFragment hands it to TextStickerListener. */
    private fun showTextEditor(sticker: CustomTextSticker?) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TextStickerFragment(sticker?.text ?: "", sticker?.getFontName() ?: "fonts/1.ttf",
                sticker?.getTextColor() ?: Color.BLACK, sticker != null, TextStickerListener(this)))
            .addToBackStack(null).commit()
    }

    /** Back from more frames: the strip's gift slot opens them again. */
    override fun onResume() {
        super.onResume()
        frameListAdapter.pendingPosition = 0
    }

    fun onBitmapsLoaded() {
        applyFrame(frameLayouts!![0])
    }

    override fun onFrameSelected(position: Int) {
        if (position == 5) {
            EditorState.rewardListener = CategorySelectListener(this)
            EditorState.finishOnReward = true
            EditorState.isGiftMode = false
            startActivity(Intent(this, ViewFrameActivity::class.java))
        } else {
            EditorState.frameImage = null
            applyFrame(frameLayouts!![position])
        }
    }

    /** Shows the frame layout [layout] (with the server frame image when one is chosen) and the photos in their slots. */
    fun applyFrame(layout: Int) {
        val container = findViewById<FrameLayout>(R.id.frame_container)
        container.removeAllViews()
        slotViews.clear()
        val frame = layoutInflater.inflate(layout, container, false) as ImageView
        container.addView(frame)
        if (EditorState.frameImage == null) placeSlots()
        else Glide.with(this).asBitmap().load(EditorState.frameImage).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                frame.setImageBitmap(resource)
                frameWidth = resource.width.toFloat()
                frameHeight = resource.height.toFloat()
                placeSlots()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Sizes the picture to the frame image's shape within the screen and adds one view per slot. */
    private fun placeSlots() {
        val area = findViewById<View>(R.id.frame_area)
        area.doOnLayout {
            val surface = findViewById<View>(R.id.sticker_view)
            val width = area.width - area.paddingLeft - area.paddingRight
            val height = area.height - area.paddingTop - area.paddingBottom
            if (frameWidth == 0f) frameWidth = width.toFloat()
            if (frameHeight == 0f) frameHeight = height.toFloat()
            val unit = minOf(width / frameWidth, height / frameHeight)
            surface.layoutParams = (surface.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = (frameWidth * unit).toInt()
                this.height = (frameHeight * unit).toInt()
            }
            val percent = frameWidth * unit / 100f
            val container = findViewById<FrameLayout>(R.id.frame_container)
            EditorState.parameterCache.forEachIndexed { i, slot ->
                val view = ImageView(this)
                val params = FrameLayout.LayoutParams((slot.width * percent).toInt(), (slot.height * percent).toInt())
                params.leftMargin = (slot.left_margin * percent).toInt()
                params.topMargin = (slot.top_margin * percent).toInt()
                view.rotation = slot.rotate
                view.setOnClickListener {
                    // A slot whose photo failed to load has nothing to edit.
                    if (bitmaps[i] == null) return@setOnClickListener
                    editIndex = i
                    mEditableBitmap = bitmaps[i]
                    startActivityForResult(Intent(this, EditImageActivity::class.java), 101)
                }
                container.addView(view, params)
                slotViews.add(view)
                showSlot(i)
            }
        }
    }

    /** Puts photo [i] into its slot, cut to the slot's shape when the shape image loads. */
    private fun showSlot(i: Int) {
        val view = slotViews.getOrNull(i) ?: return
        val photo = bitmaps.getOrNull(i) ?: return
        Glide.with(this).asBitmap().load(EditorState.parameterCache[i].shapeImage).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                view.scaleType = ImageView.ScaleType.FIT_XY
                view.setImageBitmap(maskPhoto(photo, resource))
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageBitmap(photo)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun maskPhoto(photo: Bitmap, shape: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(shape.width, shape.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(shape, 0f, 0f, null)
        val scale = maxOf(shape.width / photo.width.toFloat(), shape.height / photo.height.toFloat())
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((shape.width - photo.width * scale) / 2, (shape.height - photo.height * scale) / 2)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(photo, matrix, paint)
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101) {
            bitmaps[editIndex] = mEditableBitmap
            showSlot(editIndex)
        } else if (resultCode == 1010 && !data?.getStringExtra("sticker").isNullOrEmpty()) {
            Glide.with(this).load(data!!.getStringExtra("sticker")).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<StickerView>(R.id.sticker_view).addSticker(DrawableSticker(resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /** Writes the framed photos with their texts and stickers into the tree-collage folder and opens the saved picture. */
    private fun saveCollage() {
        val bitmap = findViewById<StickerView>(R.id.sticker_view).createBitmap()
        val folder = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}${File.separator}Tree Photo Collage/")
        folder.mkdirs()
        val file = File(folder, "TreeCollage_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, MediaScanListener())
        startActivity(Intent(this, ViewImageActivity::class.java).putExtra("image_path", file.absolutePath))
    }
}
