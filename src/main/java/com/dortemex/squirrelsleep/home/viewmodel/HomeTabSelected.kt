package com.dortemex.squirrelsleep.home.viewmodel

// 定义枚举：首页、助眠、睡眠、报告、我的
enum class HomeTabSelected {
    /**
     * Declaration order sets each tab's ordinal, from HOME = 0 through MINE = 4.
     */
    HOME,              // 首页
    HELP_FALL_ASLEEP,  // 助眠
    SLEEP,             // 睡眠
    REPORT,            // 报告
    MINE               // 我的
}
