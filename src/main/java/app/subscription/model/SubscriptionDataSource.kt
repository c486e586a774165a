package app.subscription.model

import androidx.lifecycle.LiveData
import app.subscription.dao.SubscriptionSource
import app.subscription.executor.AppExecutors

/** The local source of subscriptions: the Room DAO, written on the disk executor. */
class SubscriptionDataSource(private val dao: SubscriptionSource, private val executors: AppExecutors) {

    fun getSubscriptions(): LiveData<List<Subscription>> = dao.getSubscriptions()

    fun updateSubscriptions(subscriptions: List<Subscription>) {
        executors.getDiskExecutor().execute {
            dao.clearSubscriptions()
            dao.setSubscriptions(subscriptions)
        }
    }
}
