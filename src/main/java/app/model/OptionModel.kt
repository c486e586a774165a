/*
 * Immutable option entry: an id, an image resource id, a name.
 */
package app.model

data class OptionModel(val id: Int, val imageResource: Int, val name: String)
