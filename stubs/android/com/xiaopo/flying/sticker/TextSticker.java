// Replacement for the sticker view library's TextSticker (com.xiaopo.flying.sticker, not served): text laid out
// inside a background drawable (by default a clear 200dp x 50dp box); resizeText shrinks the text until it fits.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Each draw and each resizeText step builds a new StaticLayout from a copy of the paint, wrapping
 * text to the sticker width less 4dp padding per side (at least 1px). draw centres that layout
 * vertically, and resizeText lowers the size 1px at a time from 32sp.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private final int padding;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        padding = Math.round(4 * density);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.TRANSPARENT);
        box.setSize(Math.round(200 * density), Math.round(50 * density));
        drawable = box;
        paint.setColor(Color.BLACK);
        paint.setTextSize(maxTextSize);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        StaticLayout layout = layout(paint.getTextSize());
        canvas.translate(padding, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Sets the largest text size, from 32sp down to 6sp, at which the text fits inside the box. */
    public TextSticker resizeText() {
        float size = maxTextSize;
        while (size > minTextSize && layout(size).getHeight() > getHeight() - 2 * padding) {
            size -= 1;
        }
        paint.setTextSize(Math.max(size, minTextSize));
        return this;
    }

    private StaticLayout layout(float size) {
        TextPaint measure = new TextPaint(paint);
        measure.setTextSize(size);
        int width = Math.max(1, getWidth() - 2 * padding);
        return new StaticLayout(text, measure, width, alignment, 1f, 0f, false);
    }
}
