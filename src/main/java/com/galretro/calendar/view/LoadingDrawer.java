/*
 * Keeps the view passed at construction in mView, its only field.
 */
package com.galretro.calendar.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LoadingDrawer {
    private View mView;
    public LoadingDrawer(View view,int AnimSpeed){
        this.mView = view;
    }
    public void draw(Canvas canvas){

    }
    public void setPaint(Paint paint){

    }
    public Paint getPaint(){

        return null;
    }
}
