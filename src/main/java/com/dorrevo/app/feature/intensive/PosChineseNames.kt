package com.dorrevo.app.feature.intensive

/** 词性缩写 → 中文名 */
private val POS_CN: Map<String, String> = mapOf(
    "n." to "名词", "v." to "动词", "a." to "形容词", "adj." to "形容词",
    "ad." to "副词", "adv." to "副词", "pron." to "代词", "prep." to "介词",
    "conj." to "连词", "art." to "冠词", "num." to "数词", "int." to "感叹词",
    "aux." to "助动词", "be aux." to "助动词", "modal v." to "情态动词",
    "abbr." to "缩写", "pl." to "复数",
)
