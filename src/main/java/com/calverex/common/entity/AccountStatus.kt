package com.calverex.common.entity

/**
 * 账号状态：
 *  NORMAL:正常
 *  ARCHIVE:存档
 *  WARNING:警告
 *  FREEZE:冻结
 */
enum class AccountStatus {
    NORMAL, ARCHIVE, WARNING, FREEZE
}
