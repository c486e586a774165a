/*
 * Shows the more-apps screen. onCreate wires the back button and asks the ads server for the app
 * list; when a response with data arrives, showApps fills two ViewPagers on the UI thread. The
 * upper pager gets one image page per trending app, and the lower one gets one slider page per
 * app, built from a Bundle of its image, name and link. A failed request or a missing body leaves
 * both pagers without adapters.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.api.AppService
import app.model2.AppInfo
import app.model2.AppListResponse
import com.eldevan.tree.shape.photos.frame.collage.maker.R
import com.solvetor.animation.maker.video.effect.myadslibrary.fargments.FragmentSlider
import com.solvetor.animation.maker.video.effect.myadslibrary.fargments.ImageFragment
import com.solvetor.animation.maker.video.effect.myadslibrary.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The more-apps screen: the trending apps' images on top, a promo page for every app below. */
class MoreAppActivityNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_app_new)
        findViewById<View>(R.id.ivMoreAppsBack).setOnClickListener { onBackPressed() }
        RetrofitClient.getClient()!!.create(AppService::class.java).getMoreApps()
            .enqueue(object : Callback<AppListResponse> {
                override fun onResponse(call: Call<AppListResponse>, response: Response<AppListResponse>) {
                    // A null body, as Retrofit gives for non-2xx responses, or null data ends the
                    // callback without touching the views.
                    val apps = response.body()?.data ?: return
                    runOnUiThread { showApps(apps) }
                }

                override fun onFailure(call: Call<AppListResponse>, t: Throwable) {}
            })
    }

    fun showApps(apps: List<AppInfo>) {
        // The response can arrive after the screen has closed, and this stops adapters from being
        // built for it then.
        if (isFinishing || isDestroyed) return
        findViewById<ViewPager>(R.id.vpMoreAppsTrending).adapter =
            PagesAdapter(apps.filter { it.isTrending }.map { ImageFragment.newInstance(it.image) })
        findViewById<ViewPager>(R.id.vpMoreApps).adapter = PagesAdapter(apps.map {
            FragmentSlider.newInstance(Bundle().apply {
                putBoolean("isAnim", false)
                putString("full", it.image)
                // The one image serves as both the full picture and the icon.
                putString("icon", it.image)
                putString("name", it.name)
                putString("link", it.appLink)
            })
        })
    }

    inner class PagesAdapter(private val pages: List<Fragment>) :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = pages.size
        override fun getItem(position: Int) = pages[position]
    }
}
