/*
 * Lets code outside injection fetch WordCache from Hilt's SingletonComponent.
 */
package com.dorrevo.app.feature.progress;

import com.dorrevo.app.feature.vocabulary.WordCache;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

// Hilt 入口：取 WordCache。
@EntryPoint
@InstallIn(SingletonComponent.class)
interface VocabCountEntryPoint {
    WordCache wordCache();
}
