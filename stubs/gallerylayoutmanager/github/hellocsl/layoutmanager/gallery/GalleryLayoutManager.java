/* Stand-in for GalleryLayoutManager (com.github.hellocsl:GalleryLayoutManager, not served): a gallery layout as
   the family-level page uses it. A LinearLayoutManager whose items snap to the centre (the first and last can
   reach it too); each visible item is passed to the ItemTransformer with its offset from the centre, and the
   centred item is reported to the OnItemSelectedListener. */
package github.hellocsl.layoutmanager.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mInitialPosition;
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    private boolean mCentred;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        mInitialPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectCentred();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mRecyclerView == null || getChildCount() == 0) {
            return;
        }
        if (!mCentred) {
            // pad the ends by half the free space so that the first and last item can be centred
            mCentred = true;
            View child = getChildAt(0);
            final RecyclerView rv = mRecyclerView;
            // Unlike the library, which centres items in its own layout pass, this stub centres
            // the end items by changing the RecyclerView's padding on the scroll axis and turning
            // off clip-to-padding. It does this only once per manager, so it overwrites padding
            // set elsewhere on that axis and does not adjust if the view is later resized.
            rv.setClipToPadding(false);
            if (getOrientation() == HORIZONTAL) {
                int pad = Math.max(0, (rv.getWidth() - getDecoratedMeasuredWidth(child)) / 2);
                rv.setPadding(pad, rv.getPaddingTop(), pad, rv.getPaddingBottom());
            } else {
                int pad = Math.max(0, (rv.getHeight() - getDecoratedMeasuredHeight(child)) / 2);
                rv.setPadding(rv.getPaddingLeft(), pad, rv.getPaddingRight(), pad);
            }
            rv.post(() -> {
                scrollToPositionWithOffset(Math.min(mInitialPosition, Math.max(0, getItemCount() - 1)), 0);
                rv.post(this::selectCentred);
            });
        }
        transformItems();
    }

    private void transformItems() {
        if (mItemTransformer == null || mRecyclerView == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = horizontal ? mRecyclerView.getWidth() / 2f : mRecyclerView.getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float fraction = Math.max(-1f, Math.min(1f, (childCentre - centre) / size));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    private void selectCentred() {
        if (mRecyclerView == null) {
            return;
        }
        View view = mSnapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mRecyclerView, view, position);
            }
        }
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
