/*
 * Holds the VocabularyViewModel class name as a Hilt lazy map key.
 */
package com.dorrevo.app.feature.vocabulary;

public abstract class VocabularyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dorrevo.app.feature.vocabulary.VocabularyViewModel";
}
