/*
 * Draws a drawable that rotates about the view's center and turns drags inside the dial into a
 * sweep angle kept within 0..maxSweepAngle. onMeasure sets the radius, center and icon bounds.
 * onDraw moves the origin to the center and rotates the drawable by sweepAngle. onTouchEvent turns
 * each move into an angle from the touch quadrant and calculateAngle, rounds and clamps it, then
 * turns it into seconds 0..59 for a Bomb2Activity. The touch and drawing math needs onMeasure to
 * have run first, since the center and radius are zero until then.
 */
package com.dorvivia.developer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvivia.developer.RotatingListenerImpl;
import com.dorvivia.developer.ui.activity.Bomb2Activity;

public class CircleBar extends View {

	/**
	 * Raw angle from the last move, offset by startAngle and not yet clamped; it can go past
	 * maxSweepAngle, for example up to 540 with startAngle 0.
	 */
	public float	 angle;

	
	public int maxSweepAngle;
	public int startAngle;
	/**
	 * Rotation in degrees that onDraw applies; onTouchEvent and setProgressValue both keep it
	 * within 0..maxSweepAngle.
	 */
	public float sweepAngle;
	/**
	 * Last accepted sweep; a move that would change the sweep by more than 70 degrees is held at
	 * this value.
	 */
	public float prevSweepAngle;
	
	public int radius =0;
	public float centerX =0.0f;
	public float centerY =0.0f;
	
	public final int iconPadding = 10;
	public final Rect bounds = new Rect();
	public final RectF boundsF = new RectF();
	public Drawable normalIndDrawable =null;
	public final Rect iconBounds = new Rect();
	

	/**
	 * When non-null, onTouchEvent casts it to RotatingListenerImpl and its target to
	 * Bomb2Activity, so any other kind of listener throws ClassCastException.
	 */
	public OnCircleBarRotatingListener rotatingListener =null;
	
	/**
	 * When true, touch coordinates are offset by the view's screen location; ACTION_UP sets it
	 * back to false.
	 */
	public boolean outTouchDown;
	public boolean touchEnabled;
	
	public int onScreenX;
	public int onScreenY;


