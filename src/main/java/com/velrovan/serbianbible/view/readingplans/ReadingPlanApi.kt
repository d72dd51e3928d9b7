/*
 * Declares the reading-plan server's Retrofit calls and the JSON shapes they return, plus a name
 * filter for plan lists. Categories and plans share one base address, while a plan's days come
 * from a second base address. That is why planDetailsApi builds a separate client. searchPlans
 * trims the query and matches it case-insensitively, and a blank query returns the list unchanged.
 */
package com.velrovan.serbianbible.view.readingplans

import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import retrofit2.http.GET
import retrofit2.http.Query

// The reading-plan server's calls and answers; the base addresses come from Development.

data class PlanCategory(val category_id: Int, val category_name: String)

data class PlanInfo(val plan_id: Int, val category_id: Int, val days: Int, val plan_name: String, val description: String)

/**
 * Book, chapter and verse arrive as strings. readingLabel and openPlanDay convert them to numbers.
 */
data class PlanReading(val day: Int, val booknum: String, val chapternum: String, val versenum: String)

interface ReadingPlanApi {
    @GET("categories")
    suspend fun categories(): List<PlanCategory>

    @GET("plans")
    suspend fun plans(@Query("category_id") categoryId: Int?): List<PlanInfo>

    /**
     * The path "." requests the base address itself, with plan_id added as a query parameter.
     */
    @GET(".")
    suspend fun planDays(@Query("plan_id") planId: Int): List<PlanReading>
}

fun planApi(): ReadingPlanApi = ApiClient.create(Development().getReadingPlanUrl())

fun planDetailsApi(): ReadingPlanApi = ApiClient.create(Development().getReadingPlanUrlplanDetailsbyPlanId())

/** Plans whose name holds the query; an empty query keeps them all. */
fun searchPlans(plans: List<PlanInfo>, query: String): List<PlanInfo> =
    if (query.isBlank()) plans else plans.filter { it.plan_name.contains(query.trim(), ignoreCase = true) }
