/*
 * Builds the Room word dictionary database in tm_word_dict.db, dropping and recreating all tables
 * when no migration covers a version change.
 */
package com.dorrevo.app.core.di

import android.content.Context
import androidx.room.Room
import com.dorrevo.app.core.dict.WordDictDatabase

/** 字典 DB。 */
object DictModule {
    fun wordDictDatabase(context: Context): WordDictDatabase =
        Room.databaseBuilder(context, WordDictDatabase::class.java, "tm_word_dict.db")
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
}
