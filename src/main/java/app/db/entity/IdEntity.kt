package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One ad-id row of the `IdEntity` table (written and read by IdDao). */
@Entity
data class IdEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val uid: Int,
    val name: String?,
    @ColumnInfo(name = "category_id") val categoryId: Int,
    @ColumnInfo(name = "category_name") val categoryName: String?,
    val google: String?,
    val facebook: String?
)
