package app.subscription.model

import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.subscription.executor.AppExecutors
import com.valrero.vision.subscription.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionDataSourceTest {

    /** Stored subscriptions replace the old ones and come back through the database's LiveData. */
    @Test
    fun updatedSubscriptionsAreReadBack() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val source = SubscriptionDataSource(db.getSubscriptionDao(), AppExecutors())
        val old = Subscription().apply { sku = "subscribe_weekly_treecollage" }
        val new = Subscription().apply { sku = "subscribe_yearly_treecollage"; purchaseToken = "t"; willRenew = true }
        source.updateSubscriptions(listOf(old))
        source.updateSubscriptions(listOf(new))
        var read: List<Subscription>? = null
        source.getSubscriptions().observeForever { read = it }
        val end = System.currentTimeMillis() + 10000
        while (read?.size != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        db.close()
        assertEquals(listOf("subscribe_yearly_treecollage", "t", true), read!!.single().let { listOf(it.sku, it.purchaseToken, it.willRenew) })
    }
}
