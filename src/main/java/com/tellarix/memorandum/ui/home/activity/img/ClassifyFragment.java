/*
 * Shows one image of a swipeable viewer page, with a row of indicators marking its position.
 * getInstance packs the position, URL and page count into the arguments. initView unpacks them and
 * builds the indicators, then loads the image twice with Glide: first as a bitmap only to read its
 * size and scale the container to the screen width, then into the ImageView itself. Tapping the
 * image closes the hosting PicListActivity.
 */
package com.tellarix.memorandum.ui.home.activity.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseFragment;
import com.tellarix.memorandum.databinding.ActivityPicScansBinding;
import com.tellarix.memorandum.util.GlideRoundTransform;
import com.tellarix.memorandum.util.Utils;

public class ClassifyFragment extends BaseFragment<ActivityPicScansBinding> {

	/**
	 * Zero-based page position, compared with each indicator index in getInit.
	 */
	private int mTitle;

	private int imageCount;

	private String image_urls;

	private PicListActivity picListActivity;

	public static ClassifyFragment getInstance(int title, String image_url, int imageCount) {
		ClassifyFragment f = new ClassifyFragment();
		// Kept in the arguments, which the pager hands back when it restores this page.
		Bundle args = new Bundle();
		args.putInt("title", title);
		args.putInt("imageCount", imageCount);
		args.putString("image_url", image_url);
		f.setArguments(args);
		return f;
	}

	@Override
	protected ActivityPicScansBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
		return ActivityPicScansBinding.inflate(inflater,container,false);
	}

	@Override
	public void initView() {
		mTitle = getArguments().getInt("title");
		imageCount = getArguments().getInt("imageCount");
		image_urls = getArguments().getString("image_url");
		// The cast means this page can only live inside a PicListActivity; the reference is kept
		// for the tap-to-close handler.
		picListActivity = (PicListActivity) getActivity();
		// Runs after the arguments are read, since getInit loops over imageCount.
		getInit(mTitle);
		WindowManager wm = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(0));

		// Values containing "http" or "storage/" are loaded as given; any other value is treated
		// as a path on the file host and prefixed.
		if (image_urls.contains("http") || image_urls.contains("storage/")){
		}else {
			image_urls = "https://files.example/"+ image_urls;
		}
		Glide.with(this)
				.asBitmap()
				.load(image_urls)
				.apply(options)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
						int bitMapWidth = bitmap.getWidth();  //得到图形的宽度
						int bitMapHeight = bitmap.getHeight(); //得到图形的高度
						RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) mBinding.relativeLayout1.getLayoutParams();
						linearParams.width = width;

						// Keeps the bitmap's aspect ratio at full screen width, using integer
						// division: an 800×600 bitmap on a 1080-pixel screen gives 1080*600/800 =
						// 810.
						linearParams.height = width * bitMapHeight / bitMapWidth;
						mBinding.relativeLayout1.setLayoutParams(linearParams);
						// The second load draws the image only after its container has been
						// resized.
						Glide.with(getActivity()).load(image_urls).into(mBinding.ivImage);//将图片加载
					}
				});
		mBinding.ivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picListActivity.finish();
			}
		});
	}

	private void getInit(int title) {
		// Clears earlier indicator rows so that a repeated call does not stack them.
		mBinding.linearLayout.removeAllViews();
		LinearLayout linearLayout = new LinearLayout(getActivity());
		// The row height and the margins below are raw pixels, while indicator sizes go through
		// dpToPx.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40);
		linearLayout.setLayoutParams(params);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		for (int i = 0; i < imageCount; i++) {
			ImageView radioButton = new ImageView(getContext());
			// The current page gets a 15dp-wide indicator and every other page 5dp; with
			// imageCount 3 and title 1 the row reads narrow, wide, narrow.
			if (i == title) {
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Utils.dpToPx(15), Utils.dpToPx(7));
				params1.setMargins(5, 5, 5, 5);
				radioButton.setLayoutParams(params1);
				radioButton.setImageResource(R.drawable.indicator_ffed2);
			} else {
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Utils.dpToPx(5), Utils.dpToPx(7));
				params1.setMargins(5, 5, 5, 5);
				radioButton.setLayoutParams(params1);
				radioButton.setImageResource(R.drawable.indicator_ffed1);
			}
			linearLayout.addView(radioButton);
		}

		mBinding.linearLayout.addView(linearLayout);
	}
}
