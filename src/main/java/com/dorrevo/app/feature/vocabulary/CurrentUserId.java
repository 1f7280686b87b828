package com.dorrevo.app.feature.vocabulary;

/**
 * 当前登录用户 ID 提供者。
 */
public interface CurrentUserId {
    /** The logged-in user's id; null while logged out. */
    Long invoke();
}
