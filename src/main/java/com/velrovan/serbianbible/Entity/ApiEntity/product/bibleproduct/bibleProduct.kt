/*
 * Mirrors the product reply's JSON. deleted_ids arrives as one string rather than a list, so it
 * has to be split before it can be matched against single product ids.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.product.bibleproduct

/** The server's answer to a category's products: the new ones, and the held ids it no longer has. */
data class bibleProduct(val result: String, val data: Data)

data class Data(val products: List<Product>, val deleted_ids: String)

data class Product(
    val product_id: String, val product_name: String, val product_shortdesc: String, val product_desc: String,
    val product_link: String, val product_thumb_image: String, val product_week_no: String, val last_fetched_timestamp: Long
)
