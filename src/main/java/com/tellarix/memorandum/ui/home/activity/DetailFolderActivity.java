/*
 * Shows one notepad record whose id comes from the launching intent. initView asks the presenter
 * for the detail, and the presenter answers through onGetDetailSuccess, which fills in the time,
 * address, coordinates and name. It then turns each content item's comma-separated url lists into
 * image lists and hands the items to a list adapter. The left title button closes the screen, and
 * the ok button opens the editor for the same id.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivityDetailFolderBinding;
import com.tellarix.memorandum.ui.home.adapter.DetailNotepadAdapter;
import com.tellarix.memorandum.ui.home.bean.FileBean;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.ui.home.presenter.NotepadPrsenter;
import com.tellarix.memorandum.ui.home.viewer.DetailNotViewer;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 记事详情
 */
public class DetailFolderActivity extends BaseActivity<ActivityDetailFolderBinding> implements DetailNotViewer, View.OnClickListener {

    /**
     * Read from the intent in initView and passed on to the editor; it is null if the extra is
     * absent.
     */
    private String notepad_id;

    @Override
    protected ActivityDetailFolderBinding getViewBinding() {return ActivityDetailFolderBinding.inflate(getLayoutInflater());}

    @Override
    public void initView() {
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);

        notepad_id = getIntent().getStringExtra("notepad_id");
        // This activity is the DetailNotViewer callback, so the result arrives in
        // onGetDetailSuccess.
        NotepadPrsenter.getInstance().onDetailNotepad(notepad_id, this);
    }

    @Override
    public void onGetDetailSuccess(NotepadDetailBean detail) {
        mBinding.tvTimes.setText(detail.createtime);
        mBinding.tvDingwei.setText(detail.address);
        String point = detail.point;
        if (!TextUtils.isEmpty(point)) {
            // point is read as "longitude,latitude"; for example "116.397128,39.916527" shows
            // 经度:116.3971 and 纬度:39.9165.
            String[] ss = point.split(",");
            mBinding.tvLog.setText("经度:" + new DecimalFormat("0.0000").format(Double.parseDouble(ss[0])));
            mBinding.tvLat.setText("纬度:" + new DecimalFormat("0.0000").format(Double.parseDouble(ss[1])));
        }
        for (int i = 0; detail.notepadContent != null && i < detail.notepadContent.size(); i++) {
            if (!TextUtils.isEmpty(detail.notepadContent.get(i).url)) {
                String[] ss = detail.notepadContent.get(i).url.split(",");
                // The loop count comes from url and indexes url2 with it, so url2 must have at
                // least as many entries as url.
                String[] ss1 = detail.notepadContent.get(i).url2.split(",");
                // When isMonth is 0, each FileBean pairs the url entry with the url2 entry at the
                // same index; otherwise the url2 entry fills both fields.
                if (detail.notepadContent.get(i).isMonth == 0) {
                    for (int i1 = 0; i1 < ss.length; i1++) {
                        detail.notepadContent.get(i).images.add(ss[i1]);
                        FileBean bean = new FileBean();
                        bean.setUrls(ss[i1]);
                        bean.setUrls2(ss1[i1]);
                        detail.notepadContent.get(i).images2.add(bean);
                    }
                } else {
                    for (int i1 = 0; i1 < ss.length; i1++) {
                        detail.notepadContent.get(i).images.add(ss1[i1]);
                        FileBean bean = new FileBean();
                        bean.setUrls(ss1[i1]);
                        bean.setUrls2(ss1[i1]);
                        detail.notepadContent.get(i).images2.add(bean);
                    }
                }
            }
        }

        mBinding.etPhone.setText(detail.name);

        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        DetailNotepadAdapter adapter = new DetailNotepadAdapter(this);
        mBinding.rvWj.setAdapter(adapter);
        List<NotepadDetailBean.NotepadContentDTO> notepadContent = detail.notepadContent;
        // An empty or null content list leaves the adapter without data.
        if (notepadContent != null && notepadContent.size() > 0) {
            adapter.setData(notepadContent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.tv_ok) {
            startActivity(new Intent(this,EditNotepadActivity.class).putExtra("notepad_id",""+notepad_id));
            // Finishing here means leaving the editor does not return to this detail screen.
            finish();
        }
    }

}
