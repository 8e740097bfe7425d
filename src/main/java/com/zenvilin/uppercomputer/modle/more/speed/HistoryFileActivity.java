/*
 * Lists the directories and files stored on a connected BLE device, downloads one acceleration or
 * attitude file, and opens a viewer with its three-axis data. Each request is a hex string made of
 * a command head (AC30, AC40, AC50, AC60, AC70 or AC80), a body and an appended HexUtils.checksum,
 * and it goes out through send. Each reply reaches mHandler as a 40-hex-char packet, and its head
 * (8A30 to 8A80) decides the next step. A listing runs as a length query, then chunk requests from
 * checkDirDivide, then initRecyclerView. A download runs as name packets from checkFileLocation, a
 * size query, chunk requests from checkFileDivide, and addToList for each chunk. All of these
 * transfers share the fields rootlength, rootDivide and sb.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.filebrower.IconifiedBean;
import com.zenvilin.uppercomputer.modle.more.filebrower.adapter.FilePathAdapter;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class HistoryFileActivity extends BaseActivity implements BleFilesListAdapter.OpenDirCallBack {

    private static final String TAG = "HistoryFileActivity";

    @BindView(R.id.titleBarView)
    TitleBarView titleBarView;

    @BindView(R.id.jsd_file_brower)
    RecyclerView jsd_file_brower;

    @BindView(R.id.jsd_file_path)
    RecyclerView jsd_file_path;

    /**
     * Spinner shown while a request is retried after an E8 status; most reply paths dismiss it.
     */
    ProgressDialog pd;
    List<IconifiedBean> directoryEntries = new ArrayList<IconifiedBean>();
    /**
     * Holds the last root listing received. The path bar reuses it without asking the device
     * again.
     */
    List<IconifiedBean> rootEntries = new ArrayList<IconifiedBean>();
    private BleFilesListAdapter adapter;
    private String dirpath;
    /**
     * Eight hex chars of length taken from the last 8A30, 8A40 or 8A70 reply. Every AC50 and AC80
     * chunk request sends it back.
     */
    private String rootlength;
    /**
     * Index of the next packet to request or accept. It is reset to 0 when a length reply arrives
     * and when a transfer completes. checkFileLocation also uses it to count filename packets.
     */
    private int rootDivide = 0;
    /**
     * Collects the 28-hex-char payload of each accepted chunk, in order.
     */
    private StringBuffer sb = new StringBuffer();
    /**
     * Set by the length reply that arrived (true for 8A30, false for 8A40). It picks the list to
     * fill and what confirming an item does.
     */
    private boolean isroot = true;
    private String dirname;
    private String filename;
    private DialogProgress dialogLoading;
    /**
     * Samples per axis, which is the file's byte length divided by 3. For example, 60 bytes gives
     * 20.
     */
    private int listSize = 0;
    // 保存查找的加速度或姿态数据的三轴数据
    private ArrayList<String> xData = new ArrayList<>();
    private ArrayList<String> yData = new ArrayList<>();
    private ArrayList<String> zData = new ArrayList<>();
    /**
     * Hex left over from one axis, passed on to the next axis within addToList.
     */
    String tempData = "";

    private FilePathAdapter filePathAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_history_file;
    }

    @Override
    protected void init() {

        // The lists are set up before checkDir because every listing reply replaces the adapter on
        // jsd_file_brower.
        titleBarView.setTvTitleText("历史数据");

        titleBarView.setLeftOnClickListener(view -> finish());

        pd = new ProgressDialog(this);

        initTitleRecycle();

        initRecycleView();

        checkDir();
    }

    /**
     * Horizontal path bar. Tapping any entry puts an adapter over rootEntries back in place,
     * showing the root list as it was last received.
     */
    private void initTitleRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        jsd_file_path.setLayoutManager(manager);

        filePathAdapter = new FilePathAdapter();
        filePathAdapter.setFileDir("");

        filePathAdapter.setOnOpenDirListener(position -> {
            adapter = new BleFilesListAdapter(HistoryFileActivity.this, HistoryFileActivity.this);
            adapter.setListItems(rootEntries);

            adapter.setOnComfireListener(o1 -> dirname = (String) o1);
            jsd_file_brower.setAdapter(adapter);
        });

        jsd_file_path.setAdapter(filePathAdapter);
    }

    private void initRecycleView() {
        jsd_file_brower.addItemDecoration(new ListDividerDecoration(HistoryFileActivity.this, 0));
        jsd_file_brower.setHasFixedSize(true);
        jsd_file_brower.setLayoutManager(new LinearLayoutManager(this));

        // Placeholder adapter. initRecyclerView replaces it each time a listing arrives.
        adapter = new BleFilesListAdapter(HistoryFileActivity.this, this);
    }

    private void checkDir() {
        // Root length query. The body is zero-filled to 38 hex chars, and the reply comes back as
        // 8A30.
        String s = "AC300000000000000000000000000000000000";
        send(s + (HexUtils.checksum(s)));
    }

    @Override
    public void onOpenDirCallBack(View view, int position) {
        // Called by the adapter when a directory entry is opened. The name plus "/" is hex-encoded
        // to form the AC40 path.
        dirname = rootEntries.get(position).getText();
        dirpath = rootEntries.get(position).getText() + "/";
        dirpath = HexUtils.stringToHex(dirpath);

        // Zero-fills the hex path to 28 chars, then adds six more zeros, so the command with
        // "AC40" is 38 chars like the others. A 10-char path gets 18 + 6 zeros; a path of 28 or
        // more is sent as is. dirpath is kept for the E8 retry under 8A40.
        if (dirpath.length() < 28) {
            StringBuilder path = new StringBuilder(dirpath);
            for (int i = dirpath.length(); i < 28; i++) {
                path.append("0");
            }
            dirpath = path + "000000";
        }

        String head = "AC40";

        String cmd = head + dirpath;
        cmd = cmd + HexUtils.checksum(cmd);
        send(cmd);
    }

    /**
     * Builds list rows from the names decoded by checkDirDivide. A name ending in "/" is shown as
     * a directory with its slashes removed.
     */
    private void initRecyclerView(String[] dc) {
        List<IconifiedBean> entries;
        if (isroot) {
            entries = rootEntries;
        } else {
            entries = directoryEntries;
        }

        // entries is the same list the loop adds to, so clearing it drops the old listing first.
        entries.clear();

        for (int i = 0; i < dc.length; i++) {
            IconifiedBean entry = new IconifiedBean();
            String file = dc[i];

            if (file.endsWith("/")) {
                entry.setmIsDir(true).setIcon(getResources().getDrawable(R.mipmap.icon_dir));
                entry.setText(file.replace("/", ""));
            } else {
                entry.setIcon(getResources().getDrawable(R.mipmap.icon_correct_file));
                entry.setText(file);
            }


            if (isroot) {
                rootEntries.add(entry);
            } else {
                directoryEntries.add(entry);
            }
        }

        // In root mode, confirming only records dirname, and directories open through
        // onOpenDirCallBack. In directory mode, the path bar shows "/dirname" and confirming a
        // file starts a download.
        if (isroot) {
            adapter = new BleFilesListAdapter(HistoryFileActivity.this, HistoryFileActivity.this);
            adapter.setListItems(rootEntries);
            adapter.setOnComfireListener(o -> dirname = (String) o);
        } else {
            filePathAdapter.setFileDir("/" + dirname);
            filePathAdapter.notifyDataSetChanged();

            adapter = new BleFilesListAdapter(HistoryFileActivity.this, HistoryFileActivity.this);
            adapter.setListItems(directoryEntries);

            adapter.setOnComfireListener(o -> {

                // Clears the axis lists so samples from an earlier download do not mix with the
                // new one.
                xData.clear();
                yData.clear();
                zData.clear();

                // The device path joins directory and file with a backslash. checkFileLocation
                // sends this full string, and it is passed to the viewer as "name".
                filename = dirname + "\\" + o;
                Log.e("filename", filename + "..");

                // Only names containing ACC or PRY, in any case, are fetched. These match the two
                // viewers chosen in checkFileDivide.
                if (((String) o).toUpperCase().contains("ACC") || ((String) o).toUpperCase().contains("PRY")) {
                    checkFileLocation();
                } else {
                    ToastUtils2.showToastText("请选择加速度或姿态文件");
                }
            });
        }

        jsd_file_brower.setAdapter(adapter);
    }

    /**
     * Receives BLE events once onResume registers it: what 3 means no device is connected, and
     * what 5 carries a raw reply packet.
     */
    @SuppressLint("HandlerLeak")
    private JSDHandler mHandler = new JSDHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 3:
                    Log.e(TAG, "当前无设备连接");

                    if (pd != null && pd.isShowing())
                        pd.dismiss();

                    if (dialogLoading != null && dialogLoading.isShowing())
                        dialogLoading.dismiss();

                    finish();
                    break;
                case 5:

                    byte[] txbyte = bundle.getByteArray("extra_data");

                    // Reply as hex with spaces removed. Chars 0-4 are the head and 4-6 the status:
                    // E0 means success, E1 failure, and E8 leads to a resend after one second.
                    String upCmd = HexUtils.bytesToHex(txbyte).replace(" ", "");

                    if (upCmd.length() != 40) { // 命令长度不为40的直接丢弃
                        return;
                    }

                    /** 上行命令 */
                    switch (upCmd.substring(0, 4)) {
                        case "8A30":   // 根目录长度

                            // The root listing length is in chars 6-14. Resetting rootDivide and
                            // sb first makes the chunk requests start at packet 0.
                            if (upCmd.substring(4, 6).equals("E0")) {

                                if (pd != null && pd.isShowing())
                                    pd.dismiss();

                                rootlength = upCmd.substring(6, 14);
                                rootDivide = 0;
                                sb.setLength(0);
                                Log.e("查找根目录", rootlength + ".....");
                                isroot = true;

                                checkDirDivide(rootlength);
                            } else if (upCmd.substring(4, 6).equals("E1")) {

                                if (pd != null && pd.isShowing())
                                    pd.dismiss();

                                ToastUtils2.showToastText("查找根目录失败");


                            } else if (upCmd.substring(4, 6).equals("E8")) {

                                // Retries only while pd is not showing, so further E8 replies
                                // within that second do not queue extra requests.
                                if (pd != null && !pd.isShowing()) {
                                    pd.setMessage("正在查找根目录数据");
                                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    pd.show();

                                    new Handler().postDelayed(() -> {
                                        pd.dismiss();
                                        checkDir();
                                    }, 1000);
                                }

                            }

                            break;
                        case "8A40":   // 目录内容长度

                            if (upCmd.substring(4, 6).equals("E0")) {
                                // Unlike 8A30, the length of a directory listing sits at chars
                                // 30-38.
                                rootlength = upCmd.substring(30, 38);
                                rootDivide = 0;
                                sb.setLength(0);
                                Log.e("查询目录", rootlength + ".....");
                                isroot = false;

                                checkDirDivide(rootlength);
                            } else if (upCmd.substring(4, 6).equals("E1")) {

                                if (pd != null && pd.isShowing())
                                    pd.dismiss();

                                ToastUtils2.showToastText("查找根目录失败");

                            } else if (upCmd.substring(4, 6).equals("E8")) {
                                if (pd != null && !pd.isShowing()) {
                                    pd.setMessage("正在查找目录数据");
                                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    pd.show();
                                    new Handler().postDelayed(() -> {
                                        pd.dismiss();
                                        // Resends the same AC40 using the dirpath stored by
                                        // onOpenDirCallBack.
                                        String head = "AC40";
                                        String cmd = head + dirpath;
                                        cmd = cmd + HexUtils.checksum(cmd);
                                        send(cmd);
                                    }, 1000);
                                }
                            }

                            break;
                        case "8A50":   // 目录对应的内容


                            // 接收到应答码为E0表示正常
                            if (upCmd.substring(4, 6).equals("E0")) {
                                // The chunk index is in chars 6-10. A duplicate or out-of-order
                                // chunk is ignored, and no new request is sent for it.
                                int index = HexUtils.hexToInt(upCmd.substring(6, 10));

                                if (index == rootDivide) {
                                    // Payload chars 10-38 are 28 hex chars, or 14 bytes. This is
                                    // why checkDirDivide counts packets of 14 bytes.
                                    sb.append(upCmd, 10, 38);
                                    rootDivide++;
                                } else {
                                    return;
                                }
                            } else if (upCmd.substring(4, 6).equals("E1")) {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }
                                ToastUtils2.showToastText("查找根目录文件信息失败");
                                return;
                            } else {
                                return;
                            }

                            // Asks for the next chunk or, once all have arrived, builds the list.
                            checkDirDivide(rootlength);
                            break;
                        case "8A70":  // 文件大小及分包
                            if (upCmd.substring(4, 6).equals("E0")) {

                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }

                                rootlength = upCmd.substring(6, 14);
                                rootDivide = 0;
                                sb.setLength(0);
                                Log.e("rxfilelength", HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) + "...." + rootlength);

                                // 文件数据按三轴平分
                                listSize = HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) / 3;

                                checkFileDivide(rootlength);
                            } else if (upCmd.substring(4, 6).equals("E1")) {

                                ToastUtils2.showToastText("查找文件信息失败");
                            } else if (upCmd.substring(4, 6).equals("E8")) {

                                // Asks for the file size again after one second. There is no pd
                                // guard here, so each E8 reply schedules its own retry.
                                new Handler().postDelayed(() -> {
                                    String s = "AC700000000000000000000000000000000000";
                                    s = s + (HexUtils.checksum(s));
                                    send(s);
                                }, 1000);

                            }

                            break;
                        case "8A80":  // 文件内容
                            if (upCmd.substring(4, 6).equals("E0")) {

                                // While pd is not showing, the read-progress dialog is prepared on
                                // the UI thread. An existing dialog that is showing is left alone;
                                // otherwise a new one is created.
                                if (pd != null && !pd.isShowing()) {
                                    runOnUiThread(() -> {
                                        if (dialogLoading == null) {
                                            dialogLoading = DialogProgress.createDialog(HistoryFileActivity.this, "读取进度", null);
                                            if (dialogLoading == null) return;
                                        } else {
                                            if (dialogLoading.isShowing()) return;
                                            dialogLoading = DialogProgress.createDialog(HistoryFileActivity.this, "读取进度", null);
                                            if (dialogLoading == null) return;
                                        }


                                        dialogLoading.setCancelable(false);
                                    });
                                }

                                // Matched ignoring case because Integer.toHexString gives lower
                                // case. For example, rootDivide 10 becomes "000a" and matches
                                // "000A".
                                if (upCmd.substring(6, 10).equalsIgnoreCase(HexUtils.padLeft(4, Integer.toHexString(rootDivide)))) {
                                    // Each accepted chunk is split into axis samples and also
                                    // appended to sb.
                                    addToList(upCmd.substring(10, 38));
                                    sb.append(upCmd, 10, 38);
                                    rootDivide++;
                                } else {
                                    return;
                                }
                            } else if (upCmd.substring(4, 6).equals("E1")) {
                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }
                                ToastUtils2.showToastText("查找文件信息失败");
                                return;
                            } else {
                                return;
                            }

                            checkFileDivide(rootlength);

                            break;
                        case "8A60":  // 文件位置
                            if (upCmd.substring(4, 6).equals("E0")) {

                                // Chars 6-8 of the acknowledgement must repeat the number of the
                                // name packet just sent, as two hex digits. Only then is the next
                                // packet sent or, after the last one, the AC70 size request.
                                if (upCmd.substring(6, 8).equals(HexUtils.padLeft(2, Integer.toHexString(rootDivide)))) {
                                    rootDivide++;
                                    checkFileLocation();
                                }

                            } else if (upCmd.substring(4, 6).equals("E1")) {
                                ToastUtils2.showToastText("查找文件信息失败");

                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }

                                return;
                            }

                            break;
                    }

                    break;
            }
        }
    };

    /**
     * Sends the filename in packets of AC60, the name length in characters as two hex digits, the
     * packet number as two hex digits, and 30 hex chars of the name. Each packet waits for its
     * 8A60 acknowledgement.
     */
    private void checkFileLocation() {
        /** 根据文件名长度进行分包传输 */
        String head = "AC60";                   // 包头
        String filelength = HexUtils.padLeft(2, Integer.toHexString(filename.length()));    // 文件名称长度

        String dirName = HexUtils.stringToHex(filename);

        // 文件名数据需要分包传输，30个字符为一组
        int cb = dirName.length() % 30 == 0 ? dirName.length() / 30 : dirName.length() / 30 + 1;

        StringBuilder sb = new StringBuilder();
        sb.append(head).append(filelength);

        String s;
        if (rootDivide < cb) {

            // 包序号
            sb.append(HexUtils.padLeft(2, Integer.toHexString(rootDivide)));

            // The last packet is zero-filled to 30 chars. With 44 hex chars, packet 1 carries
            // chars 30-44 plus 16 zeros.
            if ((rootDivide + 1) * 30 > dirName.length()) {

                sb.append(dirName, rootDivide * 30, dirName.length());
                for (int i = 0; i < (rootDivide + 1) * 30 - dirName.length(); i++) {
                    sb.append("0");
                }
            } else {
                sb.append(dirName, rootDivide * 30, (rootDivide + 1) * 30);
            }

            s = sb.toString();

            s = s + (HexUtils.checksum(s));
        } else {
            // All name packets have been acknowledged, so the file size is requested; the reply
            // comes back as 8A70.
            s = "AC700000000000000000000000000000000000";
            s = s + (HexUtils.checksum(s));
        }

        send(s);
    }

    private void checkFileDivide(String rootlength) {
        /** 根据文件长度进行分包传输 */
        int divide = HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) / 14;               // 假定每包数据为14个字节
        // Packet count rounded up. For example, 60 bytes is 4 full packets plus one, giving
        // indices 0-4.
        int cb = HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) % 14 == 0 ? divide : divide + 1;    // 求出上述文件分多少包传输

        if (rootDivide < cb) {

            if (dialogLoading != null) {
                // Progress before each request is rootDivide / cb × 100. Requesting packet 2 of 5
                // shows 40.
                int x = (int) HexUtils.multiply(HexUtils.divide(rootDivide, cb), 100.0);
                dialogLoading.setProgress(x);
            }

            // Sends back the length and the packet index as four hex digits, zero-filled to 38
            // chars like the other commands.
            String s = "AC80" + rootlength + HexUtils.padLeft(4, Integer.toHexString(rootDivide)) + "0000000000000000000000";
            send(s + (HexUtils.checksum(s)));
        } else {
            // Reset as in checkDirDivide, so the next file's name packets start at index 0.
            rootDivide = 0;
            if (dialogLoading != null) {
                dialogLoading.setProgress(100);
                dialogHandler.sendEmptyMessageDelayed(0, 1000);
            }

            // 将查找到的数据交给对应的界面去显示
            Intent intent;
            Bundle bundle;
            // The viewer opens only if every axis received at least one sample; otherwise a toast
            // reports incomplete data.
            if (xData.size() > 0 && yData.size() > 0 && zData.size() > 0) {
                // ACC is checked on the part after the last backslash, while PRY is checked on the
                // whole path, directory name included.
                if (filename.substring(filename.lastIndexOf("\\") + 1).toUpperCase().contains("ACC")) {
                    // 查找加速度的数据
                    intent = new Intent(this, HistoryJSDActivity.class);
                    intent.putExtra("name", filename);

                    bundle = new Bundle();
                    Log.e("HistoryFile", xData.size() + "..." + yData.size() + "..." + zData.size());
                } else if (filename.toUpperCase().contains("PRY")) {
                    // 查找姿态角数据时, 设置给3d立方体显示
                    intent = new Intent(this, Min3dBoxActivity.class);
                    intent.putExtra("name", filename);

                    bundle = new Bundle();
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    return;
                }

                // The three lists go into one Bundle under xData, yData and zData, which is passed
                // as the "data" extra.
                bundle.putStringArrayList("xData", xData);
                bundle.putStringArrayList("yData", yData);
                bundle.putStringArrayList("zData", zData);
                intent.putExtra("data", bundle);

                startActivity(intent);
            } else {
                ToastUtils2.showToastText("数据读取不完整");
            }

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Closes the progress dialog one second after it reaches 100, so the full bar stays visible
     * briefly.
     */
    Handler dialogHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                if (dialogLoading != null)
                    dialogLoading.dismiss();
            }
            return false;
        }
    });

    /**
     * Splits one chunk into two-hex-char samples, filling x first, then y, then z, each up to
     * listSize. With listSize 20, chunk 1 fills x to 14. Chunk 2 puts 6 samples in x and its
     * remaining 16 chars into y as 8 samples.
     */
    private void addToList(String str) {

        Log.e("listSize", listSize + "....");

        tempData = tempData + str;

        if (xData.size() < listSize) {
            int x = (listSize - xData.size()) * 2;
            // The whole chunk fits in x, so 14 samples are added, which assumes a 28-char chunk.
            if (x >= str.length()) {
                for (int i = 0; i < 14; i++) {
                    xData.add(str.substring(i * 2, (i + 1) * 2));
                }
                tempData = "";
            } else {
                // The chunk crosses into y. x takes the first x/2 samples, and the rest of the
                // chunk is kept for y.
                tempData = str.substring(x);

                int index = x / 2;
                for (int i = 0; i < index; i++) {
                    xData.add(str.substring(i * 2, (i + 1) * 2));
                }
            }
        }

        // y 集合未满时用剩余数据继续填充
        if (yData.size() < listSize && !TextUtils.isEmpty(tempData) && tempData.length() > 0) {
            // m is the number of hex chars y still needs; if tempData fits, all of it goes to y.
            int m = (listSize - yData.size()) * 2;

            if (m >= tempData.length()) {
                for (int i = 0; i < tempData.length() / 2; i++) {
                    yData.add(tempData.substring(i * 2, (i + 1) * 2));
                }
                tempData = "";
            } else {
                int n = listSize - yData.size();

                for (int i = 0; i < n; i++) {
                    yData.add(tempData.substring(i * 2, (i + 1) * 2));
                }

                // Keeps what y did not need, for z.
                tempData = tempData.substring(n * 2);
            }

        }

        // z is filled last. Whatever it does not take is dropped when tempData is cleared.
        if (zData.size() < listSize && !TextUtils.isEmpty(tempData) && tempData.length() > 0) {
            int m = (listSize - zData.size()) * 2;

            if (m >= tempData.length()) {
                for (int i = 0; i < tempData.length() / 2; i++) {
                    zData.add(tempData.substring(i * 2, (i + 1) * 2));
                }
            } else {
                int n = listSize - zData.size();

                for (int i = 0; i < n; i++) {
                    zData.add(tempData.substring(i * 2, (i + 1) * 2));
                }
            }
            tempData = "";
        }

    }

    private void send(String s) {
        Log.e("发送---", s + ".....");
        // Writes the hex command to the BLE service held by BaseApplication.
        BaseApplication.getInstance().getBleService().writeData(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routes device replies to this activity. It runs on every resume, so the activity takes
        // the handler back after returning from a viewer.
        BaseApplication.getInstance().setJsdHandler(mHandler);
    }

    private void checkDirDivide(String rootlength) {

        /** 根据文件长度进行分包传输 */
        int divide = HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) / 14;               // 假定每包数据为14个字节
        int cb = HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) % 14 == 0 ? divide : divide + 1;    // 求出上述文件分多少包传输

        // Same packet count as checkFileDivide, with chunks of 14 bytes rounded up.
        Log.e("rxdatalength", HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) + "...." + (HexUtils.bytesToInt(HexUtils.hexToBytes(rootlength), 0) / 14) + "...." + cb);

        if (rootDivide < cb) {
            // Requests listing chunk rootDivide. The reply comes back as 8A50.
            String s = "AC50" + rootlength + (HexUtils.padLeft(4, Integer.toHexString(rootDivide))) + "0000000000000000000000";
            send(s + (HexUtils.checksum(s)));
        } else {
            // Removes the "00" zero padding, hex-decodes the text and splits it on commas into
            // entry names.
            String spString = HexUtils.hexToString(sb.toString().replace("00", "").trim());
            Log.e("dirsb", spString);
            // Reset so the next transfer starts at packet 0.
            rootDivide = 0;

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            initRecyclerView(spString.split(","));

        }
    }
}
