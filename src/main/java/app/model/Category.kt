/*
 * Holds a category's name, optional nameAr and channel count.
 */
package app.model

data class Category(
    val id: Int = 0,
    val name: String,
    val nameAr: String? = null,
    val channelCount: Int = 0
)
