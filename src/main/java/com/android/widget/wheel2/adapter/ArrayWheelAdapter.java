package com.android.widget.wheel2.adapter;

/**
 * The items of a wheel, shown by their text.
 */
public class ArrayWheelAdapter<T> {

    private T[] mItems;

    public ArrayWheelAdapter(T[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    /**
     * null outside the items.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount() || mItems[index] == null) {
            return null;
        }
        return mItems[index].toString();
    }
}
