/*
 * Declares Retrofit suspend endpoints to list, delete and save words.
 */
package com.dorrevo.app.feature.vocabulary

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WordApi {
    /**
     * By default returns up to 5000 words from offset 0, with context included.
     */
    @GET("words")
    suspend fun list(
        @Query("limit") limit: Int = 5000,
        @Query("offset") offset: Int = 0,
        @Query("track") track: String = "adult",
        @Query("withContext") withContext: Boolean = true,
    ): List<SavedWord>

    /**
     * The id fills the path segment.
     */
    @DELETE("words/{id}")
    suspend fun delete(@Path("id") id: Long)

    @POST("words/save")
    suspend fun save(@Body request: SaveWordRequest)

    companion object
}
