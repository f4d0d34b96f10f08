/*
 * Stateless static helpers. An XOR checksum and hex dumps serve the Bluetooth frames, and screen
 * metrics and the installed version feed the layout and the upgrade check. AlertDialog builders
 * pass button presses on to small callback interfaces. pickImage, captureImage and cropPhoto start
 * activities whose results come back to the caller's onActivityResult under request codes 3, 4 and
 * 5. Bitmaps are saved as JPEG and decoded with power-of-two subsampling to save memory.
 */
package com.eg.laundry.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.eg.laundry.activity.base.UpgradeDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers: frame checksum, screen units, app version, dialogs, photo pick/capture/crop and bitmap files.
 */
public final class AppUtils {

	/** Request codes answered in RegisterActivity.onActivityResult. */
	private static final int REQUEST_PICK = 3;
	private static final int REQUEST_CAPTURE = 4;
	private static final int REQUEST_CROP = 5;

	/**
	 * One check byte over the given bytes (the frame's bytes 1..17): all bytes XORed together.
	 */
	public static byte checksum(byte[] data) {
		// XOR of every byte; empty input gives 0, e.g. {0x01, 0x02, 0x04} gives 0x07. Byte order
		// does not matter, and a byte XORed in twice cancels out.
		byte sum = 0;
		for (int i = 0; i < data.length; i++) {
			sum ^= data[i];
		}
		return sum;
	}

	/**
	 * Hex dump for the log; with separate true the bytes are separated by spaces.
	 */
	public static String toHexString(byte[] data, boolean separate) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (separate && i > 0) {
				sb.append(' ');
			}
			// & 0xFF gives 0..255, printed as two upper-case digits, e.g. 10 prints as 0A.
			sb.append(String.format("%02X", data[i] & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * {width, height} of the screen in px.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The values follow the current orientation, so width and height swap when the screen
		// rotates.
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 3dp at density 1.5 is 4.5 + 0.5 = 5.0, so 5
		// rather than the truncated 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The installed versionName (e.g. "1.3") as a float.
	 */
	public static float getCurrentVersion(Context context) {
		try {
			// versionName must be a plain decimal such as "1.3": "1.3.1" throws
			// NumberFormatException, and "1.10" reads as 1.1, which is below 1.9.
			return Float.parseFloat(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for the app's own package, so this is not expected; it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Two-button dialog; the buttons call onPositive / onNegative. icon -1 is the default (no icon).
	 */
	public static void showDialog(Context context, String title, String message, Integer icon, String positiveText,
			String negativeText, final DialogCallback callback) {
		// Closing the dialog with back or a touch outside calls neither callback method.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onPositive();
					}
				}).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onNegative();
					}
				}).show();
	}

	/**
	 * One-line input dialog: inputType as in android.text.InputType, maxLength -1 for no limit. OK hands the
	 * text to onFeedback; cancel does nothing.
	 */
	public static void showInputDialog(Context context, int inputType, int maxLength, String title, String hint,
			String text, final FeedbackCallback callback) {
		final EditText input = new EditText(context);
		input.setInputType(inputType);
		// Any maxLength of 0 or less means no limit, not only -1.
		if (maxLength > 0) {
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		input.setHint(hint);
		input.setText(text);
		// The text is read when OK is pressed, so it includes every edit made up to then; cancel
		// has no listener and just closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onFeedback(input.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Choice of the photo source: the first item (gallery) calls onFirstChoice, the second (camera)
	 * onSecondChoice.
	 */
	public static void showChoiceDialog(Context context, String title, final ChoiceCallback callback) {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(new String[] { "从相册选择", "拍照" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Any index other than 0 counts as the second choice.
						if (which == 0) {
							callback.onFirstChoice();
						} else {
							callback.onSecondChoice();
						}
					}
				}).show();
	}

	/**
	 * Offers the new version: the versions and the change lines; upgrading downloads the package with
	 * its progress and installs it, declining postpones the reminder by 3 days (UpgradeDialogListener).
	 */
	public static void showUpgradeDialog(Activity activity, String softUrl, float current, float latest, List desc) {
		// Floats print as Java renders them, e.g. 1.3f as "1.3" and 2.0f as "2.0".
		StringBuilder message = new StringBuilder("当前版本: " + current + "\n最新版本: " + latest);
		if (desc != null) {
			// Each desc element goes on its own line through its toString; a null desc adds no
			// lines.
			for (Iterator iter = desc.iterator(); iter.hasNext();) {
				message.append('\n').append(iter.next());
			}
		}
		// UpgradeDialogListener gets the activity and the package URL, which its buttons need.
		showDialog(activity, "版本更新", message.toString(), Integer.valueOf(-1), "立即升级", "以后再说",
				new UpgradeDialogListener(activity, softUrl));
	}

	/**
	 * The month 1..12 typed in the text, or -1 when it is empty or not a month.
	 */
	public static int parseMonth(Context context, String text) {
		try {
			// Surrounding spaces are trimmed, e.g. " 7 " gives 7, while "13" and "0" give -1; a
			// null text throws NullPointerException, which is not caught here.
			int month = Integer.parseInt(text.trim());
			return month >= 1 && month <= 12 ? month : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// "text" is only the clip's label; the given text replaces whatever the clipboard held.
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * Path of a new image file for the camera output and the cropped photo.
	 */
	public static String createPhotoPath(Context context) {
		// getExternalFilesDir returns null when external storage is not available, and then the
		// internal files dir is used; names are photo_<millis>.jpg, so two calls in the same
		// millisecond give the same path.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/**
	 * Picks an image from the gallery (request code 3).
	 */
	public static void pickImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The picked image's URI comes back as the data of the result intent.
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * Takes a photo into the given file (request code 4).
	 */
	public static void captureImage(Activity activity, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the image into the file, and the result intent may
		// carry no data, so the caller reads from path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, REQUEST_CAPTURE);
	}

	/**
	 * Crops the image to a square; the bitmap comes back in the "data" extra (request code 5).
	 */
	public static void cropPhoto(Activity activity, Uri uri) {
		// On a device with no activity for this action, startActivityForResult throws
		// ActivityNotFoundException.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// With return-data the bitmap comes back in the result's extras, not as a file; the 1:1
		// aspect and 200x200 output make it a 200-pixel square.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * Writes the bitmap as JPEG to the path; false when that fails.
	 */
	public static boolean saveBitmap(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// 100 is the highest JPEG quality; compress returns false when it could not write, and
			// that result is returned as it is.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The stream is closed in finally on every path, including when compress throws.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static File getCacheDir(Context context) {
		return context.getCacheDir();
	}

	/**
	 * Decodes the file subsampled to about reqWidth x reqHeight; null when it cannot be decoded.
	 */
	public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass, with inJustDecodeBounds, only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		// The second pass decodes the pixels with the chosen sample size.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The same as decodeFile for a drawable resource.
	 */
	public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sample = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// Doubles while both halved sides still reach the request, e.g. 4000x3000 for 500x500:
			// 2 gives 2000x1500, 4 gives 1000x750, and 8 gives 500x375, which stops at 375 < 500,
			// so the result is 4. A request of 0 or less keeps 1.
			while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
		}
		return sample;
	}
}
