package com.eg.laundry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eg.laundry.activity.LoginActivity;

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
		LaundryTestRunner.waitUntil(() -> false); // let the captcha, tip and version calls come back
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/login.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Login screen written to target/login.png");
	}
}