	@SuppressLint("NewApi")
	public CircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		angle = 0;
		touchEnabled = true;

		
		// Build.VERSION.SDK holds the API level as a string; only above 13 is the view switched to
		// a software layer.
		int apiVersion = Integer.parseInt(Build.VERSION.SDK);
        if (apiVersion > 13) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        
        setFocusable(true);
        setFocusableInTouchMode(true);

	}
	
	@Override public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		// The icon bounds are centered on (0,0), so this translation makes the center the pivot
		// for the rotation below.
		canvas.translate(centerX, centerY);	
		float dgree = sweepAngle;

		// Nothing is drawn until setNormalIndResId has set a drawable and onMeasure has produced
		// non-empty bounds.
		if(normalIndDrawable !=null && !iconBounds.isEmpty()) {
			canvas.save();
			normalIndDrawable.setBounds(iconBounds);
			canvas.rotate(dgree);
			normalIndDrawable.draw(canvas);
			canvas.restore();
		}

				
	}
	
	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		
		// The circle uses the shorter side, so width 400 and height 300 give radius 150 and center
		// (200,150).
		int size = Math.min(width, height);

		setMeasuredDimension(width, height);

		// circle's radius
		radius = size /2;

		// circle's center
		centerX = width / 2;
		centerY = height / 2;
		
		bounds.set(-radius, -radius, radius, radius);
		boundsF.set(bounds);
		
		// set icon's areas
		iconBounds.set(
				-radius + iconPadding, 
				-radius + iconPadding, 
				radius - iconPadding, 
				radius - iconPadding);

		// Pulls each edge toward the origin by 0.7; radius 150 with padding 10 gives edges near
		// ±98.
		iconBounds.left  = (int)(iconBounds.left * 0.7F);
		iconBounds.top = (int)(iconBounds.top * 0.7F);
		iconBounds.right = (int)(iconBounds.right * 0.7F);
		iconBounds.bottom = (int)(iconBounds.bottom * 0.7F);

		
	}
	
	@Override public final boolean onTouchEvent(MotionEvent event) {
		if(!touchEnabled) {
			return false;
		}
		
		float eventX;
		float eventY;
		
		if(outTouchDown) {
			int[] tmps = new int[2];
			getLocationOnScreen(tmps);
			eventX = event.getX() - tmps[0];
			eventY = event.getY() - tmps[1];
		} else {
			eventX = event.getX();
			eventY = event.getY();
		}
		
				
		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: 
			distanceFromCenter(eventX, eventY);	

			break;
		
		case MotionEvent.ACTION_MOVE:	
			float dist2 = distanceFromCenter(eventX, eventY);
			// A move on or beyond the inner ring, at radius - iconPadding or more, changes
			// nothing.
			if (dist2 >= radius - iconPadding) {break;}
			
			if (distanceFromCenter(eventX, eventY) < radius - iconPadding) {

				// calculateAngle gives 0..90 from the horizontal. With startAngle 0 the values run
				// clockwise: top 180, right 270, bottom 360, left 450, back to top 540. A touch
				// exactly on either axis through the center matches no branch, so angle keeps its
				// old value.
				if (eventX > centerX && eventY < centerY) {
				    angle = 270 - startAngle - calculateAngle(eventX, eventY);
				
				} else if (eventX < centerX && eventY < centerY) {
				    angle = 450 - startAngle + calculateAngle(eventX, eventY);
			
				} else if (eventX > centerX && eventY > centerY) {
				    angle = 270 - startAngle + calculateAngle(eventX, eventY);
	     
				} else if (eventX < centerX && eventY > centerY) {
				    angle = 450 - startAngle - calculateAngle(eventX, eventY);
	            
				}

				// Adding 0.1 before the int cast lets 44.95 become 45, while 44.8 drops to 44; the
				// result is then clamped to 0..maxSweepAngle.
				float tmppowerAngle=(int) (angle+0.1F);
				if (tmppowerAngle > maxSweepAngle) {
					tmppowerAngle = maxSweepAngle;
				}
				if(tmppowerAngle < 0) {
					tmppowerAngle = 0;
				}
				
				if (Math.abs(tmppowerAngle - prevSweepAngle) > 70.0f) {
					tmppowerAngle = prevSweepAngle;
				} 

				sweepAngle = tmppowerAngle;
				prevSweepAngle = sweepAngle;
				
				if(rotatingListener !=null) {
					// map the dial's progress to a value from 0 to 59 on the activity
					float progress = sweepAngle / (float) maxSweepAngle;
					Bomb2Activity activity = (Bomb2Activity) ((RotatingListenerImpl) rotatingListener).target;
					int seconds = (int) (progress * 60.0F);
					activity.setSeconds(seconds > 59 ? 59 : seconds);
				}

				invalidate();
			}
			invalidate();
			break;
			
		case MotionEvent.ACTION_UP:
			// Clearing the flag makes the next gesture use plain view coordinates.
			outTouchDown = false;
			invalidate();
			break;


		default:
			break;
		}



		// Returning true for every event while touch is enabled keeps the MOVE and UP events of
		// the gesture coming to this view.
		return true;
	}
	

	
	
	/**
	 * The current sweepAngle is not rescaled, so set this before setProgressValue.
	 */
	public void setMaxSweepAngle(int maxSweepAngle) {
		this.maxSweepAngle = maxSweepAngle;
		invalidate();
	}
	
	public void setNormalIndResId(int resId) {
		normalIndDrawable = getResources().getDrawable(resId);		
		invalidate();
	}
	
	/**
	 * Progress is clamped to 0..1 before it is scaled, so the sweep stays within 0..maxSweepAngle.
	 * prevSweepAngle follows it, so the next drag is checked against the shown angle.
	 */
	public void setProgressValue(float progressValue) {
		if(progressValue >1.0f) {
			progressValue = 1.0f;
		}
		if(progressValue <0.0f) {
			progressValue =  0.0f;
		}
		sweepAngle = (progressValue * maxSweepAngle);
		prevSweepAngle = sweepAngle;
		invalidate();
	}
	
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}


    /**
     * Returns asin(|dy| / distance) in degrees; dx 30 and dy -40 give distance 50 and about 53.13.
     * At the exact center the ratio is 0/0, giving NaN.
     */
    public final float calculateAngle(float x, float y) {
        return (float) Math.toDegrees(Math.asin(Math.abs(y - centerY) / distanceFromCenter(x, y)));
    }

    public final float distanceFromCenter(float x, float y) {
        return (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
    }

	
	public int getOnScreenX() {
		return onScreenX;
	}


	public int getOnScreenY() {
		return onScreenY;
	}
	
	public void setOnCircleBarRotatingListener(OnCircleBarRotatingListener rotatingListener) {
		this.rotatingListener = rotatingListener;
	}


	public void setOnScreenX(int onScreenX) {
		this.onScreenX = onScreenX;
	}


	public void setOnScreenY(int onScreenY) {
		this.onScreenY = onScreenY;
	}
	

	public void setOutTouchDown(boolean outTouchDown) {
		this.outTouchDown = outTouchDown;
	}


	/**
	 * Declares no methods; the dial reaches the activity through casts instead.
	 */
	public interface OnCircleBarRotatingListener {

	}

}
