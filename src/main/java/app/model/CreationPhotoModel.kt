/*
 * One row of a creations list; isHeader flags header rows.
 */
package app.model

data class CreationPhotoModel(val date: String, val path: String, val isHeader: Boolean, var isDeletable: Boolean)
