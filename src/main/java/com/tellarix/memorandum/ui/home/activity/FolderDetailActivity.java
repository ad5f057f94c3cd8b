/*
 * Shows the notes of one folder, chosen by the folder_id extra, and lets the user search, sort,
 * group, select, move, delete and export them. List loads go through getData or getData1, which
 * send the shared keyword, sort code and grouping flag fields to a presenter. Results come back
 * through viewer callbacks that fill either the flat list rvWj (HomeAdapter1) or the grouped list
 * rvWj1 (HomeAdapter3). Selection works by setting xs and is_add on the items of the shared
 * notepad list, and batch actions then build comma-separated id strings from the checked items.
 * Export callbacks receive a URL that is downloaded on a worker thread, which reports progress to
 * a Handler that ends by opening a share chooser.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.base.BaseActivity;
import com.tellarix.memorandum.comm.DialogHint;
import com.tellarix.memorandum.databinding.ActivityFolderDetailBinding;
import com.tellarix.memorandum.ui.home.HomeFragment;
import com.tellarix.memorandum.ui.home.adapter.HomeAdapter1;
import com.tellarix.memorandum.ui.home.adapter.HomeAdapter3;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;
import com.tellarix.memorandum.ui.home.presenter.DcPrsenter;
import com.tellarix.memorandum.ui.home.presenter.HomePrsenter;
import com.tellarix.memorandum.ui.home.presenter.XzPrsenter;
import com.tellarix.memorandum.ui.home.viewer.DcViewer;
import com.tellarix.memorandum.ui.home.viewer.HomeViewer;
import com.tellarix.memorandum.ui.home.viewer.XzViewer;
import com.tellarix.memorandum.util.HttpDownloader;
import com.tellarix.memorandum.widget.NotePopup;
import com.tellarix.memorandum.widget.PaixuPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the viewer for three presenters and as its own listener for clicks, refresh, the search
 * field's editor action and its text changes, so all these callbacks read and write the same
 * fields below.
 */
