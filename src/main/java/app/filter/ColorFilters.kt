/*
 * Builds ColorMatrixColorFilter presets by chaining small ColorMatrix pieces into one matrix. The
 * pieces are saturation, per-channel scale with offset, contrast, luminance grey, sepia and
 * invert. Offsets are in 0..255 channel units, and channel results outside that range are clamped
 * when the filter is applied. Each public function builds a fresh filter on every call.
 */
package app.filter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

/** The photo editor's colour filters, one 4x5 colour matrix each; identity() leaves a photo as it is. */
object ColorFilters {
    /**
     * These are the Rec. 601 luma weights and they sum to 1, so grey(1f, 0f) keeps a pixel's
     * brightness.
     */
    private const val LR = 0.299f
    private const val LG = 0.587f
    private const val LB = 0.114f

    private fun filter(vararg matrices: ColorMatrix): ColorMatrixColorFilter {
        val result = ColorMatrix()
        // postConcat applies each later matrix after the earlier ones, so the order of the
        // arguments matters. With no arguments the result stays the identity.
        for (m in matrices) result.postConcat(m)
        return ColorMatrixColorFilter(result)
    }

    private fun saturation(s: Float) = ColorMatrix().apply { setSaturation(s) }

    /** Scales the colour channels by r, g, b and adds offset to each. */
    private fun scale(r: Float, g: Float, b: Float, offset: Float = 0f) = ColorMatrix(
        floatArrayOf(r, 0f, 0f, 0f, offset, 0f, g, 0f, 0f, offset, 0f, 0f, b, 0f, offset, 0f, 0f, 0f, 1f, 0f)
    )

    /** Contrast c around the middle grey. */
    private fun contrast(c: Float) = scale(c, c, c, 128f * (1f - c))

    /** Grey by luminance, times k, plus offset. */
    private fun grey(k: Float, offset: Float) = ColorMatrix(
        floatArrayOf(LR * k, LG * k, LB * k, 0f, offset, LR * k, LG * k, LB * k, 0f, offset, LR * k, LG * k, LB * k, 0f, offset, 0f, 0f, 0f, 1f, 0f)
    )

    private fun sepiaMatrix() = ColorMatrix(
        floatArrayOf(0.393f, 0.769f, 0.189f, 0f, 0f, 0.349f, 0.686f, 0.168f, 0f, 0f, 0.272f, 0.534f, 0.131f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)
    )

    /**
     * Maps each channel c to 255 - c, e.g. 200 becomes 55.
     */
    private fun invert() = scale(-1f, -1f, -1f, 255f)

    fun identity() = filter()
    fun grayscale() = filter(saturation(0f))
    fun desaturated() = filter(saturation(0.5f))
    /**
     * Luma times 255 minus 32640 makes a hard cut at 128. Luma 129 gives 255 (white) and luma 127
     * gives -255, which clamps to black.
     */
    fun threshold() = filter(grey(255f, -128f * 255f))
    fun overexposed() = filter(scale(1.6f, 1.6f, 1.6f, 20f))
    fun dimmed() = filter(scale(0.6f, 0.6f, 0.6f))
    fun boosted() = filter(saturation(1.8f))
    fun punchy() = filter(saturation(1.4f), contrast(1.3f))
    fun inverted() = filter(invert())
    fun cleared() = filter(scale(1.1f, 1.1f, 1.1f, 30f))
    fun sepia() = filter(sepiaMatrix())
    /**
     * The photo is inverted first and then sepia-toned, because filter() applies the matrices in
     * argument order.
     */
    fun negativeSepia() = filter(invert(), sepiaMatrix())
    fun warmth() = filter(scale(1.15f, 1.05f, 0.85f))
    /**
     * Luma times 6 minus 600 is black up to luma 100 and white from 142.5 on, with a narrow ramp
     * between.
     */
    fun silhouette() = filter(grey(6f, -600f))
    /**
     * contrast(2f) keeps 128 at 128 and pushes 200 to 272, which clamps to 255.
     */
    fun highContrast() = filter(contrast(2f))
    fun brighten() = filter(scale(1f, 1f, 1f, 40f))
    fun vivid() = filter(saturation(1.5f), contrast(1.2f))
    fun retro() = filter(sepiaMatrix(), contrast(0.8f), scale(1f, 1f, 1f, 15f))
    fun fade() = filter(contrast(0.7f), scale(1f, 1f, 1f, 20f))
    fun cool() = filter(scale(0.9f, 1f, 1.2f))
    fun softLight() = filter(scale(0.9f, 0.9f, 0.9f, 25f))
    fun muted() = filter(saturation(0.4f), contrast(0.9f))
    fun faded() = filter(saturation(0.7f), contrast(0.8f), scale(1f, 1f, 1f, 30f))
}
