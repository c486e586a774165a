/*
 * Runs a single-photo editor that starts from the bitmap in TreeFramesActivity.mEditableBitmap and
 * hands an edited bitmap back through that same field when Done is pressed. A row of tools decides
 * which control is on show: the effect strip, or the brightness, blur or sharpness slider. Rotate
 * and flip act on the displayed image at once. Effects are attached to the ImageView as a color
 * filter, while the sliders rebuild the picture from currentBitmap by replaying brightness, blur,
 * the stored rotation angle and the flip flag. A gallery pick replaces both source bitmaps and
 * resets every setting, and hasEdits decides whether Back asks before discarding.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.eldevan.tree.shape.photos.frame.collage.maker.fragment.CustomDialogFragment

import app.collage.adapter.ColorFilterAdapter
import app.filter.ColorFilters
import app.filter.ConvolutionFilter
import app.photo.storage.SocialShare

import com.vasu.image.video.pickrandom.galleryapp.VasuImagePicker

/**
 * Also acts as the click listener for every tool row and both toolbar buttons. The editor is only
 * set up when both storage permissions are granted.
 */
class EditImageActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Blur radius last set on the blur slider, from 0 to 25. At 0 the slider re-renders skip
     * blurring, because ScriptIntrinsicBlur only accepts radii above 0.
     */
    var blurRadius: Int = 0

    /**
     * Running angle in degrees, always 0, 90, 180 or 270 after the rotate handler's wrap. The
     * slider re-renders replay it on top of the unrotated currentBitmap.
     */
    var rotation: Int = 0
    /**
     * Null until setupEditor builds it, which is why the gallery and reset handlers check for null
     * before using it.
     */
    var effectsAdapter: ColorFilterAdapter? = null

    /**
     * Set by any rotate, flip, slider release, gallery pick or non-zero effect, and cleared only
     * by Reset. While it is true, Back shows the discard dialog instead of leaving.
     */
    var hasEdits: Boolean = false

    /**
     * Position in colorFilters of the effect on show. Done bakes this entry into the result, so it
     * must stay below colorFilters.size.
     */
    var effectIndex: Int = 0

    /**
     * Read once when the activity object is built, so TreeFramesActivity.mEditableBitmap must be
     * set before this activity starts. Reset shows this bitmap again.
     */
    var originalBitmap: Bitmap? = TreeFramesActivity.mEditableBitmap
    /**
     * Filled in setupEditor. Entry 0 is ColorFilters.identity(), the entry that Reset and a new
     * gallery pick return to.
     */
    val colorFilters: ArrayList<ColorMatrixColorFilter> = ArrayList<ColorMatrixColorFilter>()


    /**
     * Mutable copy used as the base of every slider re-render, so brightness, blur and sharpness
     * start from unedited pixels rather than stacking on the screen image. The !! throws if
     * mEditableBitmap is null when the activity is constructed.
     */
    var currentBitmap: Bitmap = TreeFramesActivity.mEditableBitmap!!.copy(originalBitmap!!.config, true)

    /**
     * Multiplier for the red, green and blue channels. 1.0 leaves colours unchanged and matches
     * brightness slider progress 5.
     */
    var brightness: Float = 1.0f
    /**
     * False after an odd number of flips. When it is false, the slider re-renders mirror their
     * result and the rotate handler counts a turn as 270.
     */
    var isOriginalOrientation: Boolean = true



    /**
     * Builds a 3 by 3 kernel with value at the centre and -2 at the four edge neighbours, so the
     * weights add up to value − 8, the same number set as divisor. Example: value 10 gives weights
     * summing to 2 and a divisor of 2. The filtering itself is done by
     * ConvolutionFilter.applyKernel.
     */
    fun sharpenBitmap(bitmap: Bitmap?, value: Double): Bitmap {
        // Sharpen kernel
        val sharpenKernel: Array<DoubleArray?> = arrayOf<DoubleArray?>(
            doubleArrayOf(0.0, -2.0, 0.0),
            doubleArrayOf(-2.0, value, -2.0),
            doubleArrayOf(0.0, -2.0, 0.0)
        )

        // Create a ConvolutionFilter object and set the kernel and the divisor
        val filter: ConvolutionFilter = ConvolutionFilter(3)
        filter.setKernel(sharpenKernel)
        filter.divisor = (value - 8.0)

        // Apply the filter to the input bitmap
        return ConvolutionFilter.applyKernel(bitmap, filter)
    }

    /**
     * Reads every pixel as packed ARGB ints and writes them into a new ARGB_8888 bitmap, so the
     * result has that config whatever the source's config was. The copy needs width times height
     * ints; a 700 by 700 image takes 490,000.
     */
    private fun copyToArgbBitmap(source: Bitmap): Bitmap {
        val pixels = IntArray(source.width * source.height)
        source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
        val argbBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        argbBitmap.setPixels(pixels, 0, argbBitmap.width, 0, 0, argbBitmap.width, argbBitmap.height)
        return argbBitmap
    }


    /**
     * Blurs a new bitmap and leaves the input untouched. The source is first converted to
     * ARGB_8888 to match the U8_4 element, and if that conversion throws, the original bitmap is
     * used as is. blurRadius must be above 0 and at most 25 for ScriptIntrinsicBlur, which is why
     * callers skip this at slider 0 and cap the slider at 25.
     */
    @SuppressLint("NewApi")
    fun blurBitmap(bitmap: Bitmap, blurRadius: Int): Bitmap {
        var bitmap = bitmap
        try {
            bitmap = copyToArgbBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The output has the same size as the input so the two allocations line up for forEach.
        val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // A RenderScript context is created on each call and destroyed once the pixels are back in
        // blurredBitmap.
        val renderScript = RenderScript.create(this)


        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createFromBitmap(renderScript, blurredBitmap)

        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        scriptIntrinsicBlur.setInput(input)
        scriptIntrinsicBlur.setRadius(blurRadius.toFloat())
        scriptIntrinsicBlur.forEach(output)

        // The copy back must come before destroy, which tears down the context the allocations
        // belong to.
        output.copyTo(blurredBitmap)
        renderScript.destroy()

        return blurredBitmap
    }

    /**
     * Mirrors left to right by scaling x by -1 around the horizontal centre, so the size stays the
     * same. Throws if given null.
     */
    private fun flipHorizontally(originalBitmap: Bitmap?): Bitmap {
        val matrix = Matrix()
        matrix.postScale(-1f, 1f, originalBitmap!!.getWidth() / 2f, originalBitmap.getHeight() / 2f)
        return Bitmap.createBitmap(
            originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true
        )
    }

    /**
     * Ignores any other request code and a null data Intent. While the picked image loads, the
     * main image is hidden, the progress bar is shown and Done is disabled, so the old bitmap
     * cannot be returned mid-load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 103 matches the one passed to the picker via imagePicker.setRequestCode(103).
        if (requestCode == 103 && data != null) {
            findViewById<ImageView?>(R.id.imgMain)!!.setVisibility(View.INVISIBLE)
            findViewById<View?>(R.id.progressBar)!!.setVisibility(View.VISIBLE)
            findViewById<View?>(R.id.imgBtnDone)!!.setEnabled(false)
            Log.e("Image", "onActivityResult: " + data.getStringExtra("EXTRA_SELECTED_URI"))
            // The picker returns the image as a URI string in EXTRA_SELECTED_URI. override(700,
            // 700) asks Glide for a decode sized for 700 by 700. disallowHardwareConfig keeps the
            // bitmap in software memory, because hardware bitmaps cannot be read by getPixels or
            // drawn into a software Canvas, as blur, brightness and Done need.
            Glide.with(this).asBitmap().load(Uri.parse(data.getStringExtra("EXTRA_SELECTED_URI")))
                .override(700, 700).disallowHardwareConfig().into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Log.e("asasasa", "onResourceReady: " + resource)
                        hasEdits = true
                        // Both fields now refer to the same loaded bitmap, so Reset and the slider
                        // re-renders start from the picked image.
                        originalBitmap = resource
                        currentBitmap = resource

                        findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(originalBitmap)
                        if (effectsAdapter != null) {
                            effectsAdapter!!.updateBitmap(originalBitmap!!)
                        }
                        if (effectsAdapter != null) {
                            effectsAdapter!!.notifyDataSetChanged()
                        }
                        // Clears every setting, as the Reset tool does, so the old rotation, flip,
                        // blur and brightness are not replayed onto the new picture.
                        isOriginalOrientation = true
                        effectIndex = 0
                        rotation = 0
                        blurRadius = 0
                        brightness = 1.0f

                        if (effectsAdapter != null) {
                            effectsAdapter!!.resetSelection()
                        }
                        // effectIndex is 0 at this point, so this puts the identity entry back on
                        // the ImageView.
                        findViewById<ImageView?>(R.id.imgMain)!!.setColorFilter(colorFilters!!.get(effectIndex))
                        findViewById<RecyclerView?>(R.id.recyclerEffects)!!.scrollToPosition(0)
                        // Progress 5 is the brightness slider position for 1.0, since 0.5 + 5 / 10
                        // = 1.0.
                        findViewById<SeekBar?>(R.id.seekbarBrightness)!!.setProgress(5)
                        findViewById<SeekBar?>(R.id.seekbarBlur)!!.setProgress(0)

                        findViewById<ImageView?>(R.id.imgMain)!!.setVisibility(View.VISIBLE)
                        findViewById<View?>(R.id.progressBar)!!.setVisibility(View.GONE)
                        findViewById<ImageButton?>(R.id.imgBtnDone)!!.setEnabled(true)

                        Log.e("asasasa", "onLoadCleared: success")
                    }

                    // A pick that fails to load leaves the previous image on show and Done usable.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        findViewById<ImageView?>(R.id.imgMain)!!.setVisibility(View.VISIBLE)
                        findViewById<View?>(R.id.progressBar)!!.setVisibility(View.GONE)
                        findViewById<ImageButton?>(R.id.imgBtnDone)!!.setEnabled(true)
                    }

                    // Glide calls this when the request is cleared. The image stays hidden and the
                    // progress bar visible until a new load finishes.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        findViewById<ImageView?>(R.id.imgMain)!!.setVisibility(View.INVISIBLE)
                        findViewById<View?>(R.id.progressBar)!!.setVisibility(View.VISIBLE)
                        Log.e("asasasa", "onLoadCleared: failure")
                    }
                })
        }
    }


    /**
     * With no edits, Back leaves at once. Otherwise a CustomDialogFragment asks first, and only
     * its onDelete callback finishes the activity. It finishes without a result, so
     * mEditableBitmap keeps its old value.
     */
    override fun onBackPressed() {
        if (hasEdits) {
            CustomDialogFragment(object : CustomDialogFragment.DeleteListener {
                override fun onDelete() {
                    finish()
                }

                // Cancelling keeps the editor open with all its edits.
                override fun dismiss() {
                }
            },R.drawable.ic_save_button,"DISCARD","CANCEL","DISCARD","If you discard work will unsaved").show(supportFragmentManager, "dialog")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Click listener for the tool items and the toolbar buttons
     */
    override fun onClick(v: View) {
        // Each tool branch hides the panels it does not use, so after a tool click at most one of
        // the three slider rows or the effect strip is visible.
        when (v.getId()) {
            R.id.imgBtnBack -> onBackPressed()

            // The ImageView's color filter is applied only while drawing and is not in the
            // drawable's pixels. Done therefore redraws the shown bitmap through
            // colorFilters[effectIndex] to bake the effect in. Rotation, flip, blur, brightness
            // and sharpness are already in the shown bitmap.
            R.id.imgBtnDone -> {
                // Step 1: Get the bitmap from ImageView's drawable
                val drawable: Drawable = findViewById<ImageView?>(R.id.imgMain)!!.getDrawable()
                val bitmap: Bitmap = drawable.toBitmap()

                // Step 2: Create a new bitmap with the same dimensions for the result
                val finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())

                // Step 3: Create a Canvas to draw on the new bitmap
                val canvas = Canvas(finalBitmap)

                // Step 4: Create a Paint object and apply the color filter
                val paint = Paint()
                paint.setColorFilter(colorFilters.get(effectIndex))

                // Step 5: Draw the bitmap onto the canvas with the paint (which includes the filter)
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
                // The edited bitmap is stored in the shared static field before the activity
                // finishes with result code 101.
                TreeFramesActivity.mEditableBitmap = finalBitmap
                setResult(101)
                finish()
            }

            R.id.llBlur -> {
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.VISIBLE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)
            }

            R.id.llBrightness -> {
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.VISIBLE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)
            }

            R.id.llEffects -> {
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.VISIBLE)
            }


            // Flips whatever bitmap is on show, slider edits included, and toggles the flag so
            // later slider re-renders mirror their output to match.
            R.id.llFlip -> {
                hasEdits = true
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)

                isOriginalOrientation = !isOriginalOrientation
                val drawable: Drawable = findViewById<ImageView?>(R.id.imgMain)!!.getDrawable()
                val bitmap: Bitmap = flipHorizontally(drawable.toBitmap())
                findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(bitmap)
            }

            R.id.llGallery -> {
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)
                // Opens a single-image picker. Its result arrives in onActivityResult under
                // request code 103, and nothing in the editor changes until then.
                val imagePicker: VasuImagePicker.Builder = VasuImagePicker.ActivityBuilder(this)
                imagePicker.setFolderMode(true)
                imagePicker.setFolderTitle("Album")
                imagePicker.setMultipleMode(false)
                imagePicker.setImageCount(1)
                imagePicker.setMaxSize(10)
                imagePicker.setBackgroundColor("#ffffff")
                imagePicker.setToolbarColor("#000016")
                imagePicker.setStatusBarColor("#000016")
                imagePicker.setToolbarTextColor("#ffffff")
                imagePicker.setToolbarIconColor("#ffffff")
                imagePicker.setAlwaysShowDoneButton(true)
                imagePicker.setRequestCode(103)
                imagePicker.setKeepScreenOn(true)
                imagePicker.start()


            }


            // Clearing hasEdits lets Back leave without the dialog. The original bitmap is shown
            // again; after a gallery pick, that is the picked image rather than the one the
            // activity started with.
            R.id.llReset -> {
                hasEdits = false
                findViewById<ImageView?>(R.id.imgMain)!!.setColorFilter(colorFilters.get(0))
                findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(originalBitmap)
                isOriginalOrientation = true
                rotation = 0
                blurRadius = 0
                brightness = 1.0f
                effectIndex = 0

                if (effectsAdapter != null) {
                    effectsAdapter!!.resetSelection()
                }

                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.scrollToPosition(0)
                findViewById<SeekBar?>(R.id.seekbarBrightness)!!.setProgress(5)
                findViewById<SeekBar?>(R.id.seekbarBlur)!!.setProgress(0)


                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)
            }

            R.id.llRotate -> {
                hasEdits = true
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.GONE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)


                // The running angle is stored so the slider re-renders, which start from the
                // unrotated currentBitmap, can rotate by the same total. They flip after rotating,
                // so once flipped a turn counts as 270 (a mirrored 90). It wraps back below 360.
                rotation = rotation + if (isOriginalOrientation) 90 else 270
                // The shown image always turns by a fixed 90 degrees clockwise; only the stored
                // angle depends on the flag.
                val drawable: Drawable = findViewById<ImageView?>(R.id.imgMain)!!.getDrawable()
                val bitmap: Bitmap = rotateBitmap(drawable.toBitmap(), 90f)
                findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(bitmap)
                // Example: with the image flipped and rotation at 0, two turns give 270 and then
                // 540, which wraps to 180. A single subtraction is enough, because the largest sum
                // is 270 + 270.
                if (rotation >= 360) {
                    rotation = rotation - 360
                }
            }

            R.id.llSharpness -> {
                findViewById<LinearLayout?>(R.id.llSeekBlur)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekBrightness)!!.setVisibility(View.GONE)
                findViewById<LinearLayout?>(R.id.llSeekSharpness)!!.setVisibility(View.VISIBLE)
                findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setVisibility(View.GONE)
            }
        }
        // Runs for every click. imgBtnBack and imgBtnDone are not in the tool list, so clicking
        // either one dims all eight tools.
        highlightSelectedTool(v.getId())
    }


    /**
     * setContentView must come first, because every later step looks views up by id. Without both
     * storage permissions, the editor is not built and the user is sent to HomeActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        SocialShare.setLightStatusBar(this)
        if ((ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            setupClickListeners()
            setupEditor()

            // Starts with the effects tool at full opacity and the other tools dimmed.
            highlightSelectedTool(R.id.llEffects)
        }
    }

    /**
     * Checks the permissions again on every resume, so a grant withdrawn while the activity was in
     * the background also sends the user to HomeActivity.
     */
    public override fun onResume() {
        if ((ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
        super.onResume()
    }

    /**
     * All eight tool rows and both toolbar buttons share onClick, which tells them apart by view
     * id.
     */
    private fun setupClickListeners() {
        findViewById<LinearLayout?>(R.id.llGallery)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llReset)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llEffects)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llRotate)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llFlip)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llBrightness)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llBlur)!!.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.llSharpness)!!.setOnClickListener(this)


        findViewById<ImageButton?>(R.id.imgBtnBack)!!.setOnClickListener(this)
        findViewById<ImageButton?>(R.id.imgBtnDone)!!.setOnClickListener(this)
    }

    /**
     * Order matters here: colorFilters is filled before the adapter receives it and before any
     * handler indexes it with effectIndex.
     */
    private fun setupEditor() {
        findViewById<View?>(R.id.progressBar)!!.setVisibility(View.GONE)
        findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(originalBitmap)


        // Add different color filters
        colorFilters!!.add(ColorFilters.identity())
        colorFilters!!.add(ColorFilters.grayscale())
        colorFilters!!.add(ColorFilters.desaturated())
        colorFilters!!.add(ColorFilters.threshold())
        colorFilters!!.add(ColorFilters.overexposed())
        colorFilters!!.add(ColorFilters.dimmed())
        colorFilters!!.add(ColorFilters.boosted())
        colorFilters!!.add(ColorFilters.punchy())
        colorFilters!!.add(ColorFilters.inverted())
        colorFilters!!.add(ColorFilters.cleared())
        colorFilters!!.add(ColorFilters.sepia())
        colorFilters!!.add(ColorFilters.negativeSepia())

        colorFilters!!.add(ColorFilters.warmth())
        colorFilters!!.add(ColorFilters.silhouette())
        colorFilters!!.add(ColorFilters.highContrast())
        colorFilters!!.add(ColorFilters.brighten())

        colorFilters!!.add(ColorFilters.vivid())
        colorFilters!!.add(ColorFilters.retro())
        colorFilters!!.add(ColorFilters.fade())
        colorFilters!!.add(ColorFilters.cool())

        colorFilters!!.add(ColorFilters.softLight())
        colorFilters!!.add(ColorFilters.muted())
        colorFilters!!.add(ColorFilters.faded())


        // Set up RecyclerView
        findViewById<RecyclerView?>(R.id.recyclerEffects)!!
            .setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))

        effectsAdapter =
            ColorFilterAdapter(
                this,
                originalBitmap,
                colorFilters,
                object : ColorFilterAdapter.OnFilterSelectedListener {
                    // Choosing entry 0 does not set hasEdits, but it never clears it either. The
                    // filter is only attached to the ImageView; its pixels are changed when Done
                    // runs.
                    override fun onFilterSelected(filterIndex: Int) {
                        if (filterIndex != 0) {
                            hasEdits = true
                        }
                        effectIndex = filterIndex
                        findViewById<ImageView?>(R.id.imgMain)!!
                            .setColorFilter(colorFilters!!.get(filterIndex))
                    }
                })
        findViewById<RecyclerView?>(R.id.recyclerEffects)!!.setAdapter(effectsAdapter)


        // Progress 5 maps to brightness 1.0 in the handler below, and the maximum of 100 maps to
        // 10.5.
        findViewById<SeekBar?>(R.id.seekbarBrightness)!!.setProgress(5)

        findViewById<SeekBar?>(R.id.seekbarBrightness)!!.setMax(100)

        findViewById<SeekBar?>(R.id.seekbarBrightness)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Progress p gives a multiplier of 0.5 + p / 10, so 0 gives 0.5 and 15 gives 2.0.
                // The picture is rebuilt from currentBitmap in this order: brightness, blur if the
                // radius is above 0, the stored rotation, then the mirror when flipped. Each stage
                // reads the previous stage's result back from the ImageView's drawable.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    hasEdits = true
                    brightness = 0.5f + seekBar!!.getProgress().toFloat() / 10.0f

                    findViewById<ImageView?>(R.id.imgMain)!!
                        .setImageBitmap(
                            applyBrightnessFilter(
                                currentBitmap,
                                0.5f + seekBar.getProgress().toFloat() / 10.0f, 0.0f
                            )
                        )

                    // Skipped at radius 0, which ScriptIntrinsicBlur rejects.
                    if (blurRadius != 0) {
                        findViewById<ImageView?>(R.id.imgMain)!!
                            .setImageBitmap(
                                blurBitmap(
                                    findViewById<ImageView?>(R.id.imgMain)!!.getDrawable().toBitmap(),
                                    blurRadius
                                )
                            )
                        findViewById<ImageView?>(R.id.imgMain)!!.invalidate()
                    }
                    val rotatedImage = rotateBitmap(
                        findViewById<ImageView?>(R.id.imgMain)!!.getDrawable().toBitmap(),
                        rotation.toFloat()
                    )
                    val finalImage =
                        (if (isOriginalOrientation) rotatedImage else flipHorizontally(
                            rotatedImage
                        ))
                    findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(finalImage)
                }
            })

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        findViewById<SeekBar?>(R.id.seekbarBlur)!!.setMax(25)
        findViewById<SeekBar?>(R.id.seekbarBlur)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Kept current while dragging, so a later brightness release can replay the
                    // blur.
                    blurRadius = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Replays the same stored settings as the brightness slider, but in a different
                // order depending on the radius.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    hasEdits = true
                    findViewById<ImageView?>(R.id.imgMain)!!.setDrawingCacheEnabled(true)

                    // At 0 no blur is applied: rotate, mirror if flipped, then apply the stored
                    // brightness.
                    if (seekBar!!.getProgress() == 0) {
                        val rotatedImage =
                            rotateBitmap(currentBitmap, rotation.toFloat())
                        val finalImage =
                            (if (isOriginalOrientation) rotatedImage else flipHorizontally(
                                rotatedImage
                            ))
                        val bitmap =
                            applyBrightnessFilter(finalImage, brightness, 0.0f)
                        findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(bitmap)
                    } else {
                        // Otherwise brightness comes first, then the stored rotation, then the
                        // blur at the slider's radius, and the mirror last.
                        blurRadius = seekBar.getProgress()
                        findViewById<ImageView?>(R.id.imgMain)!!
                            .setImageBitmap(
                                applyBrightnessFilter(
                                    currentBitmap,
                                    brightness,
                                    0.0f
                                )
                            )

                        val bitmap = blurBitmap(rotateBitmap(
                            findViewById<ImageView?>(R.id.imgMain)!!.getDrawable().toBitmap(),
                            rotation.toFloat()
                        ), seekBar.getProgress())

                        val finalImage = if (!isOriginalOrientation) flipHorizontally(bitmap) else bitmap
                        findViewById<ImageView?>(R.id.imgMain)!!.setImageBitmap(finalImage)
                        findViewById<ImageView?>(R.id.imgMain)!!.invalidate()
                    }
                }
            })


        // The sharpness formula in the handler below is worked out for progress 0 to 100.
        findViewById<SeekBar?>(R.id.seekbarSharpness)!!.setMax(100)
        findViewById<SeekBar?>(R.id.seekbarSharpness)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    hasEdits = true
                    // This sharpens currentBitmap alone, so any rotation, flip, blur or brightness
                    // already on screen is replaced by the sharpened unrotated image. The centre
                    // weight must stay above 8 for a positive divisor: progress 0 gives 210 (the
                    // neighbours weigh about -0.01, next to no change) and 100 gives 10 (-1).
                    findViewById<ImageView?>(R.id.imgMain)!!
                        .setImageBitmap(
                            sharpenBitmap(
                                currentBitmap,
                                8.0 + 202.0 / (seekBar!!.getProgress() + 1)
                            )
                        )
                }
            })
    }


    /**
     * Rotates clockwise by degrees, and createBitmap sizes the result to the rotated bounds, so 90
     * and 270 swap width and height. Throws if given null.
     */
    fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)

        return Bitmap.createBitmap(
            bitmap!!, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
        )
    }

    /**
     * The matching tool is drawn at full opacity and the rest at half. An id that is not in the
     * list leaves every tool dimmed.
     */
    private fun highlightSelectedTool(selectedId: Int) {
        val toolIds = intArrayOf(
            R.id.llGallery,
            R.id.llReset,
            R.id.llEffects,
            R.id.llRotate,
            R.id.llFlip,
            R.id.llBrightness,
            R.id.llBlur,
            R.id.llSharpness
        )

        for (id in toolIds) {
            if (id == selectedId) {
                findViewById<LinearLayout?>(id)!!.setAlpha(1.0f)
            } else {
                findViewById<LinearLayout?>(id)!!.setAlpha(0.5f)
            }
        }
    }

    /**
     * Builds a 4 by 5 color matrix that multiplies each of red, green and blue by brightness, then
     * adds contrast as an offset, and copies alpha unchanged. Every caller here passes contrast 0,
     * so only the scaling applies. Example: brightness 1.5 turns a red of 100 into 150, and a red
     * of 200 into 300, which is clamped to 255.
     */
    fun applyBrightnessFilter(bitmap: Bitmap, brightness: Float, contrast: Float): Bitmap {
        val brightnessAndContrastMatrix = ColorMatrix(
            floatArrayOf(
                brightness,
                0f,
                0f,
                0f,
                contrast,
                0f,
                brightness,
                0f,
                0f,
                contrast,
                0f,
                0f,
                brightness,
                0f,
                contrast,
                0f,
                0f,
                0f,
                1f,
                0f
            )
        )

        // The result is a new bitmap of the same size and config; the input is only read from.
        val finalBitmap: Bitmap =
            Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())
        val canvas = Canvas(finalBitmap)
        val paint = Paint()
        paint.setColorFilter(ColorMatrixColorFilter(brightnessAndContrastMatrix))
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return finalBitmap
    }
}
