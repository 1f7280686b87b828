/*
 * Entry-point interface that adds no members beyond VocabCountEntryPoint's.
 */
package com.dorrevo.app.feature.progress;

public interface HiltWrapper_VocabCountEntryPoint extends VocabCountEntryPoint {
}
