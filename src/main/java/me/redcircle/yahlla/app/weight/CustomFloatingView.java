/*
 * Draggable floating mini-window for a voice room, built on FloatingMagnetView. Each constructor
 * inflates view_floating and wires a cancel button that leaves the room through the VoiceRoom
 * singleton. setHeadProfile shows the current room cover in the avatar, and getParams supplies the
 * starting placement. Both the click handler and setHeadProfile read shared state from VoiceRoom,
 * so a room entity must be loaded before setHeadProfile is called.
 */
package me.redcircle.yahlla.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.common.view.CustomImageView;

import kotlin.Unit;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.attach.instance.VoiceRoom;

public class CustomFloatingView extends FloatingMagnetView {

    private CustomImageView iv_avater;

    public CustomFloatingView(Context context) {
        super(context);
        initView();
    }

    public CustomFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_floating, this);
        AppCompatImageView cancelView = view.findViewById(R.id.id_cancel);
        iv_avater = view.findViewById(com.calverex.pan.R.id.id_avatar);
        // Tapping cancel changes nothing locally until leaveRoom invokes its callback. Only then
        // is the floating view removed, the mini-window flag cleared, and "mini" posted on the
        // "exit_room" bus, so observers can tell that the exit came from the mini window.
        cancelView.setOnClickListener(v -> {
            VoiceRoom.Companion.get().leaveRoom(() -> {
                FloatingView.get().remove();
                VoiceRoom.Companion.get().setMiniWindow(false);
                LiveEventBus.get("exit_room").post("mini");
                return Unit.INSTANCE;
            });
        });
    }

    public void setHeadProfile() {
        iv_avater.setImageUrl(VoiceRoom.Companion.get().getRoomEntity().getRoomProfile().getRoomCover());
    }

    /**
     * 用于设置初始位置: 垂直居中靠右, 并设置 margin-right.
     */
    public FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        // Keeps the other margins and sets only the right one to 13. setMargins takes pixels, so
        // the actual gap varies with screen density.
        params.setMargins(params.leftMargin, params.topMargin, 13, params.bottomMargin);
        return params;
    }
}
