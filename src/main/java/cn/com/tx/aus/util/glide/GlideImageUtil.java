/*
 * Static helpers that start Glide image loads into an ImageView, tied to an Activity, from a URL
 * or a drawable resource id, with optional crop, transformation, placeholder and full disk
 * caching.
 */
package cn.com.tx.aus.util.glide;

import android.app.Activity;
import android.widget.ImageView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {

	// 快速加载图片
	public static void setPhotoFast(Activity activity,BitmapTransformation transformation ,String url,ImageView iv,int placeholder){
		// URL loads start only while the activity is not finishing, and the two branches differ
		// only by the added transform step.
		if(!activity.isFinishing()){
			if(transformation == null){
				Glide.with(activity)
				.load(url)
				.centerCrop()
				.placeholder(placeholder)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.crossFade()
				.into(iv);
			}else{
				Glide.with(activity)
				.load(url)
				.centerCrop()
				.placeholder(placeholder)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(transformation)
				.crossFade()
				.into(iv);
			}
		}else{
			// Clearing cancels any pending Glide request on iv instead of starting a new one for a
			// closing activity.
			Glide.clear(iv);
		}
	}
	
	// 快速加载图片
		public static void setPhotoResourceId(Activity activity,BitmapTransformation transformation ,int resId,ImageView iv){
					// Unlike the URL loaders, this sets no placeholder and no disk cache strategy.
					Glide.with(activity)
					.load(resId)
					.transform(transformation)
					.crossFade()
					.into(iv);
		}
		
		// 快速加载图片
		public static void setPhotoResourceId(Activity activity, int resId, ImageView iv){
			Glide.with(activity)
			.load(resId)
			.centerCrop()
			.crossFade()
			.into(iv);
     }
	
	// 快速加载大图
	public static void setBigPhotoFast(Activity activity, BitmapTransformation transformation ,
			String url,ImageView iv,ImageUtil.PhotoType type){
		// A null url leaves iv unchanged, without even the placeholder.
		if(url !=null){
			// Every match of type.fromRegex is replaced, and toRegex is used as a regex
			// replacement string, so group references such as $1 are expanded.
			url = url.replaceAll(type.fromRegex, type.toRegex);
			if(transformation !=null){
				Glide.with(activity)
				.load(url)
				.centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.transform(transformation)
				.crossFade()
				.placeholder(R.drawable.photo_default)
				.into(iv);
			}else{
				// Without centerCrop, the image keeps iv's own scale type.
				Glide.with(activity)
				.load(url)
				.crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.photo_default)
				.into(iv);
			}
		 }
	 }
}
