/*
 * Base for splash screens on SubSplashBaseActivity: overriding setContentView runs setupData and
 * then setupViews as soon as the layout is inflated, so subclasses must call setContentView.
 */
package com.eldevan.tree.shape.photos.frame.collage.maker.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.valrero.vision.subscription.ui.SubSplashBaseActivity

abstract class SplashBaseActivity : SubSplashBaseActivity() {

    lateinit var mContext: Context

    companion object SplashCompanion {
        /**
         * Inside the companion, javaClass names the companion itself, so this holds
         * "SplashCompanion" until setContentView runs.
         */
        var activityName: String? = javaClass.kotlin.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setActivityRef(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        activityName = javaClass.kotlin.simpleName
        setupData()
        setupViews()
    }

    fun setActivityRef(baseActivity: Activity) {
    }

    abstract fun setupData()
    abstract fun setupViews()
}
