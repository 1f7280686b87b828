/*
 * Lists the five study phases in course order, each with the Chinese label shown to the user.
 * getEntries returns them in declaration order.
 */
package com.dorrevo.app.feature.intensive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 流程阶段 — 顺序 = 课程顺序。标签 = 用户所见的中文。 */
public enum IntensivePhase {
    Intro("介绍"),
    Mumble("碎碎念精听"),
    Compare("逐句对比"),
    Challenge("录制整段"),
    Finish("学习成果");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    IntensivePhase(String label) {
        this.label = label;
    }

    public static EnumEntries<IntensivePhase> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
