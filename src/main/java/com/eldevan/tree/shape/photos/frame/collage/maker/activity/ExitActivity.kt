/*
 * Shows an exit layout and then finishes this activity along with those below it in its task, or
 * does so at once on back.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.eldevan.tree.shape.photos.frame.collage.maker.R

class ExitActivity : AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        // The no-argument Handler binds to the main looper here, so the finish calls run on the UI
        // thread after 2000 ms.
        Handler().postDelayed({
            finish()
            finishAffinity()
        }, 2000)
    }
}