public class FolderDetailActivity extends BaseActivity<ActivityFolderDetailBinding> implements HomeViewer, View.OnClickListener, OnRefreshLoadMoreListener, DcViewer, XzViewer, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Adapter for the flat list rvWj; its per-note callback opens the popup that drives
     * single-note actions.
     */
    private HomeAdapter1 mHomeAdapter;
    /**
     * Adapter for the grouped list rvWj1, filled from NotepadsBean results; its item callback does
     * nothing.
     */
    private HomeAdapter3 mHomeAdapter3;
    private List<NotepadBean> list = new ArrayList<>();
    /**
     * Folder whose notes are listed; read from the intent, sent with every list request and
     * forwarded to NotepadActivity.
     */
    private String folder_id = "";
    /**
     * Current search keyword sent with each list request, where empty means no filter. It is
     * separate from names, which holds the intent's name extra.
     */
    private String name = "";
    private String address, longitude, latitude;
    /**
     * Sort code sent with list requests; set from the sort popup and cleared by search, refresh,
     * the clear button and the popup's reset option.
     */
    private String is_soft = "";
    /**
     * Grouping flag: "1" makes getData load the grouped list, while "" or "0" loads the flat list.
     */
    private String is_group = "";
    /**
     * Items shown in rvWj. The selection flags xs and is_add live on these objects, so every batch
     * action reads the checked ids from here.
     */
    private List<NotepadBean.NotepadDTO> notepad = new ArrayList<>();
    /**
     * Items shown in rvWj1 while the grouped view is active.
     */
    private List<NotepadsBean.NotepadDTO> notepadDTOS = new ArrayList<>();
    private String folder_name;
    /**
     * Holds the intent's name extra; it is only forwarded to NotepadActivity.
     */
    private String names;

    @Override
    protected ActivityFolderDetailBinding getViewBinding() {
        return ActivityFolderDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The location and address extras are not used on this screen except to be passed on when
        // tv_documents opens NotepadActivity.
        folder_id = getIntent().getStringExtra("folder_id");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        names = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        folder_name = getIntent().getStringExtra("folder_name");
        mBinding.etSearch.setOnEditorActionListener(this);
        mBinding.etSearch.addTextChangedListener(this);
        mBinding.tvLeft.setText(folder_name);
        mBinding.tvLeft.setOnClickListener(this);
        mBinding.tvAllOfThem.setOnClickListener(this);
        mBinding.rvWj.setNestedScrollingEnabled(false);
        mBinding.tvExcel.setOnClickListener(this);
        mBinding.tvExcel1.setOnClickListener(this);
        mBinding.tvWord.setOnClickListener(this);
        mBinding.tvWord1.setOnClickListener(this);
        mBinding.tvNo.setOnClickListener(this);
        mBinding.tvNo1.setOnClickListener(this);
        mBinding.imgDel.setOnClickListener(this);
        mBinding.tvFolder.setOnClickListener(this);
        mBinding.tvDocuments.setOnClickListener(this);
        mBinding.smartRefresh.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh stays on but load-more is off, which is why onLoadMore is left empty.
        mBinding.smartRefresh.setEnableLoadMore(false);
        mBinding.rvWj.setLayoutManager(new LinearLayoutManager(this));
        // Each note's callback delivers its name and id, and the popup choice then decides what
        // happens to that single note.
        mHomeAdapter = new HomeAdapter1(this, new HomeAdapter1.OnHomeNoteListener() {
            @Override
            public void onHome(final String name, final String id) {
                // Opening a note's popup first leaves any batch selection: the bars are hidden and
                // every item's xs and is_add go back to 0 and false.
                if (mBinding.rel.getVisibility() == View.VISIBLE) {
                    mBinding.rel.setVisibility(View.GONE);
                    mBinding.rel1.setVisibility(View.GONE);
                    mBinding.rel2.setVisibility(View.GONE);
                    for (int i = 0; i < notepad.size(); i++) {
                        notepad.get(i).xs = 0;
                        notepad.get(i).is_add = false;
                    }
                    mHomeAdapter.setData(notepad);
                }
                NotePopup notePopup = new NotePopup(FolderDetailActivity.this, 2, name);
                notePopup.setOnComfirmListener(new NotePopup.OnPopupListenerFolder() {
                    @Override
                    public void onConfirmFolder(String et) {
                        // Popup choices arrive as strings: "1" moves the note, "3" and "4" export
                        // it, "5" starts multi-select and "7" asks before deleting.
                        switch (et) {
                            case "1":
                                // Uses the same SelecthefolderActivity as the batch move on
                                // tv_excel1, here with a single id.
                                startActivity(new Intent(FolderDetailActivity.this, SelecthefolderActivity.class).putExtra("notepad_ids", "" + id).putExtra("name", "" + name));
                                break;
                            case "3":
                                showLoading();
                                // Same export request as the tv_excel button but for this one
                                // note; its answer arrives in onGetxzSuccess or onGetxzFail.
                                XzPrsenter.getInstance().onappdownloadocr("1", "1", id, FolderDetailActivity.this);
                                break;
                            case "5":
                                // Shows the selection bar rel1 (tv_all_of_them uses rel2 instead)
                                // and turns selection on for every item with nothing checked yet.
                                mBinding.rel.setVisibility(View.VISIBLE);
                                mBinding.rel1.setVisibility(View.VISIBLE);
                                mBinding.rel2.setVisibility(View.GONE);
                                for (int i = 0; i < notepad.size(); i++) {
                                    notepad.get(i).xs = 1;
                                    notepad.get(i).is_add = false;
                                }
                                mHomeAdapter.setData(notepad);
                                break;
                            case "7":
                                DialogHint.Builder builder = new DialogHint.Builder(FolderDetailActivity.this); //先得到构造器
                                builder.setTitle("删除提醒"); //设置标题
                                builder.setMessage("确定要删除记事本吗？"); //设置内容
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss(); //关闭dialog
                                    }
                                });
                                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss(); //关闭dialog
                                        getDelNote(et, "" + id);
                                    }
                                });
                                builder.create().show();
                                break;
                            case "4":
                                showLoading();
                                // Same export request as the tv_word button, with "2" as the
                                // second argument, for this one note.
                                XzPrsenter.getInstance().onappdownloadocr("1", "2", id, FolderDetailActivity.this);
                                break;
                        }
                    }
                });
                notePopup.show(mBinding.tvFolder);
            }
        });
        mBinding.rvWj.setAdapter(mHomeAdapter);

        mBinding.rvWj1.setLayoutManager(new LinearLayoutManager(this));
        mHomeAdapter3 = new HomeAdapter3(this, new HomeAdapter3.OnHomeNoteListener() {
            @Override
            public void onHome(String et, String id) {

            }
        });
        mBinding.rvWj1.setAdapter(mHomeAdapter3);
    }

    /**
     * The et argument is ignored; only the note's id is passed to the delete request.
     */
    private void getDelNote(String et, String id) {
        HomePrsenter.getInstance().onDelNote(id, this);
    }

    /**
     * Reloads every time the screen returns, so changes made in other activities such as
     * SelecthefolderActivity or NotepadActivity appear; the keyword, sort and grouping are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        getData();
    }

    private void getData() {
        // With grouping on ("1") the grouped list is reloaded through getData1. Otherwise an empty
        // is_group is sent: a value of "0" set by the popup is cleared here.
        if ("1".equals(is_group)) {
            getData1();
            return;
        }
        is_group = "";
        HomePrsenter.getInstance().onNotepadlst("1", name, folder_id, is_soft, is_group, this);
    }

    /**
     * Requests the grouped list; is_group is sent as it stands, and it is "1" on both paths that
     * call this method.
     */
    private void getData1() {
        HomePrsenter.getInstance().onNotepadlst1("1", name, folder_id, is_soft, is_group, this);
    }

    /**
     * Only closes the loading indicator; the current list and its visibility stay as they were.
     */
    @Override
    public void onFail(String msg) {
        hideLoading();
    }

    /**
     * Fills the grouped list: hides rel, clears both backing lists and shows rvWj1, or the empty
     * view lin21 when there are no items. Because notepad is cleared, batch actions find no
     * checked ids while grouped.
     */
    @Override
    public void onGetonNotepadltSuccess(NotepadsBean mNotepadBean) {
        hideLoading();
        mBinding.rel.setVisibility(View.GONE);
        notepad.clear();
        notepadDTOS.clear();
        if (mNotepadBean != null) {
            notepadDTOS.addAll(mNotepadBean.notepad);
        }
        if (notepadDTOS.size() > 0) {
            mBinding.lin21.setVisibility(View.GONE);
            mBinding.rvWj.setVisibility(View.GONE);
            mBinding.rvWj1.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvWj.setVisibility(View.GONE);
            mBinding.rvWj1.setVisibility(View.GONE);
            mBinding.lin21.setVisibility(View.VISIBLE);
        }
        mHomeAdapter3.setData(notepadDTOS);
    }

    /**
     * Fills the flat list and shows rvWj, or lin21 when the result is null or empty. It hides rel
     * but leaves rel1 and rel2 as they were.
     */
    @Override
    public void onGetonNotepadlstSuccess(NotepadBean mNotepadBean) {
        hideLoading();
        mBinding.rel.setVisibility(View.GONE);
        notepad.clear();
        if (mNotepadBean != null) {
            notepad.addAll(mNotepadBean.notepad);
        }
        if (notepad.size() > 0) {
            mBinding.lin21.setVisibility(View.GONE);
            mBinding.rvWj.setVisibility(View.VISIBLE);
            mBinding.rvWj1.setVisibility(View.GONE);
        } else {
            mBinding.rvWj.setVisibility(View.GONE);
            mBinding.rvWj1.setVisibility(View.GONE);
            mBinding.lin21.setVisibility(View.VISIBLE);
        }
        mHomeAdapter.setData(notepad);
    }

    @Override
    public void onGetFolderSuccess(String url) {
        // This reloads the list with the current keyword, sort and grouping after the presenter
        // reports success.
        showLoading();
        getData();
    }

    @Override
    public void onGetFolderFail(String msg) {
        hideLoading();
    }

    /**
     * Left empty: this screen takes no action for this callback.
     */
    @Override
    public void onGetEndSuccess(String msg) {

    }

    /**
     * Downloads the returned file on its own thread through HttpDownloader, naming it with what
     * HomeFragment.getFileExtensionFromUrls returns for the URL.
     */
    @Override
    public void onGetWordSuccess(String url) {
        hideLoading();
        String filename = HomeFragment.getFileExtensionFromUrls(url);
        new downloadMP3Thread1(url, filename).start();
    }

    /**
     * Worker thread for the HttpDownloader path. It saves into /Download under the given name, and
     * only a result of 0 leads to a toast; any other result gives no message.
     */
    class downloadMP3Thread1 extends Thread {

        private String item;
        private String name;

        public downloadMP3Thread1(String item, String filename) {
            this.item = item;
            this.name = filename;
        }

        @Override
        public void run() {
            HttpDownloader httpDownloader = new HttpDownloader();
            int result = httpDownloader.downloadFiles(item, "/Download", name);
            if (result == 0) {
                // The toast is shown from the main thread, so this worker thread ends here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("导出成功" + "路径/Download");
                    }
                });
            }
        }
    }

    /**
     * Saves the file as <external storage>/Download/<last URL segment>; for example, a URL ending
     * in /x/a.xlsx is written to .../Download/a.xlsx. A non-cancelable progress dialog is shown,
     * and the handler updates it.
     */
    @Override
    public void onGetExlSuccess(String url) {
        hideLoading();
        HomeFragment.getFileExtensionFromUrls(url);
        String path = Environment.getExternalStorageDirectory() + File.separator;
        String path1 = url.substring(url.lastIndexOf("/") + 1);
        sPath = path + "Download" + File.separator + path1;
        // The download runs off the main thread. An IOException becomes a -1 message, so the
        // dialog is dismissed and the error toast shown through the handler.
        new Thread() {
            public void run() {
                try {
                    down_file(url, sPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = -1;
                    msg.getData().putString("error", "下载失败:" + e.getMessage());
                    handler.sendMessage(msg);
                }
            }
        }.start();

        // Created once and reused by later downloads; the handler relies on it existing when its
        // messages run.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }


    String fileEx;
    String fileNa;
    String filename;
    /**
     * Target path, set before the worker starts and read by the handler for the completion toast
     * and the shared file.
     */
    private String sPath;
    /**
     * Progress counters written by down_file on the worker thread and read by the handler whenever
     * one of its messages runs.
     */
    int downLoadFileSize;
    int fileSize;
    ProgressDialog progressDialog = null;

    /**
     * Streams the URL into path in 1024-byte chunks. It sends 0 before the first chunk, 1 after
     * each chunk, and 2 once the output is closed. A non-positive content length throws
     * IOException before the output file is opened, which also keeps fileSize above zero for the
     * handler's division.
     */
    public void down_file(String url, String path) throws IOException {
        filename = url.substring(url.lastIndexOf("/") + 1);
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        fileSize = conn.getContentLength();//根据响应获取文件大小
        if (fileSize <= 0) throw new IOException("无法获知文件大小 ");
        if (is == null) throw new RuntimeException("stream is null");
        // FileOutputStream truncates any existing file at this path, so a repeated export of the
        // same name replaces the earlier file.
        FileOutputStream fos = new FileOutputStream(path);
        byte[] buf = new byte[1024];
        downLoadFileSize = 0;
        sendMsg(0);
        while (true) {
            int numread = is.read(buf);
            if (numread == -1) {
                break;
            }
            fos.write(buf, 0, numread);
            downLoadFileSize += numread;
            sendMsg(1);//更新进度条
        }
        try {
            fos.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
        sendMsg(2);//下载完成
        try {
            is.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
    }

    /**
     * A Handler built with no Looper uses the looper of the thread that constructs it, and it runs
     * the queued download messages one at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                    case 1:
                        // Uses a long product so large files don't overflow int: 30,000,000 bytes
                        // read times 100 is 3,000,000,000, and divided by a fileSize of 60,000,000
                        // that gives 50. Messages carry only the flag, so each one shows the
                        // counters as they are when it runs.
                        int result = (int) (downLoadFileSize * 100L / fileSize);
                        progressDialog.setMessage("下载中... " + result + "%");
                        break;
                    case -1:
                        progressDialog.dismiss();
                        String error = msg.getData().getString("error");
                        Toast.makeText(FolderDetailActivity.this, error, Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        progressDialog.dismiss();
                        showToast("文件下载完成 路径:" + sPath);
                        File file = new File(sPath);
                        Intent intent =new Intent();
                        intent.setAction("android.intent.action.SEND");//设置分享行为
                        intent.setType("*/*");//设置分享内容的类型
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                        {
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FolderDetailActivity.this, "com.tellarix.memorandum.fileprovider", file));
                        }
                        else
                        {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        startActivity(Intent.createChooser(intent, "分享到"));
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The message carries only the flag in what; the progress numbers are read from the shared
     * fields.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * Closes loading and shows the failure text from the callback as a toast.
     */
    @Override
    public void onGetxzFail(String mNotepadBean) {
        hideLoading();
        showToast(mNotepadBean);
    }

    /**
     * Chains the next step for the same ids: a word of "1" sends "1" to the zip request, and any
     * other value sends "2". Loading stays shown until that answer arrives.
     */
    @Override
    public void onGetxzSuccess(String mNotepadBean, String word, String id) {
        hideLoading();
        if (word.equals("1")) {
            showLoading();
            DcPrsenter.getInstance().onNotepadZip(id, "1", FolderDetailActivity.this);
        } else {
            showLoading();
            DcPrsenter.getInstance().onNotepadZip(id, "2", FolderDetailActivity.this);
        }
    }

    /**
     * Because && binds tighter than ||, the test is send, or done, or a non-null Enter key event.
     * Any of these consumes the action and returns true, even when the text is empty and nothing
     * is loaded.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
        )) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                name = v.getText().toString();
                is_soft = "";
                is_group = "";
                getData();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each text change reloads with the new keyword and clears sort and grouping, so typing sends
     * one request per change. In both branches, name ends up equal to the field's text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            name = "";
            is_soft = "";
            is_group = "";
            getData();
        } else {
            name = s.toString();
            is_soft = "";
            is_group = "";
            getData();
        }
    }

    /**
     * Dispatches by view id. tv_excel, tv_word, tv_excel1 and tv_word1 gather checked ids the same
     * way; for example, checked items with ids 7 and 9 give "7,9".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_documents) {
            startActivity(new Intent(this, NotepadActivity.class).putExtra("folder_id",
                    "" + folder_id).putExtra("latitude", latitude)
                    .putExtra("longitude", longitude).putExtra("name", names)
                    .putExtra("address", address));
        } else if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.img_del) {
            // setText("") fires afterTextChanged, which already clears the fields and reloads; the
            // lines below do it again, so two list requests go out.
            mBinding.etSearch.setText("");
            name = "";
            is_soft = "";
            is_group = "";
            showLoading();
            getData();
        } else if (id == R.id.tv_all_of_them) {
            // Enters selection with rel2 as the action bar, unlike popup option "5", which shows
            // rel1.
            mBinding.rel.setVisibility(View.VISIBLE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.VISIBLE);
            for (int i = 0; i < notepad.size(); i++) {
                notepad.get(i).xs = 1;
                notepad.get(i).is_add = false;
            }
            mHomeAdapter.setData(notepad);
        } else if (id == R.id.tv_folder) {
            // The popup is given the current keyword, sort code and grouping flag.
            PaixuPopup paixuPopup = new PaixuPopup(this, 2, name, is_soft, is_group);
            paixuPopup.setOnComfirmListener(new PaixuPopup.OnPopupListenerFolder() {
                @Override
                public void onConfirmFolder(int oneBn, int twoBn, String et, boolean grouped) {
                    // Options "1" to "5" set is_soft from twoBn or oneBn and keep is_group, so in
                    // grouped mode getData reloads the grouped list. For example, et "2" with
                    // twoBn 2 sets "3".
                    switch (et) {
                        case "1":
                            switch (twoBn) {
                                case 1:
                                    is_soft = "6";
                                    getData();
                                    break;
                                case 2:
                                    is_soft = "5";
                                    getData();
                                    break;
                            }
                            break;
                        case "2":
                            switch (twoBn) {
                                case 1:
                                    is_soft = "4";
                                    getData();
                                    break;
                                case 2:
                                    is_soft = "3";
                                    getData();
                                    break;
                            }
                            break;
                        case "3":
                            switch (twoBn) {
                                case 1:
                                    is_soft = "2";
                                    getData();
                                    break;
                                case 2:
                                    is_soft = "1";
                                    getData();
                                    break;
                            }
                            break;
                        case "4":
                            switch (oneBn) {
                                case 1:
                                    is_soft = "6";
                                    getData();
                                    break;
                                case 2:
                                    is_soft = "4";
                                    getData();
                                    break;
                                case 3:
                                    is_soft = "2";
                                    getData();
                                    break;
                            }
                            break;
                        case "5":
                            switch (oneBn) {
                                case 1:
                                    is_soft = "5";
                                    getData();
                                    break;
                                case 2:
                                    is_soft = "3";
                                    getData();
                                    break;
                                case 3:
                                    is_soft = "1";
                                    getData();
                                    break;
                            }
                            break;
                        // Switches the visible list at once, before data arrives, and hides
                        // tv_all_of_them while grouped, since selection works on the flat list's
                        // items.
                        case "6":
                            if (grouped) {
                                mBinding.rvWj.setVisibility(View.GONE);
                                mBinding.rvWj1.setVisibility(View.VISIBLE);
                                is_group = "1";
                                mBinding.tvAllOfThem.setVisibility(View.GONE);
                                getData1();
                            } else {
                                mBinding.rvWj.setVisibility(View.VISIBLE);
                                mBinding.rvWj1.setVisibility(View.GONE);
                                is_group = "0";
                                mBinding.tvAllOfThem.setVisibility(View.VISIBLE);
                                getData();
                            }
                            break;
                        // Resets sort and grouping and shows the flat list, but keeps the search
                        // keyword.
                        case "7":
                            mBinding.rvWj.setVisibility(View.VISIBLE);
                            mBinding.rvWj1.setVisibility(View.GONE);
                            is_group = "";
                            is_soft = "";
                            mBinding.tvAllOfThem.setVisibility(View.VISIBLE);
                            getData();
                            break;
                    }
                }
            });
            paixuPopup.show(mBinding.tvFolder);
        } else if (id == R.id.tv_no || id == R.id.tv_no1) {
            // Cancels selection by hiding rel and clearing xs and is_add on every item; rel1 and
            // rel2 keep their visibility.
            mBinding.rel.setVisibility(View.GONE);
            for (int i = 0; i < notepad.size(); i++) {
                notepad.get(i).xs = 0;
                notepad.get(i).is_add = false;
            }
            mHomeAdapter.setData(notepad);
        } else if (id == R.id.tv_excel) {
            String notepad_ids = "";
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(notepad_ids)) {
                        notepad_ids = notepad.get(i).id;
                    } else {
                        notepad_ids = notepad_ids + "," + notepad.get(i).id;
                    }
                }
            }
            // With nothing checked, only a toast is shown, no request is sent and the bars stay
            // open.
            if (TextUtils.isEmpty(notepad_ids)) {
                showToast("不存在记事本");
                return;
            }
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);
            showLoading();
            // The bars are hidden before the request, and the checked flags stay set until the
            // list is reloaded.
            XzPrsenter.getInstance().onappdownloadocr("1", "1", notepad_ids, FolderDetailActivity.this);
        } else if (id == R.id.tv_word) {
            String notepad_ids = "";
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(notepad_ids)) {
                        notepad_ids = notepad.get(i).id;
                    } else {
                        notepad_ids = notepad_ids + "," + notepad.get(i).id;
                    }
                }
            }
            if (TextUtils.isEmpty(notepad_ids)) {
                showToast("不存在记事本");
                return;
            }
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);
            showLoading();
            // Same flow as tv_excel with "2" as the second argument.
            XzPrsenter.getInstance().onappdownloadocr("1", "2", notepad_ids, FolderDetailActivity.this);
        } else if (id == R.id.tv_excel1) {
            String notepad_ids = "";
            for (int i = 0; i < notepad.size(); i++) {
                if (notepad.get(i).is_add) {
                    if (TextUtils.isEmpty(notepad_ids)) {
                        notepad_ids = notepad.get(i).id;
                    } else {
                        notepad_ids = notepad_ids + "," + notepad.get(i).id;
                    }
                }
            }
            if (TextUtils.isEmpty(notepad_ids)) {
                showToast("不存在记事本");
                return;
            }
            mBinding.rel.setVisibility(View.GONE);
            mBinding.rel1.setVisibility(View.GONE);
            mBinding.rel2.setVisibility(View.GONE);
            // Opens the move screen with the checked ids and the current search keyword as the
            // name extra.
            startActivity(new Intent(this, SelecthefolderActivity.class).putExtra("notepad_ids", "" + notepad_ids).putExtra("name", "" + name));
        } else if (id == R.id.tv_word1) {
            DialogHint.Builder builder = new DialogHint.Builder(this); //先得到构造器
            builder.setTitle("删除提醒"); //设置标题
            builder.setMessage("确定要删除记事本吗？"); //设置内容
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); //关闭dialog
                }
            });
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); //关闭dialog
                    String notepad_ids = "";
                    for (int i = 0; i < notepad.size(); i++) {
                        if (notepad.get(i).is_add) {
                            if (TextUtils.isEmpty(notepad_ids)) {
                                notepad_ids = notepad.get(i).id;
                            } else {
                                notepad_ids = notepad_ids + "," + notepad.get(i).id;
                            }
                        }
                    }
                    // With nothing checked, the confirmed delete sends nothing and shows none of
                    // the toast the other batch buttons show.
                    if (!TextUtils.isEmpty(notepad_ids)) {
                        HomePrsenter.getInstance().onDelNote(notepad_ids, FolderDetailActivity.this);
                    }
                }
            });
            builder.create().show();
        }
    }


    /**
     * Resets keyword, sort and grouping and shows the flat list, but leaves the search field's
     * text. finishRefresh runs right away rather than when the data arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        name = "";
        is_soft = "";
        is_group = "";
        mBinding.rvWj.setVisibility(View.VISIBLE);
        mBinding.rvWj1.setVisibility(View.GONE);
        mBinding.tvAllOfThem.setVisibility(View.VISIBLE);
        getData();
        mBinding.smartRefresh.finishRefresh();
    }

    /**
     * Empty because load-more is disabled in initView.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
