/*
 * Lets the user pick a destination folder for the notepads passed in by the caller, then asks the
 * server to move them there. initView reads the notepad ids and a display name from the intent,
 * binds the list adapter and requests the folder list. onGetonNotepadlstSuccess fills the folder
 * list, and the confirm button walks that same list for entries whose gx flag is set. The screen
 * closes when a move reply arrives through onGetDetailSuccess(String).
 */
package com.tellarix.memorandum.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.databinding.ActivitySelecthefolderBinding;
import com.tellarix.memorandum.ui.home.adapter.HomeAdapterYd;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;
import com.tellarix.memorandum.ui.home.presenter.HomePrsenter;
import com.tellarix.memorandum.ui.home.presenter.YdNotepadPrsenter;
import com.tellarix.memorandum.ui.home.viewer.DetailNotViewer;
import com.tellarix.memorandum.ui.home.viewer.HomeViewer;
import com.tellarix.memorandum.ui.home.viewer.YcNotViewer;

import java.util.ArrayList;
import java.util.List;

public class SelecthefolderActivity extends BaseActivity<ActivitySelecthefolderBinding> implements HomeViewer, View.OnClickListener, DetailNotViewer , YcNotViewer{

    /**
     * Ids of the notepads to move, passed unchanged as the second argument of every move request.
     */
    private String notepad_ids;
    /**
     * Backs the adapter and is read again on confirm; after a load, entry 0 is the empty-id entry
     * added on success.
     */
    private List<NotepadBean.FolderDTO> folder = new ArrayList<>();
    private HomeAdapterYd homeAdapterYd;

    @Override
    protected ActivitySelecthefolderBinding getViewBinding() {
        return ActivitySelecthefolderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        notepad_ids=getIntent().getStringExtra("notepad_ids");
        String name=getIntent().getStringExtra("name");
        mBinding.rlPageTitle.tvTitle.setText("选择文件夹");
        mBinding.rlPageTitle.tvRight.setText("确定");
        mBinding.tvName.setText(name);
        mBinding.rlPageTitle.tvRight.setTextColor(getResources().getColor(R.color.color_FF2673EF));
        mBinding.rlPageTitle.tvLeft.setOnClickListener(this);
        mBinding.rlPageTitle.tvRight.setOnClickListener(this);
        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        homeAdapterYd = new HomeAdapterYd(this);
        mBinding.rvWj.setAdapter(homeAdapterYd);

        // The reply comes back to this activity through onGetonNotepadlstSuccess or onFail.
        HomePrsenter.getInstance().onNotepadlst("1","","","is_soft","", this);

    }
    @Override
    public void onGetonNotepadlstSuccess(NotepadBean mNotepadBean) {
        // An entry with an empty id goes ahead of the server's folders, so choosing it sends an
        // empty folder id to the move request.
        NotepadBean.FolderDTO folderDTO=new NotepadBean.FolderDTO();
        folderDTO.id="";
        folder.add(folderDTO);
        // A null bean still leaves the list holding that single empty-id entry.
        if (mNotepadBean!=null){
            folder.addAll(mNotepadBean.folder);
        }

        homeAdapterYd.setData(folder);
    }

    /**
     * A failed load leaves the list as it is and shows no message.
     */
    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onGetonNotepadltSuccess(NotepadsBean mNotepadBean) {

    }

    @Override
    public void onGetFolderSuccess(String url) {

    }

    @Override
    public void onGetFolderFail(String errorMsg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Each flagged entry sends its own move request for the same ids; with none
                // flagged nothing is sent and the screen stays open.
                for (int x=0;x<folder.size();x++){
                    if (folder.get(x).gx){
                        YdNotepadPrsenter.getInstance().onydNotepad(folder.get(x).id+"",notepad_ids,this);
                    }
                }


                break;
        }
    }

    @Override
    public void onGetDetailSuccess(NotepadDetailBean detail) {

    }

    /**
     * Move reply: the first one to arrive shows the toast and closes the screen.
     */
    @Override
    public void onGetDetailSuccess(String msg) {
        showToast("移动成功");
        finish();
    }

    @Override
    public void onGetEndSuccess(String msg) {

    }
}
