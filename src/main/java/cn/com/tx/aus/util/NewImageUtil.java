/*
 * Helps with taking, cropping and shrinking the user's pictures. getCaptureTempFile names a target
 * file, and getCropIntent asks the system cropper to write its result to a given Uri. zipImage
 * decodes a file at reduced size and then passes it through JPEG compression, and saveJPEG writes
 * a bitmap to disk at full quality.
 */
package cn.com.tx.aus.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import cn.com.tx.aus.F;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera, crop and compression of the user's pictures.
 */
public class NewImageUtil {

	/**
	 * A new file under F.USER_PIC_LOCAL.
	 */
	public static File getCaptureTempFile() {
		File dir = new File(F.USER_PIC_LOCAL);
		// The folder is made on demand. The file itself is only named, not created, and the
		// current millisecond keeps names apart between calls.
		dir.mkdirs();
		return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * The system crop of in, written to out.
	 */
	public static Intent getCropIntent(Uri in, Uri out, boolean scale, int aspectX, int aspectY, int outputX,
			int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(in, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", scale);
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// With return-data false, the cropper writes to the EXTRA_OUTPUT Uri instead of passing a
		// bitmap back in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/**
	 * The picture at path, scaled to fit width × height and compressed as JPEG at quality; null
	 * when it can't be read.
	 */
	public static Bitmap zipImage(String path, float width, float height, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the size, without pixel memory, so the sample factor can be chosen
		// before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The sample factor is the smaller ratio, floored at 1. For a 2000×1500 file with a
		// 400×400 box, min(5, 3.75) gives 3, and the decoder may round that down to a power of
		// two. An unreadable file leaves the sizes negative, so the factor becomes 1 and the later
		// decode returns null.
		options.inSampleSize = Math.max(1, (int) Math.min(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// Scales down only, never up. With a 1000×750 decode and a 400×400 box, min(0.4, 0.533) is
		// 0.4, giving 400×300.
		float scale = Math.min(1, Math.min(width / bitmap.getWidth(), height / bitmap.getHeight()));
		bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Decoded back from the JPEG bytes, so the returned bitmap carries the loss of the chosen
		// quality.
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	public static void saveJPEG(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Quality 100, the least JPEG loss. A failure to open or write the file is only
			// logged, so the caller gets no error.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e("NewImageUtil", "save " + path, e);
		}
	}
}
