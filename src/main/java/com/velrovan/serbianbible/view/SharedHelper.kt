/*
 * Typed reads and writes over one private preferences file, plus a category list kept there as
 * JSON; every method takes the Context it opens the file with.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data

/** The app's stored settings, in one SharedPreferences file. */
class SharedHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("serbianbible", Context.MODE_PRIVATE)

    /**
     * Missing keys read as 0, 0L, the given default (false unless passed) and an empty string.
     */
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean = prefs(context).getBoolean(key, default)
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, "")

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new value.
     */
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    /**
     * With no stored list, "[]" parses into an empty list; the TypeToken keeps the element type
     * Data.
     */
    fun getProductCategoryList(context: Context, key: String): ArrayList<Data> =
        Gson().fromJson(prefs(context).getString(key, null) ?: "[]", object : TypeToken<ArrayList<Data>>() {}.type)

    fun setProductCategoryList(list: ArrayList<Data>, context: Context, key: String) =
        prefs(context).edit().putString(key, Gson().toJson(list)).apply()
}
