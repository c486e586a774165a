/*
 * Holds one process-wide Room database for subscriptions and exposes its DAO; getDatabase builds
 * it once under a companion lock, while buildDatabase returns a new unshared instance on each
 * call.
 */
package com.valrero.vision.subscription.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.subscription.dao.SubscriptionSource

abstract class AppDatabase : RoomDatabase() {

    abstract fun getSubscriptionDao(): SubscriptionSource

    companion object {
        private const val DATABASE_NAME = "subscriptions-db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }

        fun buildDatabase(context: Context): AppDatabase {
            // On a schema version change without a migration, Room drops and recreates the tables,
            // so stored rows are lost.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
