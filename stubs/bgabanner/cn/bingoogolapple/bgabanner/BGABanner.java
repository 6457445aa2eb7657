/* Stand-in for BGABanner (cn.bingoogolapple:bga-banner, not served): the banner view as the explore page and the
   room use it. A ViewPager with one item view, inflated from the given layout, per model; the Adapter fills
   each item, the Delegate hears item clicks; with more than one item it turns the page every 3 seconds. */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mPager;
    private final List<View> mItemViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mItemViews.size() > 1) {
                // After the last item this stub scrolls back across every item to the first.
                // BGABanner's autoplay instead keeps paging forward in a loop.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItemViews.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItemViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mItemViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        fillItems();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** One item view per model, inflated from layoutResId. The tips (texts under the items) are not shown. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        removeCallbacks(mAutoPlay);
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mItemViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            final View itemView = inflater.inflate(layoutResId, mPager, false);
            itemView.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onBannerItemClick(this, itemView, mModels.get(position), position);
                }
            });
            mItemViews.add(itemView);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        fillItems();
        if (isAttachedToWindow()) {
            postDelayed(mAutoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    private void fillItems() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mItemViews.size(); i++) {
            mAdapter.fillBannerItem(this, mItemViews.get(i), mModels.get(i), i);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }
}
