/*
 * Full-screen image pager that restores a URL list and a start index from its arguments and shows
 * one ClassifyFragment per URL in a ViewPager, opening at that index.
 */
package com.tellarix.memorandum.ui.home.activity.img;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.memorandum.base.BaseFragment;
import com.tellarix.memorandum.databinding.FragmentPicBinding;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment1 extends BaseFragment<FragmentPicBinding> {
	private List<String> image_urls;

	private int index;
	/**
	 * The empty constructor lets the system recreate the fragment; its state then comes back only
	 * through the arguments.
	 */
	public  ClassifyFragment1(){
	}
	public  ClassifyFragment1(List<String> image_url, int index){
		// Kept in the arguments, which the system hands back when it recreates this fragment.
		Bundle args = new Bundle();
		// Copied into an ArrayList because the Bundle stores string lists only in that form.
		args.putStringArrayList("image_urls", new ArrayList<>(image_url));
		args.putInt("index", index);
		setArguments(args);
	}
	@Override
	protected FragmentPicBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentPicBinding.inflate(inflater,container,false);
	}

	@Override
	public void initView() {
		image_urls = getArguments().getStringArrayList("image_urls");
		index = getArguments().getInt("index");
		// The child fragment manager ties the pages' lifecycle to this fragment rather than to the
		// activity.
		mBinding.vp.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
		mBinding.vp.setCurrentItem(index);
		mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position doubles as the page's title argument, which ClassifyFragment uses to
			// pick its highlighted indicator; the list size sets how many indicators each page
			// draws.
			return ClassifyFragment.getInstance(position,image_urls.get(position),image_urls.size());
		}

		@Override
		public int getCount() {
			return image_urls.size();
		}
	}

}
