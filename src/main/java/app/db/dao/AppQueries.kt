/*
 * Declares the AppEntity operations: sequence reset, suspend delete-all and bulk insert, and a
 * LiveData of all rows.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import app.db.entity.AppEntity

/** The queries AppDao implements. */
interface AppQueries {
    fun resetSequence()
    suspend fun deleteAllSuspend()
    fun observeAll(): LiveData<List<AppEntity>>
    suspend fun insertAll(vararg entities: AppEntity)
}
