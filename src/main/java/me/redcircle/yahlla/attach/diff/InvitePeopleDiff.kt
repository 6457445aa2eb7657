/*
 * Compares two snapshots of invited users for DiffUtil: users are matched by createTime, and a
 * matched row is rebound when nickname, avatar, account or sex changed.
 */
package me.redcircle.yahlla.attach.diff

import androidx.recyclerview.widget.DiffUtil

import java.util.ArrayList

import me.redcircle.yahlla.mvp.model.entity.UserInfo

class InvitePeopleDiff(
    private val oldList: ArrayList<UserInfo>,
    private val newList: ArrayList<UserInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size

    }

    /**
     * createTime acts as the identity key, so two users with equal createTime are treated as one
     * item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].createTime == newList[newItemPosition].createTime
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].userNickname == newList[newItemPosition].userNickname
                && oldList[oldItemPosition].userAvatar == newList[newItemPosition].userAvatar
                && oldList[oldItemPosition].account == newList[newItemPosition].account
                && oldList[oldItemPosition].userSex == newList[newItemPosition].userSex
    }

}
