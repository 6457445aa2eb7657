/*
 * Shows a lottery-style reveal: a looping frame animation plays, then three digit images appear,
 * and a callback reports the start and end. The constructor runs initView, which fixes the three
 * digits, either from a given string or at random, and starts both timers at once. Setting the
 * callback afterwards reports the digits right away through onStart. onFinish only fires if the
 * callback is set before the second timer runs, 3500 ms after construction.
 */
package me.redcircle.yahlla.app.weight;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.callback.IuckyNumberCallBack;

public class LuckyNumberView extends FrameLayout {

    private Context context;
    private IuckyNumberCallBack iuckyNumberCallBack;
    /**
     * Holds the three digits, each 0 to 9, in display order; initView fills it once.
     */
    private List<Integer> numbers = new ArrayList<>();;
    private ImageView iv_lucky, iv_number1, iv_number2, iv_number3;
    private LinearLayout ll_result;
    /**
     * Only the String constructor sets this, before initView reads it; its first three characters
     * must each be a decimal digit, or substring or Integer.valueOf throws.
     */
    private String number;

    public LuckyNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LuckyNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public LuckyNumberView(Context context, String number){
        super(context);
        this.context = context;
        this.number = number;
        initView();
    }

    /**
     * The digits were chosen during construction, so onStart gets them at once, e.g. 0, 4, 7 gives
     * "047" with the leading zero kept.
     */
    public void setIuckyNumberCallBack(IuckyNumberCallBack iuckyNumberCallBack){
        this.iuckyNumberCallBack = iuckyNumberCallBack;
        initNumber();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_number,this,true);
        iv_lucky = findViewById(R.id.iv_lucky);
        ll_result = findViewById(R.id.ll_result);
        iv_number1 = findViewById(R.id.iv_number1);
        iv_number2 = findViewById(R.id.iv_number2);
        iv_number3 = findViewById(R.id.iv_number3);
        // The cast requires iv_lucky's background in the layout to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_lucky.getBackground();
        animationDrawable.start();
        if(number != null){
            numbers.add(Integer.valueOf(number.substring(0, 1)));
            numbers.add(Integer.valueOf(number.substring(1, 2)));
            numbers.add(Integer.valueOf(number.substring(2, 3)));
        }else{
            numbers.add(getRandomNumber());
            numbers.add(getRandomNumber());
            numbers.add(getRandomNumber());
        }
        // After 2500 ms the animation is swapped for the digit row, and onFinish follows 1000 ms
        // later; the callback field is read only when that inner timer fires.
        iv_lucky.postDelayed(() -> {
            iv_lucky.setVisibility(View.GONE);
            ll_result.setVisibility(VISIBLE);
            // each digit maps to a drawable named lukey_num0 .. lukey_num9
            for(int i = 0 ; i < numbers.size() ; i++){
                int id = context.getResources().getIdentifier("lukey_num" + numbers.get(i), "drawable", TUIKit.getAppContext().getPackageName());
                if(i == 0){
                    iv_number1.setImageResource(id);
                }else if(i == 1){
                    iv_number2.setImageResource(id);
                }else if (i == 2){
                    iv_number3.setImageResource(id);
                }
            }
            ll_result.postDelayed(() -> {
                if (iuckyNumberCallBack != null){
                    iuckyNumberCallBack.onFinish();
                }
            }, 1000);
        }, 2500);
    }

    private void initNumber(){
        StringBuilder stringBuffer = new StringBuilder();
        for(int i = 0 ; i < numbers.size() ; i ++){
            stringBuffer.append(numbers.get(i));
        }
        if(iuckyNumberCallBack != null){
            iuckyNumberCallBack.onStart(stringBuffer.toString());
        }
    }

    /**
     * nextInt(10) yields 0 to 9 inclusive, matching the ten drawables.
     */
    public int getRandomNumber(){
        Random random = new Random();
        int index = random.nextInt(10 - 0) + 0;
        return index;
    }
}
