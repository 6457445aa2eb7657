package com.calverex.pan

/**
 * 刷新余额
 */
class RefreshBalanceEvent : BaseEvent()
