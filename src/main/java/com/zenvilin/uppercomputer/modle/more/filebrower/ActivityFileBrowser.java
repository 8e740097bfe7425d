/*
 * Lets the user pick a file or a directory from device storage and hands the choice back, or opens
 * a viewer for acceleration data files. A horizontal path bar and a vertical listing share
 * navigation: opening an entry in the path bar changes the listing's directory, and confirming a
 * directory in the listing updates the path bar and the current choice. The title bar's right
 * button checks the choice against the mode taken from the intent. It then either returns the path
 * with setResult or loads a serialized list and starts a chart activity.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.filebrower.adapter.FilePathAdapter;
import com.zenvilin.uppercomputer.modle.more.filebrower.adapter.IconifiedTextListAdapter;
import com.zenvilin.uppercomputer.modle.more.speed.HistoryJSDActivity;
import com.zenvilin.uppercomputer.modle.more.speed.Min3dBoxActivity;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class ActivityFileBrowser extends BaseActivity {

    @BindView(R.id.rv_file_brower)
    RecyclerView rvFileBrower;
    @BindView(R.id.rv_file_path)
    RecyclerView rvFilePath;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    private IconifiedTextListAdapter adapter;
    private FilePathAdapter filePathAdapter;
    /**
     * Caller mode read from COME_FROM: 201 and 203 select files, and 203 also opens a viewer
     * instead of returning a result. Any other value selects a directory.
     */
    private int from;
    /**
     * Path most recently confirmed in the listing; it starts at the storage root, so pressing
     * confirm before choosing anything tests the root itself.
     */
    private String choosePath;
    /**
     * File endings accepted in file mode; it stays null in directory mode, where it is never
     * checked.
     */
    private String[] fileType;

    /**
     * Integer passed in by the caller and echoed back in the result only when it is positive; it
     * is -1 when absent.
     */
    private int exetraData;

    /**
     * Filled by getJSDData with the first, second and last third of the stored list.
     */
    private ArrayList<String> xData = new ArrayList<String>();
    private ArrayList<String> yData = new ArrayList<String>();
    private ArrayList<String> zData = new ArrayList<String>();

    public static final String FILE_TYPE = "FILE_TYPE";
    public static final String COME_FROM = "COME_FROM";
    public static final String EXETRA_DATA = "EXETRA_DATA";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_file_brower;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        exetraData = intent.getIntExtra(EXETRA_DATA, -1);
        // A missing COME_FROM falls back to file mode 201.
        from = intent.getIntExtra(COME_FROM, 201);
    }

    @Override
    protected void init() {
        // 201 and 203 choose a file, any other caller chooses a directory
        if (from == 201 || from == 203) {
            fileType = getIntent().getStringArrayExtra(FILE_TYPE);
            if (fileType == null || fileType.length <= 0) {
                // With no endings supplied, only names ending in ".txt" pass, compared
                // case-sensitively.
                fileType = new String[]{".txt"};
            }
        }
        // The listeners set up here reach each other's adapter through fields, so both setup calls
        // must finish before any click. initTitleRecycle runs first so filePathAdapter already
        // exists when the listing is wired.
        initTitleRecycle();
        initRecycleView();
        initTitle();
    }

    private void initRecycleView() {
        choosePath = StorageUtils.getRootPath();
        rvFileBrower.addItemDecoration(new ListDividerDecoration(this, 0));
        rvFileBrower.setHasFixedSize(true);
        rvFileBrower.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IconifiedTextListAdapter(this);
        adapter.setTargetFileType(fileType);
        adapter.setCurrentDir(StorageUtils.getRootPath());
        // Any non-null confirmed entry becomes choosePath even if it no longer exists, but only an
        // existing directory also moves the path bar.
        adapter.setOnComfireListener(selected -> {
            if (selected == null)
                return;
            choosePath = (String) selected;
            File file = new File(choosePath);
            if (file.exists()) {
                if (new File(choosePath).isDirectory()) {
                    Log.e("choosePath", choosePath);
                    filePathAdapter.setFileDir(choosePath);
                    filePathAdapter.notifyDataSetChanged();
                }
            }
        });
        rvFileBrower.setAdapter(adapter);
    }

    private void initTitle() {
        titleBarView.setTvTitleText(from == 201 || from == 203 ? "选择文件" : "选择目录");
        titleBarView.setLeftOnClickListener(v -> finish());
        titleBarView.setRightText("确定");
        // A choice that does not exist is ignored silently; file mode and directory mode then
        // split on from.
        titleBarView.setRightOnClickListener(v -> {
            File file = new File(choosePath);
            if (!file.exists()) {
                return;
            }
            String fileName = file.getName();
            if (from == 201 || from == 203) {
                // Tests the full file name against the accepted endings; for example, "data.txt"
                // passes with the default {".txt"}.
                if (FileBrowerUtile.checkEndsWithInStringArray(fileName, fileType)) {
                    if (203 == from) {
                        // The viewer is picked by upper-cased substring: a name containing "acc"
                        // in any case opens HistoryJSDActivity, and one containing "pry" opens
                        // Min3dBoxActivity. If both occur, ACC wins because it is tested first.
                        if (fileName.toUpperCase().contains("ACC")) {
                            Intent intent = new Intent(this, HistoryJSDActivity.class);
                            intent.putExtra("name", fileName);
                            Bundle bundle = new Bundle();
                            // The data is read before the bundle is filled; if reading fails, the
                            // lists keep whatever they held and the activity still starts.
                            getJSDData(file);
                            Log.e("sssssd", xData.size() + "..." + yData.size() + "..." + zData.size());
                            bundle.putStringArrayList("xData", xData);
                            bundle.putStringArrayList("yData", yData);
                            bundle.putStringArrayList("zData", zData);
                            intent.putExtra("data", bundle);
                            startActivity(intent);
                        } else if (fileName.toUpperCase().contains("PRY")) {
                            Intent intent = new Intent(this, Min3dBoxActivity.class);
                            intent.putExtra("name", fileName);
                            Bundle bundle = new Bundle();
                            getJSDData(file);
                            bundle.putStringArrayList("xData", xData);
                            bundle.putStringArrayList("yData", yData);
                            bundle.putStringArrayList("zData", zData);
                            intent.putExtra("data", bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils2.showToastText("请选择加速度文件");
                            return;
                        }
                    } else {
                        // Plain file mode returns the path under REQUEST_EXETRA_DATA_CHOOSE_FILE
                        // with result code 201. The finish below runs for every branch that did
                        // not return early.
                        Intent intent = new Intent().putExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE", choosePath);
                        if (exetraData > 0) {
                            intent.putExtra(EXETRA_DATA, exetraData);
                        }
                        setResult(201, intent);
                    }
                    finish();
                } else {
                    ToastUtils2.showToastText("选择的文件格式不正确");
                    return;
                }
            } else {
                // Directory mode accepts only directories and returns with result code 200, so
                // callers can tell the two modes apart by code.
                if (file.isDirectory()) {
                    Intent intent = new Intent().putExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE", choosePath);
                    if (exetraData > 0) {
                        intent.putExtra(EXETRA_DATA, exetraData);
                    }
                    setResult(200, intent);
                    finish();
                } else {
                    ToastUtils2.showToastText("选择的文件格式不正确");
                }
            }
        });
    }

    /**
     * Opening an entry in this horizontal path bar resets the listing to that directory and
     * redraws it.
     */
    private void initTitleRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvFilePath.setLayoutManager(manager);
        filePathAdapter = new FilePathAdapter();
        filePathAdapter.setFileDir(StorageUtils.getRootPath());
        filePathAdapter.setOnOpenDirListener(o -> {
            adapter.setCurrentDir((String) o);
            adapter.notifyDataSetChanged();
        });
        rvFilePath.setAdapter(filePathAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads one Java-serialized ArrayList of strings from the file and splits it into xData, yData
     * and zData, appending to what they already hold.
     */
    public void getJSDData(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // resolveClass only resolves ArrayList and String descriptors. Any other class name
            // throws InvalidClassException before that class is loaded, and the catch below
            // absorbs the exception.
            ObjectInputStream oos = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    if (!ArrayList.class.getName().equals(name) && !String.class.getName().equals(name)) {
                        throw new InvalidClassException(name, "Unexpected class in data file");
                    }
                    return super.resolveClass(desc);
                }
            };
            ArrayList<String> tempList = (ArrayList<String>) oos.readObject();
            Log.e("sssssd", tempList.size() + "...");
            // The stored list holds the x, y and z values one third after another
            for (int i = 0; i < tempList.size(); i++) {
                // The boundaries use integer division. For 10 items, 10/3 = 3 and 3*2 = 6, so
                // indices 0–2 go to x, 3–5 to y and 6–9 to z, and any remainder lands in z. With
                // fewer than 3 items, everything goes to z.
                if (i < tempList.size() / 3) {
                    xData.add(tempList.get(i));
                } else if (i < tempList.size() / 3 * 2) {
                    yData.add(tempList.get(i));
                } else {
                    zData.add(tempList.get(i));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or a rejected class, is only printed, and the
            // lists are left unchanged.
            e.printStackTrace();
        }
    }
}
