/*
 * Holds one shared Picasso instance whose OkHttp client adds a fixed User-Agent header to every
 * request, plus helpers that load URLs or drawable resources into image views. The helpers return
 * without loading on an empty URL, and the ImageView variants also do so on a null view or
 * context. The placeholder variant instead falls back to the drawable. The club background helper
 * uses the application's Universal Image Loader instead and reports only success or failure to its
 * listener.
 */
package com.zenmeren.appclapphouse.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.dashboard.IOnLoadBackgroundImageListener;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.widget.LandscapeImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PicassoUtils {

	private static PicassoUtils mInstance;

	private Picasso mPicasso;


	/**
	 * Patrón singleton
	 */
	public static PicassoUtils getInstance()
	{
		// Created on the first call; the constructor reads the application instance, so this must
		// not run before the application exists.
		if (mInstance == null)
		{
			mInstance = new PicassoUtils();
		}
		return mInstance;
	}

	private PicassoUtils ()
	{

		OkHttpClient customOkhttpClient = new OkHttpClient.Builder()
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Interceptor.Chain chain) throws IOException {
						// The interceptor rebuilds each outgoing request with the header added
						// before passing it down the chain.
						Request request = chain.request().newBuilder()
								.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2")
								.build();
						return chain.proceed(request);
					}
				})
				.build();

		Picasso.Builder builder = new Picasso.Builder(AppClappHouseApplication.getCurrent())
				.downloader(new OkHttp3Downloader(customOkhttpClient));

		mPicasso = builder.build();

	}


	/**
	 * Gives callers the raw Picasso bound to the same client and header.
	 */
	public static Picasso getPicasso() {
		return getInstance().mPicasso;
	}


	
	/**
	 * Carga una la imagen con la propiedad
	 * scale type a center_inside
	 */
	public void loadImage(ImageView iv, String urlImg)
	{
		if(StringUtils.isEmpty(urlImg) || iv == null || iv.getContext() == null){
			return;
		}

		// fit() waits until the view is measured and resizes to its bounds; centerInside keeps the
		// whole image visible.
		mPicasso.load(StringUtils.getStringNullSafe(urlImg))
						.centerInside()
						.fit()
						.into(iv);
	}

	/**
	 * No guarda la imagen en cache
	 */
	public void loadNoCacheableImage(ImageView iv, String urlImg){
		if(StringUtils.isEmpty(urlImg) || iv == null || iv.getContext() == null){
			return;
		}

		// Skips the memory cache and the HTTP cache, so the image is fetched again on every call;
		// ARGB_8888 keeps full color depth.
		mPicasso.load(StringUtils.getStringNullSafe(urlImg))
				.centerInside()
				.memoryPolicy(MemoryPolicy.NO_CACHE)
				.networkPolicy(NetworkPolicy.NO_CACHE)
				.config(Bitmap.Config.ARGB_8888)
				.fit()
				.into(iv);
	}

	/**
	 * Carga una la imagen con la propiedad
	 * CENTER_INSIDE y con image placeholder
	 */
	public void loadImage(ImageView iv, String urlImg, int defaultImage)
	{
		// Any invalid input with a non-null view falls back to the drawable. It is also shown while
		// loading and on error.
		if(StringUtils.isEmpty(urlImg) || iv == null || iv.getContext() == null){
			if (iv != null) {
				loadImgByResource(iv, defaultImage);
			}
			return;
		}

		mPicasso.load(StringUtils.getStringNullSafe(urlImg))
						.placeholder(defaultImage)
						.error(defaultImage)
						.centerInside()
						.fit()
						.into(iv);
	}


	/**
	 * Picasso holds the Target only weakly, so the caller must keep a strong reference until a
	 * callback arrives.
	 */
	public void loadImageAsync(Context context, String url, Target target){
		if(StringUtils.isEmpty(url) ){
			return;
		}

		mPicasso.load(StringUtils.getStringNullSafe(url))
				.into(target);
	}

	/**
	 * Carga una imagen que se encuentra en res/drawable
	 */
	public void loadImgByResource(ImageView iv, int img)
	{
		// Does no input checks, unlike the URL variants.
		mPicasso.load(img)
						.centerInside()
						.fit()
						.into(iv);
	}
	
	public void loadCurrentClubBackgroundImage(IOnLoadBackgroundImageListener listener){

		// Looks up the current club from the logged-in club id; its background field is used as an
		// image URL.
		GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());

		if(golfClub != null  && !StringUtils.isEmpty(golfClub.getBackground())) {

			// The loaded bitmap is not handed to the listener; true only means the loader
			// completed, so later displays can come from its cache.
			AppClappHouseApplication.getInstance().getImageLoader().loadImage(golfClub.getBackground(),
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

							if (listener != null) {
								listener.onBackgroundLoaded(false);
							}
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
													  Bitmap loadedImage) {

							if (listener != null) {
								listener.onBackgroundLoaded(true);
							}

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

							if (listener != null) {
								listener.onBackgroundLoaded(false);
							}
						}
					});

		} else if (listener != null) {
			// No club or no background URL counts as a failed load.
			listener.onBackgroundLoaded(false);
		}
	}

	public void loadRoundedCornersImage(LandscapeImageView iv, String urlImg, int raduis) {

		// Empty URL returns silently. The 0 is the corner margin.
		if(StringUtils.isEmpty(urlImg)){
			return;
		}

		// No fit() is applied, so corners are cut on the bitmap at its downloaded size.
		mPicasso.load(StringUtils.getStringNullSafe(urlImg))
				.transform(new RoundedCornersTransformation(raduis, 0))
				.into(iv);

	}
}
