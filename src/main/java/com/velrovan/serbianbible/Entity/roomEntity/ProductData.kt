package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A cached product of the store; product_type is its category id, product_fav marks a favourite. */
@Entity
data class ProductData(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val product_desc: String,
    val product_id: String,
    val product_image: String,
    val product_link: String,
    val product_name: String,
    val product_shortdesc: String,
    val product_type: String,
    val product_week_no: String,
    val timeStramp: Long,
    val product_fav: Boolean,
    val product_favTime: Long
)

@Dao
interface ProductDao {
    @Query("SELECT * FROM ProductData")
    fun selectAll(): List<ProductData>

    @Insert
    fun insert(list: List<ProductData>)

    @Insert
    fun insertProduct(product: ProductData)

    /**
     * Rewrites every column except the row id and product_type, matching on product_id alone. A
     * product stored under two categories is changed in both.
     */
    @Query("UPDATE ProductData SET timeStramp = :timeStramp, product_image = :image, product_link = :link, product_name = :name, product_shortdesc = :shortdesc, product_week_no = :weekNo, product_fav = :fav, product_favTime = :favTime, product_desc = :desc WHERE product_id = :productId")
    fun updateProduct(productId: String, timeStramp: Long, image: String, link: String, name: String, shortdesc: String, weekNo: String, fav: Boolean, favTime: Long, desc: String)

    /**
     * Matches on both the server id and the category. An empty list means the product is not yet
     * stored under that category.
     */
    @Query("SELECT * FROM ProductData WHERE product_id = :productId AND product_type = :type")
    fun checkId(productId: String, type: String): List<ProductData>

    /**
     * Room expands the list into one placeholder per id. An empty list deletes nothing.
     */
    @Query("DELETE FROM ProductData WHERE product_id IN (:ids)")
    fun delete(ids: List<String>)

    /**
     * Returns true when any row with that product_id is marked favourite, even if its other rows
     * are not.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ProductData WHERE product_id = :productId AND product_fav = 1)")
    fun favornot(productId: String): Boolean

    @get:Query("SELECT product_id FROM ProductData")
    val allProductId: List<String>
}
