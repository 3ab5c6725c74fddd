/*
 * TextView that shrinks to 90% scale while pressed, returns to full size on release or cancel, and
 * reports a click to a ClickListener only when the finger lifts inside the view. init builds the
 * two 200 ms linear scale animators once. onTouchEvent posts them through a Handler, and each run
 * ends the opposite animation before starting its own. Every touch is consumed and super is never
 * called, so a normal OnClickListener set on this view is not triggered.
 */
package com.fenmebex.ucanlife.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 自定义有按下动画的textView
 */
public class ClickTextView extends TextView {
	
	/**
	 * Bound to the looper of the thread that constructs the view, normally the UI thread, where
	 * the animator runs are posted.
	 */
	private Handler mHandler = new Handler();
	private float mX;
	private float mY;
    private int mWidth;
    private int mHeight;
    private ClickListener listener;
    private Animator anim1,anim2;
    
	public ClickTextView(Context context, AttributeSet attrs){
		super(context, attrs);
        init();
    }
	
	 @Override
     protected void onSizeChanged(int w, int h, int oldw, int oldh) {
         super.onSizeChanged(w, h, oldw, oldh);
         // Content size without padding, plus the view's position in its parent, captured at each
         // size change for innerImageView's hit test; later moves without a resize are not
         // reflected.
         mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
         mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
         mX = getX();
         mY = getY();
     }
	 
	private void init(){
		// Press animation: scaleX and scaleY go from 1 to 0.9 together, around the view's default
		// centre pivot.
		PropertyValuesHolder pvHolder1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
		PropertyValuesHolder pvHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
		anim1 = ObjectAnimator.ofPropertyValuesHolder(
				this, pvHolder1, pvHolder2);
		anim1.setDuration(200);
		anim1.setInterpolator(new LinearInterpolator());
		

		// Release animation is the exact reverse, so either animator can start from the value the
		// other ends on.
		pvHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
		pvHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
		anim2 = ObjectAnimator.ofPropertyValuesHolder(
				this, pvHolder1, pvHolder2);
		anim2.setDuration(200);
		anim2.setInterpolator(new LinearInterpolator());
		
	}

	public void setClickListener(ClickListener clickListener){
		listener = clickListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	                // end() snaps any unfinished release to scale 1, so the press always runs the
	                // full 1 to 0.9 range.
	                anim2.end();
	                anim1.start();
	            }
	        });
			break;
		// The click check uses view-local coordinates, so an up at x = -3 or x = getWidth() is
		// ignored; any movement between down and up is not checked.
		case MotionEvent.ACTION_UP:
			mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	                // Ending a half-finished press jumps to 0.9 first, so the release always runs
	                // the full 0.9 to 1 range.
	                anim1.end();
	                anim2.start();
	            }
	        });
			// 手指移出了控件再抬起, 不算点击
			if(listener!=null && event.getX() >= 0 && event.getX() < getWidth()
					&& event.getY() >= 0 && event.getY() < getHeight())
				listener.onTextViewClick(this);
			break;
			
        // A cancel, such as a parent taking over the gesture, restores the scale but never reports
        // a click.
        case MotionEvent.ACTION_CANCEL:
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    anim1.end();
                    anim2.start();
                }
            });
            break;
            
		}
		// Returning true for ACTION_DOWN is what makes the view receive the later UP and CANCEL
		// events.
		return true;
	}
	
	protected boolean innerImageView(float x, float y) {
        // Inclusive bounds against the position captured in onSizeChanged, so x equal to mX +
        // mWidth still counts as inside.
        return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
    }
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public interface ClickListener{
		void onTextViewClick(View view);
	}

}
