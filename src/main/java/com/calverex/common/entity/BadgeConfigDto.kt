package com.calverex.common.entity

/** A badge's configuration as the backend sends it: the same as [BadgeConfig]. */
typealias BadgeConfigDto = BadgeConfig
