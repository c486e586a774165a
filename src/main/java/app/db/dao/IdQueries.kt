/*
 * Declares the IdEntity operations: sequence reset, suspend delete-all, bulk insert, and a lookup
 * of rows by uid.
 */
package app.db.dao

import app.db.entity.IdEntity

/** The queries IdDao implements. */
interface IdQueries {
    fun resetSequence()
    suspend fun deleteAllSuspend()
    suspend fun getIdsByUid(uid: Int): List<IdEntity>
    suspend fun insertAll(vararg entities: IdEntity)
}
