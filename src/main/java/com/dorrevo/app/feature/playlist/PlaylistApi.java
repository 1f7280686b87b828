/*
 * Declares Retrofit suspend endpoints for playlists. One fetches all playlists for a track, one
 * posts a PlaylistAddRequest to the items of a playlist kind, and one deletes a lesson from a kind
 * by its id in the path.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlaylistApi {
    @GET("playlists")
    Object getAll(@Query("track") String track, Continuation<? super PlaylistResponse> continuation);

    @POST("playlists/{kind}/items")
    Object addItem(@Path("kind") String kind, @Body PlaylistAddRequest playlistAddRequest, Continuation<? super Unit> continuation);

    @DELETE("playlists/{kind}/items/{lessonId}")
    Object removeAllVariants(@Path("kind") String kind, @Path("lessonId") String lessonId, Continuation<? super Unit> continuation);
}
