/*
 * Entrance banner that shows a user's avatar, name and level, with a background strip chosen by
 * level band. The constructors inflate entrance_amin_view and cache its child views, so
 * initLayoutState can only fill them after construction. initLayoutState first checks the hosting
 * Activity through isDestroy and returns without changing anything if that Activity is gone. That
 * way no text is set and no Glide load starts for a finished screen.
 */
package me.redcircle.yahlla.app.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.utils.GlideCircleTransform;

public class EntraceTagView extends FrameLayout {

    private Context mContext;
    private ImageView mAvater;
    private TextView mLevel, mName;
    private LinearLayout mEntranceLayoutParent;
    /**
     * Holds the last successfully parsed level and keeps it across calls. An unparsable level
     * therefore reuses the previous value, or 0 before any success.
     */
    private int levelInt = 0;


    public EntraceTagView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EntraceTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EntraceTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.entrance_amin_view, this);
        mAvater = view.findViewById(com.calverex.yahlla.R.id.iv_avater);
        mLevel = view.findViewById(me.redcircle.yahlla.R.id.tv_level);
        mName = view.findViewById(com.calverex.yahlla.R.id.tv_name);
        mEntranceLayoutParent = view.findViewById(R.id.mEntranceLayoutParent);
    }

    public void initLayoutState(String avater, String name, String level) {

        // The context is cast to Activity, so this view must be created with an Activity context.
        // A null context passes the cast as null, counts as destroyed, and skips all updates.
        if (isDestroy((Activity) mContext)) {
            return;
        }
        // A non-numeric level such as "abc" throws NumberFormatException here. The exception is
        // printed and levelInt stays unchanged.
        try {
            this.levelInt = Integer.parseInt(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each band of ten levels maps to one background: level 35 falls in 31..40 and gets
        // color_line4. Zero or negative hides the level text and uses color_line0. Levels above
        // 120 match no branch and leave the current background as it is.
        if (levelInt <= 0) {
            mLevel.setVisibility(View.GONE);
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line0);
        } else if (levelInt >= 1 && levelInt <= 10) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line1);
        } else if (levelInt >= 11 && levelInt <= 20) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line2);
        } else if (levelInt >= 21 && levelInt <= 30) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line3);
        } else if (levelInt >= 31 && levelInt <= 40) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line4);
        } else if (levelInt >= 41 && levelInt <= 50) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line5);
        } else if (levelInt >= 51 && levelInt <= 60) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line6);
        } else if (levelInt >= 61 && levelInt <= 70) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line7);
        } else if (levelInt >= 71 && levelInt <= 80) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line8);
        } else if (levelInt >= 81 && levelInt <= 90) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line9);
        } else if (levelInt >= 91 && levelInt <= 100) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line10);
        } else if (levelInt >= 101 && levelInt <= 110) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line11);
        } else if (levelInt >= 111 && levelInt <= 120) {
            mEntranceLayoutParent.setBackgroundResource(R.mipmap.color_line12);
        }

        // The level text is set even when it is hidden, and it shows the parsed integer rather
        // than the raw string, so "007" displays as 7.
        mLevel.setText(levelInt + "");
        mName.setText(name);
        // The avatar is loaded through GlideCircleTransform, and the placeholder shows until the
        // image arrives.
        RequestOptions options = new RequestOptions().transform(
                new GlideCircleTransform(2, Color.parseColor("#ffffff")));
        Glide.with(mContext).load(avater)
                .apply(options)
                .placeholder(R.mipmap.ic_avatar_placeholder)
                .into(mAvater);
    }


    /**
     * 判斷界面是否被Finish
     *
     * @return boolean
     */
    public boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices only null and
        // isFinishing are checked.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }

    }
}
