/*
 * Carries one PK gift send, whose PK value comes from value or giftValue.
 */
package me.redcircle.aswat.pk

data class PKSendGiftMsg(
        val receiverUserId: String,
        val inRoomId: String,
        var value: Int = 0,
        var giftValue: Int = 0
) {
    val pkValue: Int get() = getPKValue()
    /**
     * A nonzero value wins, so value 0 with giftValue 5 gives 5.
     */
    fun getPKValue() =if (value==0)giftValue else value
    /**
     * Sets both fields so later reads agree.
     */
    fun setPKValue(pkValue:Int){
        this.giftValue = pkValue
        this.value = pkValue
    }
}
