/*
 * Draws a text string onto a small white bitmap, one character at a time in a random dark color,
 * then crosses it with random lines in the same kind of colors. Character positions come from the
 * fixed spacing fields. The x and y fields hold the current draw point and are reset at the start
 * of each call. A shared instance is available through getInstance, and the constructor is public
 * as well.
 */
package com.eg.laundry.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public final class CaptchaGenerator {
	private static final char[] CHARS = {};
	private static CaptchaGenerator instance;
	
	private int width = 60;    // 验证码宽度,默认60px
	private int height = 30;   // 验证码高度,默认30px
	private int horizontalSpace = 5;  // 横向间隔
	private int charWidth = 6;      // 字符宽度
	private int charVerticalSpace = 15;		// 字符垂直间隔
	private int offsetY = 10;
	private int offsetX = 4;
	private int lineCount = 2;		// 干扰线条数
	private int textSize = 20;		// 字体大小
	
	private int x;		// 字符横坐标
	private int y;		// 字符纵坐标
	private Random random;
	
	public CaptchaGenerator() {
		this.random = new Random();
	}
	
	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		
		return instance;
	}
	
	/**
	 * Each channel is a random 0..255 halved, so 0..127, which keeps text and lines dark against
	 * the white fill.
	 */
	private int randomColor() {
		return Color.rgb(this.random.nextInt(256) / 2, this.random.nextInt(256) / 2, this.random.nextInt(256) / 2);
	}
	
	public Bitmap createImage(String content) {
		// Reset so that each image starts at the left edge rather than where the previous call
		// stopped.
		this.x = 0;
		Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		// 填充背景色
		canvas.drawColor(Color.WHITE);
		
		Paint paint = new Paint();
		paint.setTextSize(this.textSize);
		
		for(int i = 0; i < content.length(); i++) {
			paint.setColor(this.randomColor());
			paint.setFakeBoldText(false); // true为粗体，false为非粗体
			
			// x advances by 5 + 6 = 11 before each draw, so characters start at 11, 22, 33 and 44.
			// The baseline is always 15 + 10 = 25 px, near the bottom of the 30 px bitmap.
			this.x += this.horizontalSpace + this.charWidth;
			this.y = this.charVerticalSpace + this.offsetY;

			canvas.drawText(String.valueOf(content.charAt(i)), this.x, this.y, paint);
		}
		
		// 随机生成干扰线条
		for(int i = 0; i < this.lineCount; i++) {
			int color = this.randomColor();
			// Each endpoint is picked on its own within the bitmap, so a line may be very short or
			// run from corner to corner.
			int startX = this.random.nextInt(this.width);
			int startY = this.random.nextInt(this.height);
			int stopX = this.random.nextInt(this.width);
			int stopY = this.random.nextInt(this.height);
			
			paint.setStrokeWidth(1.0F);
			paint.setColor(color);
			canvas.drawLine(startX, startY, stopX, stopY, paint);
		}
		
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		
		return bitmap;
	}
}
