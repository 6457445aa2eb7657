/*
 * Shared empty callback, usable wherever a () -> Unit is expected.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

/** No-op action. */
internal object GoldFragmentInitViewClosure4x1x1x1 : () -> Unit {
    override fun invoke() {}
}
