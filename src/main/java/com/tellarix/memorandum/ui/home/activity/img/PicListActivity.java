/*
 * Hosts the image pager: reads the URL list and the start position from the launching Intent and
 * adds a ClassifyFragment1 into the fl_home container.
 */
package com.tellarix.memorandum.ui.home.activity.img;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityPicListBinding;

import java.util.List;

public class PicListActivity extends BaseActivity<ActivityPicListBinding> {
	@BindView(R.id.fl_home)
	FrameLayout flHome;
	private int index;
	private int type;
	private List<String> image_urls;

	@Override
	protected ActivityPicListBinding getViewBinding() {
		return ActivityPicListBinding.inflate(getLayoutInflater());
	}

	@Override
	public void initView() {
		type = getIntent().getIntExtra("type", 0);
		// Falls back to the first page when the launcher sends no "index" extra.
		index = getIntent().getIntExtra("index", 0);
		// The launcher must store an ArrayList of strings under "img_urls".
		image_urls = getIntent().getStringArrayListExtra("img_urls");
		// After a recreation the fragment manager has restored the viewer already added.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_home) != null) return;
		//创建Fragment管理者
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		//创建Fragment对象
		ft.add(R.id.fl_home, new ClassifyFragment1(image_urls,index));
		ft.commit();   //提交各种操作
	}
}
