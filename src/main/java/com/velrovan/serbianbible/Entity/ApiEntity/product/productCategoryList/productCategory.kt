package com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList

/** The server's answer to the product categories of an app. */
data class productCategory(val result: String?, val data: ArrayList<Data>?)

/** One product category: a tab of the store. */
data class Data(val category_id: Int, val category_name: String)
