package com.dorrevo.app.feature.messages;

public abstract class MessagesViewModel_HiltModules$KeyModule {
    /**
     * Returns true unconditionally and reads no input.
     */
    public static boolean provide() {
        return true;
    }
}
