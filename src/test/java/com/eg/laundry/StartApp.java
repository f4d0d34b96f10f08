/*
 * Launches LoginActivity against a freshly started LaundryServerStub and waits for the captcha
 * picture and the system tip to arrive. It then renders the window's decor view into a bitmap and
 * saves it as a PNG.
 */
package com.eg.laundry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eg.laundry.activity.LoginActivity;
import com.eg.laundry.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the server stand-in on loopback, LoginActivity under Robolectric pointed at it, and a
 * picture of the screen in target/login.png. Run with `mvn test -Dtest=StartApp` (see README).
 */
@RunWith(LaundryTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		LaundryTestRunner.freshServer();
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		ImageView captcha = (ImageView) activity.findViewById(R.id.iv_veri_code);
		TextView tip = (TextView) activity.findViewById(R.id.tv_system_tip);
		// The result is not asserted, so after a timeout the picture is still written with
		// whatever has loaded.
		LaundryTestRunner.waitUntil(() -> captcha.getDrawable() != null && tip.getText().length() > 0);
		View screen = activity.getWindow().getDecorView();
		// NATIVE graphics mode lets draw fill in real pixels. The bitmap takes the decor view's
		// laid-out size.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/login.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Login screen written to target/login.png");
	}
}
