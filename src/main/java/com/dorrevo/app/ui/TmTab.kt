package com.dorrevo.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** The bottom tabs, in the tab bar's left-to-right order. Playlist opens an overlay instead of switching. */
enum class TmTab(val icon: ImageVector, val label: String) {
    Home(Icons.Filled.Home, "首页"),
    Lessons(Icons.AutoMirrored.Filled.MenuBook, "课程"),
    Playlist(Icons.AutoMirrored.Filled.QueueMusic, "播单"),
    Profile(Icons.Filled.Person, "我的"),
}
