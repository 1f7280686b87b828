/*
 * Exposes the same MessagesViewModel class-name string as a static key.
 */
package com.dorrevo.app.feature.messages;

public abstract class MessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.dorrevo.app.feature.messages.MessagesViewModel";
}
