package com.calverex.gridslot.repository

enum class BetType {
    NONE,
    APPLE,//苹果
    PEAR,//雪梨
    GRAPE,//葡萄
    CHERRY,//樱桃
    WATERMELON,//西瓜
    MANGO,//芒果
    STRAWBERRY,//草莓
    UGLY_ORANGE,//丑橘
    BANANA,//香蕉
}
