/*
 * Level-progress panel that shows the current level, the next level, the experience still needed
 * and a BubbleProgressView. initView inflates view_level_person, starts the bar at 0 and sizes the
 * content area from a DensityUtils result. After construction, the public setters pass values
 * straight to the child views with no checks or conversion.
 */
package me.redcircle.yahlla.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.utils.DensityUtils;

public class LevelPersonView extends RelativeLayout {
    private TextView tv_current_level, tv_next_level, tv_need_experience;
    private Context mContext;
    private BubbleProgressView progressBar;
    private RelativeLayout rl_content;

    public LevelPersonView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LevelPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LevelPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_level_person, this, true);
        tv_current_level = findViewById(R.id.tv_current_level);
        tv_next_level = findViewById(R.id.tv_next_level);
        tv_need_experience = findViewById(R.id.tv_need_experience);
        rl_content = findViewById(R.id.rl_content);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        progressBar.setProgressWithAnim(0);
        // The cast needs rl_content's parent in the layout to be a RelativeLayout. The width is
        // then forced to fill that parent.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rl_content.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        //根据 isOldSmallPhone 的结果调整内容区高度
        if (DensityUtils.isOldSmallPhone(mContext) > 400) {
            layoutParams.height = DensityUtils.dp2px(mContext, 40);
        } else {
            layoutParams.height = DensityUtils.dp2px(mContext, 55);
        }
        // Reassigning the params makes the new width and height take effect on the next layout
        // pass.
        rl_content.setLayoutParams(layoutParams);
    }


    public void setCurrentLevel(String currentLevel) {
        tv_current_level.setText(currentLevel);
    }

    public void setNextLevel(String nextLevel) {
        tv_next_level.setText(nextLevel);
    }

    public void setNeedExperience(String exper) {
        tv_need_experience.setText(exper);
    }

    /**
     * Delegates to the bar's animated setter. The bar starts from the 0 set in initView, and the
     * accepted range is whatever BubbleProgressView defines.
     */
    public void setProgressWithAnim(float progress) {
        progressBar.setProgressWithAnim(progress);
    }

}
