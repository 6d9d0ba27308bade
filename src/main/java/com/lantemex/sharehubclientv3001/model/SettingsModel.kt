package com.lantemex.sharehubclientv3001.model

import com.lantemex.sharehubclientv3001.view.data.LibraryView

/**
 * The library list state of one task's detail screen, with the task's name as the title.
 */
class SettingsModel(libraryView: LibraryView, val title: String) : LibrarySearchBinding(libraryView)
