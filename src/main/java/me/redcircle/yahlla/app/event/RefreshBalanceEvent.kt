package me.redcircle.yahlla.app.event

/**
 * @Description: 刷新余额
 */
class RefreshBalanceEvent : BaseEvent()
