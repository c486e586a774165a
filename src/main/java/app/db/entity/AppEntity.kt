package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One promoted app row of the `AppEntity` table (written and read by AppDao). */
@Entity
data class AppEntity(
    val position: Int,
    val name: String?,
    @ColumnInfo(name = "app_link") val appLink: String?,
    val image: String?,
    @ColumnInfo(name = "is_trending") val isTrending: Boolean,
    @PrimaryKey(autoGenerate = true) val uid: Int
)
