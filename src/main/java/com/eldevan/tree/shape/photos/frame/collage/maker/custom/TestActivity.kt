/*
 * Shows the n_collage_4_1 layout as a plain screen, with no logic beyond setting it as content.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.custom

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.eldevan.tree.shape.photos.frame.collage.maker.R

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.n_collage_4_1)
    }
}
