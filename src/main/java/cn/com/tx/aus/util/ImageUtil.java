/*
 * Thin wrappers that hand an ImageView to GlideImageUtil, taking the Activity from the view's own
 * context. A direct file decode sits alongside them.
 */
package cn.com.tx.aus.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.com.tx.aus.util.glide.GlideImageUtil;

/**
 * Loads pictures into views through GlideImageUtil.
 */
public class ImageUtil {

	/**
	 * Forms of a picture on the server: the URL rewrite from the picture to that form.
	 */
	public enum PhotoType {
		/**
		 * Rewrites a trailing .jpg only: a/b.jpg becomes a/b_s.jpg. Because of the $ anchor, a
		 * ".jpg" elsewhere in the path is left alone.
		 */
		SMALL("\\.jpg$", "_s.jpg");

		public final String fromRegex;
		public final String toRegex;

		PhotoType(String fromRegex, String toRegex) {
			this.fromRegex = fromRegex;
			this.toRegex = toRegex;
		}
	}

	public static void setViewImage(ImageView iv, String url, int placeholder) {
		// The cast needs the view to belong to an Activity. A view made with any other context
		// throws ClassCastException here.
		GlideImageUtil.setPhotoFast((Activity) iv.getContext(), null, url, iv, placeholder);
	}

	/**
	 * Glide reads a file path as it reads a URL.
	 */
	public static void setLocalImage(ImageView iv, String path, int placeholder) {
		setViewImage(iv, path, placeholder);
	}

	public static void setImageFast(String url, ImageView iv, PhotoType type) {
		// The PhotoType goes along so the picture can be fetched in that form, for example the
		// _s.jpg one.
		GlideImageUtil.setBigPhotoFast((Activity) iv.getContext(), null, url, iv, type);
	}

	public static Bitmap getBitmap(String path) {
		// Decodes the whole picture at full size. BitmapFactory returns null when the file cannot
		// be decoded.
		return BitmapFactory.decodeFile(path);
	}
}
