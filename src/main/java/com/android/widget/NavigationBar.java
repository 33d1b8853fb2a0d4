package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of items, its child views; a click on one is reported with that item, whose id tells the
 * items apart.
 */
public class NavigationBar extends LinearLayout {

    private OnItemClickListener mListener;

    private final OnClickListener mItemClick = new OnClickListener() {
        @Override
        public void onClick(View item) {
            if (mListener != null) {
                mListener.onItemClick(NavigationBar.this, item);
            }
        }
    };

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(mItemClick);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(NavigationBar bar, View item);
    }
}
