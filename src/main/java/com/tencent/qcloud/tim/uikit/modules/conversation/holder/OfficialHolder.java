/*
 * RecyclerView view holder that only wraps the given item view and adds no binding or state.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 官方号
 */
public class OfficialHolder extends RecyclerView.ViewHolder {

    public OfficialHolder(View itemView) {
        super(itemView);
    }
}
