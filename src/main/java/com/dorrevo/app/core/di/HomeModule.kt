/*
 * Supplies a GuestTitleSource whose title is the title of the manifest loaded for day0, calling
 * repo.load on every title() request.
 */
package com.dorrevo.app.core.di

import com.dorrevo.app.core.content.ManifestRepository
import com.dorrevo.app.feature.home.GuestTitleSource

/** 提供首页访客标题用的 [GuestTitleSource] —— 读 manifest 里 day0 的标题。 */
abstract class HomeModule {
    companion object {
        fun guestTitleSource(repo: ManifestRepository): GuestTitleSource =
            object : GuestTitleSource {
                override suspend fun title(): String = repo.load("day0").title
            }
    }
}
