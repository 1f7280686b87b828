/*
 * Wraps PlaylistApi for fetching three playlists and adding or removing lessons. Every request
 * goes through call, which runs on the IO dispatcher and rethrows any failure as ApiFailure.
 */
package com.dorrevo.app.feature.playlist

import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.playlist.PlaylistRepositoryKt.rawIds
import com.dorrevo.app.feature.playlist.PlaylistRepositoryKt.toRawIds
import com.dorrevo.app.feature.progress.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 三个播放列表的后端交互：拉取列表，添加 / 移除课程。
 */
class PlaylistRepository(private val api: PlaylistApi) {

    /** 一次拉取三个列表；每个列表优先取条目，条目为空时退回 id 列表。 */
    suspend fun playlists(track: Track): Playlists {
        val dto: PlaylistResponse = call { api.getAll(track.wire) }
        // Each list uses its item entries, falling back to the plain id list only when those
        // convert to empty. For example, empty defaultItems with ids in defaultList yields those
        // ids.
        return Playlists(
            toRawIds(dto.defaultItems).ifEmpty { rawIds(dto.defaultList) },
            toRawIds(dto.favoritesItems).ifEmpty { rawIds(dto.favorites) },
            toRawIds(dto.recommendedItems).ifEmpty { rawIds(dto.recommended) },
        )
    }

    /** 手动「添加」：把课程（连同所选变体）加入指定列表。 */
    suspend fun add(kind: PlaylistKind, lessonId: String, variantWire: String = "native") {
        // Callers that omit the variant send "native".
        call { api.addItem(kind.wire, PlaylistAddRequest(lessonId, variantWire)) }
    }

    /** 手动「移除」：把课程从列表里拿掉（**所有变体**）。 */
    suspend fun removeAllVariants(kind: PlaylistKind, lessonId: String) {
        call { api.removeAllVariants(kind.wire, lessonId) }
    }

    /** 在 IO 线程执行请求，任何异常都转成 [ApiFailure]。 */
    private suspend fun <T> call(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (t: Throwable) {
            // Whatever the thrown type, callers only ever see the ApiFailure built from it.
            throw ApiFailure.from(t)
        }
    }

    companion object
}
