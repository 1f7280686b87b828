/*
 * Lists the three situations in which a guest is asked to register. Each carries a step name, a
 * title and a description, and GuestGateSheet displays the title and description.
 */
package com.dorrevo.app.feature.guest;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * 游客拦截提示的几种类型：每种带 {@code step} 名、标题 {@code title} 与说明 {@code desc}。
 */
public enum GuestGateKind {
    /**
     * Each description contains a line break, so it renders as two lines.
     */
    Assess("gate_assess", "你已体验 5 次 AI 发音测评", "注册后每天有 20 次 AI 测评机会\n第一课的学习记录会自动保留"),
    Chapter("gate_chapter", "整篇测评需要注册后使用", "注册免费不用绑卡，之后每天解锁一节新课\n逐句测评游客也可以先体验"),
    Vocab("gate_vocab", "生词本需要注册后使用", "注册免费不用绑卡，收藏的词会跟着账号走\n换设备、重装都还在");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String desc;
    private final String step;
    private final String title;

    GuestGateKind(String step, String title, String desc) {
        this.step = step;
        this.title = title;
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getStep() {
        return this.step;
    }

    public final String getTitle() {
        return this.title;
    }
}
