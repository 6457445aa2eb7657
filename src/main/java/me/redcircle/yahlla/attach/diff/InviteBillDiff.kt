/*
 * Compares two snapshots of invite records for DiffUtil so a RecyclerView updates only changed
 * rows; a record is matched by candyNumber and rebound when its createTime differs.
 */
package me.redcircle.yahlla.attach.diff

import androidx.recyclerview.widget.DiffUtil

import com.calverex.common.InviteRecord

import java.util.ArrayList

class InviteBillDiff(
    private val oldList: ArrayList<InviteRecord>,
    private val newList: ArrayList<InviteRecord>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size

    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList.isEmpty()) return false
        return oldList[oldItemPosition].candyNumber == newList[newItemPosition].candyNumber
    }

    /**
     * Other fields are ignored, so a change only there leaves the row unchanged on screen.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].candyNumber == newList[newItemPosition].candyNumber
                && oldList[oldItemPosition].createTime == newList[newItemPosition].createTime
    }

}
