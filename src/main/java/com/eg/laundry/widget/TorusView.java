/*
 * Draws one arc of a ring as a 20 dp stroke over a circle fitted inside the view, starting at
 * startAngle and running through sweepAngle. onLayout recomputes the circle's bounds each time the
 * view is laid out, and setAngles redraws at once.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eg.laundry.image.AppUtils;

public class TorusView extends View {
	private RectF arcBounds;
	private Rect bounds;
	private float startAngle;
	private float sweepAngle;
	
	private Paint paint;
	private Context context;
	
	public TorusView(Context context) {
		super(context);
		this.arcBounds = new RectF();
		this.bounds = new Rect();
		this.initPaint(context);
		
	}
	
	public TorusView(Context context, AttributeSet attr) {
		super(context, attr);
		this.arcBounds = new RectF();
		this.bounds = new Rect();
		this.initPaint(context);
	}
	
	public TorusView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		this.arcBounds = new RectF();
		this.bounds = new Rect();
		this.initPaint(context);
	}
	
	private void initPaint(Context context) {
		this.context = context;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.STROKE);
		// The stroke is centered on the arc's path, so 10 dp of it lies outside the circle bounds.
		// The 20 dp inset in onLayout leaves room for that.
		this.paint.setStrokeWidth(AppUtils.dpToPx(this.context, 20.0F));
	}
	
	public final void setAngles(float startAngle, float sweepAngle) {
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
		this.invalidate();
	}
	
	public final void setColor(int color) {
		// No invalidate is called here, so a new color shows at the next redraw, such as the next
		// setAngles call.
		this.paint.setColor(color);
	}
	
	protected void onDraw(Canvas canvas) {
		// useCenter is false, so only the ring segment is drawn, not a pie wedge. Angles are in
		// degrees, measured clockwise from the 3 o'clock position.
		canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.paint);
		super.onDraw(canvas);
	}
	
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The square uses the width for both sides, so the ring is sized by width alone. With a
		// 200 px wide view and 20 dp equal to 20 px, the bounds become 20..180 in each direction.
		this.bounds.set(0, 0, this.getWidth(), this.getWidth());
		int width = AppUtils.dpToPx(this.context, 20.0F);
		this.bounds.inset(width, width);
		this.arcBounds.set(this.bounds);
	}
}
