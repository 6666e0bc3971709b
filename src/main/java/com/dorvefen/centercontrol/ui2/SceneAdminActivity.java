/*
 * Edits the scenes and layers of a display device over a TcpClient that it gets from the bound
 * TcpService. initView shows a loading dialog, binds the service, and builds the spinner, both
 * lists and all listeners. Once connected, readSources starts a chain of device replies that
 * arrive as MessageEvents in onEvent: screen info asks for each scene and source, scene and
 * source-type replies are merged by id, and the layer reply rebuilds the picsView canvas. Canvas
 * gestures go through getLayerValue (canvas to device units) and typed fields go through sendLayer
 * (device to canvas units). Both conversions use the chosen scene's bigW/bigH from
 * list.get(sceneIndex) and the canvas desired size set in createBitMap.
 */
package com.dorvefen.centercontrol.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.Layer;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;
import com.dorvefen.centercontrol.databinding.ActivitySceneAdminBinding;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.tcp.TcpClient;
import com.dorvefen.centercontrol.ui.edit.adapter.EditSceneAdapter;
import com.dorvefen.centercontrol.ui.edit.adapter.EditSourcesAdapter;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.BitmapUtils;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.OnSingleClickListener;
import com.dorvefen.centercontrol.utils.SendUtils;
import com.dorvefen.centercontrol.utils.ToastUtils;
import com.dorvefen.centercontrol.view.ImageWrapper;
import com.dorvefen.centercontrol.view.PicsGestureLayout;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * binding is the view binding held by BaseActivity for ActivitySceneAdminBinding.
 */
public class SceneAdminActivity extends BaseActivity<ActivitySceneAdminBinding> {

    private TcpService myService;
    private boolean isServiceBound;
    /**
     * Stays null until onServiceConnected runs with a non-empty ip, so every SendUtils call made
     * before that gets a null client.
     */
    public TcpClient tcp;
    /**
     * Shows list. Its item positions are used as scene numbers minus one.
     */
    private EditSceneAdapter<SceneBean> adapter;

    /**
     * Scenes in the order their replies arrived, with one entry replaced in place per repeated
     * sceneId. Position p is sent to the device as scene number p + 1.
     */
    private List<SceneBean> list = new ArrayList<>();
    /**
     * Layers of the chosen scene. Entry i is meant to match canvas child i, because deletion at
     * deletePosition removes both by the same index.
     */
    private List<SourcesBean> SourcesList = new ArrayList<>();

    private EditSourcesAdapter<SourcesBean> editSourcesAdapter;

    private ScreenBean screenBean;

    private String ip;

    /**
     * Input sources, merged by sourcesId. Their names feed sourceNames, and their ids are matched
     * against each layer's hostHdmi.
     */
    private List<SourcesTypeBean> sourcesTypeBeans = new ArrayList<>();

    /**
     * Index into list of the scene being edited, or -1 until a scene is clicked and again after a
     * scene delete empties list. Layer geometry conversions use list.get(sceneIndex), so they
     * assume it has been set.
     */
    private int sceneIndex = -1;

    /**
     * Rebuilt from sourcesTypeBeans by setupSs and by the add-layer button. Popup and spinner
     * positions index into it.
     */
    private List<String> sourceNames = new ArrayList<>();

    /**
     * Set by the layer delete click and read when UDP_EVENT_109 arrives, so it holds only the most
     * recently requested position.
     */
    private int deletePosition = -1;

    /**
     * Dismissed with its success text only when a layer list (UDP_EVENT_106) arrives.
     */
    private LoadingDialog ld;

    // true while the user is typing in the coordinate fields; gesture updates clear it
    private boolean isEdit = true;

    @Override
    protected void initView() {
        ld = new LoadingDialog(this);
        ld.setLoadingText(getString(R.string.loading))
                .setSuccessText(getString(R.string.loading_ok))//显示加载成功时的文字
                .setFailedText(getString(R.string.loading_no))
                .setInterceptBack(false)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_ONE)
                .setRepeatCount(1)
                .show();

        // Chooses which connection the service hands back in onServiceConnected.
        ip = getIntent().getStringExtra("ip");

        // Binding is asynchronous, and BIND_AUTO_CREATE starts the service if needed, so tcp is
        // not usable yet when initView returns.
        Intent serviceIntent = new Intent(this, TcpService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        setupSs();
        // initList and initSources must run before setClickListener, which attaches listeners to
        // adapter and editSourcesAdapter.
        initList();
        initSources();
        setClickListener();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TcpService.MyBinder binder = (TcpService.MyBinder) service;
            myService = binder.getService();
            isServiceBound = true;
            L.e("SceneAdminActivity:绑定成功");

            // With an empty ip, no client is fetched and no read is started.
            if (!ip.isEmpty()) {
                tcp = myService.getTcp(ip);
                readSources();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; tcp keeps its last reference.
            isServiceBound = false;
        }
    };


    /**
     * Runs on the main thread, so the runOnUiThread calls below run at once instead of being
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<Object> msg) {
        switch (msg.getCode()) {
            case Constant.UDP_EVENT_107:
                L.e("新增场景成功");
                ToastUtils.showCenter(this, msg.getData().toString());
                readSources();
                break;
            case Constant.UDP_EVENT_108:
                L.e("删除场景成功");
                // The scenes are rebuilt from the replies that follow readSources. The adapter is
                // not refreshed until the next UDP_EVENT_103.
                list.clear();
                // The reloaded scenes choose the one in use again; with none left, none is chosen.
                sceneIndex = -1;
                ToastUtils.showCenter(this, msg.getData().toString());
                readSources();
                break;
            case Constant.UDP_EVENT_101:
                // A null payload ends handling before any request is sent.
                screenBean = (ScreenBean) msg.data;
                if (screenBean == null)
                    return;
                L.e("threadMode-UDP_EVENT_101=" + screenBean.getSceneValid());
                // Scene numbers are 1-based. For a sceneValid of 3 it reads scenes 1, 2 and 3. A
                // failed request is swallowed so the rest are still sent.
                for (int i = 0; i < screenBean.getSceneValid(); i++) {

                    try {
                        SendUtils.readSingleScene(tcp, i + 1);
                    } catch (Exception e) {

                    }
                }
                // Source parameters are read by 0-based index, so a sourcesNumber of 4 sends
                // indexes 0 to 3.
                for (int i = 0; i < screenBean.getSourcesNumber(); i++) {
                    SendUtils.getSingleParam(tcp,i);
                }

                break;
            case Constant.UDP_EVENT_103:
                if (msg.data instanceof SceneBean) {
                    SceneBean sceneBean = (SceneBean) msg.data;
                    if (list.size() > 0) {
                        boolean inList = false;
                        // Every entry with the same sceneId is replaced; a scene that matches none
                        // is appended.
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getSceneId() == sceneBean.getSceneId()) {
                                list.set(j, sceneBean);
                                inList = true;
                            }
                        }

                        if (!inList) {
                            list.add(sceneBean);
                        }
                    } else {
                        list.add(sceneBean);
                    }
                    adapter.setData(list);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Maps the 1-based scene in use to an adapter position, so sceneUse 2
                        // selects position 1. It runs for any UDP_EVENT_103 and reads the
                        // screenBean from an earlier UDP_EVENT_101.
                        adapter.setSelectedPosition(screenBean.getSceneUse() - 1);
                    }
                });
                break;
            case Constant.UDP_EVENT_102:
                L.e("设置源列表UDP_EVENT_102");
                if (msg.data instanceof SourcesTypeBean) {
                    SourcesTypeBean sourcesTypeBean =(SourcesTypeBean) msg.getData();
                    if (sourcesTypeBeans.size() > 0) {
                        boolean inList = false;
                        // Same merge as for scenes, keyed by sourcesId: matches are replaced and
                        // new ids are appended.
                        for (int j = 0; j < sourcesTypeBeans.size(); j++) {
                            if (sourcesTypeBeans.get(j).getSourcesId() == sourcesTypeBean.getSourcesId()) {
                                sourcesTypeBeans.set(j, sourcesTypeBean);
                                inList = true;
                            }
                        }

                        if (!inList) {
                            sourcesTypeBeans.add(sourcesTypeBean);
                        }
                    } else {
                        sourcesTypeBeans.add(sourcesTypeBean);
                    }
                    L.e("sourcesTypeBean="+sourcesTypeBean.toString());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds the spinner names from the merged source types after every
                        // UDP_EVENT_102, whatever its payload.
                        setupSs();
                    }
                });
                break;
            case Constant.UDP_EVENT_106:
                List<SourcesBean> sourcesBeans = (List<SourcesBean>) msg.data;
                // The layer list is replaced wholesale and the canvas is cleared, so the loop
                // below adds images in the same order as SourcesList.
                SourcesList.clear();
                SourcesList.addAll(sourcesBeans);
                binding.picsView.clearChildImage();
                for (int i = 0; i < sourcesBeans.size(); i++) {
                    L.e("cccccccc="+sourcesBeans.get(i).toString());
                    if (sourcesBeans.get(i).getEnabled() == 1) {

                    }
                    // A layer takes the name of the source type whose sourcesId equals its
                    // hostHdmi. With no match, it keeps the name the reply carried.
                    for (int j=0;j<sourcesTypeBeans.size();j++){
                        if (sourcesBeans.get(i).getHostHdmi() == sourcesTypeBeans.get(j).getSourcesId()) {
                            SourcesList.get(i).setSourceName(sourcesTypeBeans.get(j).getSourcesName());
                        }
                    }

                    // Every layer is drawn scaled to the chosen scene's size, so this needs
                    // sceneIndex set, as it is by a scene click before the layers are read.
                    createBitMap(sourcesBeans.get(i), SourcesList.get(i).getSourceName(), list.get(sceneIndex).getBigW(), list.get(sceneIndex).getBigH(), true);
                    // Unchecks the canvas's selected image after each add, undoing the checked
                    // state passed to createBitMap.
                    binding.picsView.getSelectedChildImage().setChecked(false);
                }
                editSourcesAdapter.setItems(SourcesList);

                ld.loadSuccess();

                break;
            case Constant.UDP_EVENT_109:
                L.e("删除图层成功");
                ToastUtils.showCenter(this, getString(R.string.delete_scene_ok));
                // Removes the canvas child and the list entry at the same index, keeping them
                // aligned.
                ImageWrapper imageWrapper = binding.picsView.getChildImageList().get(deletePosition);
                binding.picsView.deleteChildImage(imageWrapper);
                SourcesList.remove(deletePosition);
                editSourcesAdapter.setItems(SourcesList);
                break;
        }
    }

    private void readSources() {
        // Starts the read chain whose replies are handled in onEvent.
        SendUtils.readSourcesNum(1, tcp);
    }

    @Override
    protected void initData() {
        // Re-reads each valid scene only when screen info has already been received with a
        // non-zero count.
        if (screenBean != null && screenBean.getSceneValid() != 0) {
            for (int i = 0; i < screenBean.getSceneValid(); i++) {
                try {
                    SendUtils.readSingleScene(tcp, i + 1);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fits the canvas to the frame layout and to a w by h device area, then converts the layer's
     * device geometry into canvas pixels and adds it as a text bitmap.
     */
    private void createBitMap(SourcesBean sourcesBean, String sourceName, int w, int h, boolean checked) {
        binding.picsView.setDesiredMax(binding.flayout.getWidth(), binding.flayout.getHeight());
        binding.picsView.setDesiredSize(w, h);
        // Width and height scale by the scene's bigW/bigH, x and y by w and h; callers pass those
        // same values. Example: bigW 1920, desiredWidth 960, layer W 960 and X 480 give tw 480 and
        // tx 240.
        float tw = sourcesBean.getW() * binding.picsView.desiredWidth * 1.0f / list.get(sceneIndex).getBigW();

        float th = sourcesBean.getH() * binding.picsView.desiredHeight * 1.0f / list.get(sceneIndex).getBigH();
        float tx = sourcesBean.getX() * binding.picsView.desiredWidth * 1.0f / w;
        float ty = sourcesBean.getY() * binding.picsView.desiredHeight * 1.0f / h;
        L.e("cccccccccccccc--------------" + tw + "----" + th + "----" + tx + "----" + ty);
        // Colour comes from the layer's serial and enabled flag. A null bitmap returns before
        // anything is added.
        Bitmap textBitmap = BitmapUtils.createTextBitmap(this, sourceName, (int) tw, (int) th, BitmapUtils.getColorId(sourcesBean.getSerial(), sourcesBean.getEnabled()));
        if (textBitmap == null) {
            return;
        }
        Log.e(TAG, "picsView: " + binding.picsView.getWidth() / 2);
        ImageWrapper imageWrapper = new ImageWrapper(tx, ty, textBitmap);
        imageWrapper.text = sourceName;
        // Selection is cleared first, so the new wrapper carries the requested checked state.
        binding.picsView.clearSelectedImage();
        imageWrapper.setChecked(checked);
        L.e("setLayerId=" + sourcesBean.getSerial() + "setOrder=" + sourcesBean.getOrder());
        // The serial becomes the layerId that later setLayer, setLayerOrder and setDiaphaneity
        // calls send.
        imageWrapper.setLayerId(sourcesBean.getSerial());
        imageWrapper.setOrder(sourcesBean.getOrder());
        binding.picsView.addChildImage(imageWrapper);
        binding.picsView.invalidate();
    }

    private void setClickListener() {
        binding.yTitle.setOnClickListener(v -> {

        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Transparency is sent once, when the drag ends, for the selected canvas layer.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                L.e("seekbar=" + seekBar.getProgress());
                SendUtils.setDiaphaneity(tcp, binding.picsView.getSelectedChildImage().layerId, seekBar.getProgress());
            }
        });

        binding.back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SceneAdminActivity.this.finish();
            }
        });

        binding.parameterView.setOnClickListener(v -> {
            hideSoftInput();
        });

        binding.addHdmi.setOnClickListener(v -> {
            // A layer is added to the chosen scene, so nothing is offered before one is chosen.
            if (sceneIndex == -1)
                return;

            sourceNames.clear();
            // Popup position i is source type i in sourcesTypeBeans order, and becomes hostHdmi i
            // and fromHdmi i + 1.
            for (SourcesTypeBean sourcesTypeBean : sourcesTypeBeans) {
                L.e("getSourcesName=" + sourcesTypeBean.getSourcesName());
                sourceNames.add(sourcesTypeBean.getSourcesName());
            }
            final String[] strings = sourceNames.toArray(new String[]{});

            new XPopup.Builder(this)
                    .asCenterList("请选择输入源", strings,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String sourcesName) {

                                    SourcesBean sourcesBean = new SourcesBean();
                                    sourcesBean.setSourceId(list.get(sceneIndex).getSceneId());
                                    L.e("SourcesList=" + SourcesList.size());
                                    // A new layer takes the serial and order one past the last
                                    // layer in SourcesList, or 0 and 1 when there is none. For
                                    // example, a last serial of 2 and order of 3 give 3 and 4.
                                    if (SourcesList.size() == 0) {
                                        sourcesBean.setSerial(0);
                                        sourcesBean.setOrder(1);
                                    } else {
                                        sourcesBean.setSerial(SourcesList.get(SourcesList.size() - 1).getSerial() + 1);
                                        sourcesBean.setOrder(SourcesList.get(SourcesList.size() - 1).getOrder() + 1);
                                    }
                                    sourcesBean.setEnabled(1);
                                    sourcesBean.setTransparence(255);
                                    sourcesBean.setX(0);
                                    sourcesBean.setY(0);
                                    // Starts at the origin at half the scene size, with a crop
                                    // covering the whole scene. A 1920x1080 scene gives a 960x540
                                    // layer.
                                    sourcesBean.setW(list.get(sceneIndex).getBigW() / 2);
                                    sourcesBean.setH(list.get(sceneIndex).getBigH() / 2);
                                    sourcesBean.setCutX(0);
                                    sourcesBean.setCutY(0);
                                    sourcesBean.setCutW(list.get(sceneIndex).getBigW());
                                    sourcesBean.setCutH(list.get(sceneIndex).getBigH());

                                    sourcesBean.setSourceName(sourcesName);
                                    sourcesBean.setHostHdmi(position);
                                    sourcesBean.setFromHdmi(position + 1);
                                    // Drawn and added to SourcesList at once, without waiting for
                                    // a reply to addLayer.
                                    createBitMap(sourcesBean, sourcesName, list.get(sceneIndex).getBigW(), list.get(sceneIndex).getBigH(), true);
                                    SendUtils.addLayer(tcp, sourcesBean);
                                    SourcesList.add(sourcesBean);
                                    editSourcesAdapter.setItems(SourcesList);
                                }
                            })
                    .show();
        });

        binding.picsView.setOnMoveListener(new PicsGestureLayout.onMoveListener() {
            @Override
            public void itemMove(float x, float y, float w, float h, int index) {
                // Clearing isEdit makes the field watchers skip sendLayer while these setText
                // calls show the dragged geometry in device units. It stays cleared until a field
                // is touched again.
                isEdit = false;
                Layer layer = getLayerValue(x, y, w, h);

                binding.xCoord.setText("" + layer.x);
                binding.yCoord.setText("" + layer.y);
                binding.wCoord.setText("" + layer.w);
                binding.hCoord.setText("" + layer.h);

            }

            @Override
            public void onClickItem(float x, float y, float w, float h, int index) {
                isEdit = false;
                // Selects the same index in the layer list as the tapped canvas child.
                editSourcesAdapter.setSelectedPosition(index);
                Layer layer = getLayerValue(x, y, w, h);

                binding.xCoord.setText("" + layer.x);
                binding.yCoord.setText("" + layer.y);
                binding.wCoord.setText("" + layer.w);
                binding.hCoord.setText("" + layer.h);

            }
        });

        binding.picsView.setOnUpListener(new PicsGestureLayout.onUpListener() {
            @Override
            public void itemUp(float x, float y, float w, float h, int index) {
                // The final geometry is sent once, on finger up, not on every move.
                Layer layer = getLayerValue(x, y, w, h);
                SendUtils.setLayer(tcp, binding.picsView.getSelectedChildImage().layerId, layer);
            }
        });

        binding.picsView.setOnLongListener(new PicsGestureLayout.onLongListener() {
            @Override
            public void itemLong() {

                final String[] items = new String[]{getString(R.string.full_string), getString(R.string.up_string), getString(R.string.down_string)};
                new XPopup.Builder(SceneAdminActivity.this)
                        .asCenterList(getString(R.string.caozuo), items,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Full screen goes through sendLayer with the whole scene
                                        // size, which both redraws the layer and sends it.
                                        if (position == 0) {
                                            String w = list.get(sceneIndex).getBigW() + "";
                                            String h = list.get(sceneIndex).getBigH() + "";
                                            sendLayer("0", "0", w, h);
                                        } else if (position == 1) {
                                            // Moves the layer one step in canvas stacking, changes
                                            // its order by one, and sends the new order.
                                            binding.picsView.upSelectedImageLayout();
                                            binding.picsView.getSelectedChildImage().order++;
                                            SendUtils.setLayerOrder(tcp, binding.picsView.getSelectedChildImage().layerId, binding.picsView.getSelectedChildImage().order);
                                        } else if (position == 2) {
                                            binding.picsView.downSelectedImageLayout();
                                            binding.picsView.getSelectedChildImage().order--;
                                            SendUtils.setLayerOrder(tcp, binding.picsView.getSelectedChildImage().layerId, binding.picsView.getSelectedChildImage().order);
                                        }
                                    }
                                })
                        .show();
            }
        });

        adapter.setOnItemClickListener((view, position) -> {
            // Scene numbers are position + 1. Layers 0 to usedNumber - 1 are read, so a usedNumber
            // of 3 reads 0 to 2.
            sceneIndex = position;
            SendUtils.callScene(tcp, position + 1);
            SendUtils.readBitmapData(tcp, position + 1, 0, list.get(position).getUsedNumber() - 1);
        });

        binding.addSecne.setOnClickListener(v -> {
            if (sceneIndex == -1)
                return;
            // Sends the chosen scene number and list.size() + 1. With three scenes and the second
            // chosen, it sends 2 and 4.
            SendUtils.addScene(tcp, sceneIndex + 1, list.size() + 1);
        });

        adapter.setOnItemDeleteClickListener((view, position) -> {
            // The toast shows at once, before the device answers; UDP_EVENT_108 shows another and
            // reloads.
            SendUtils.deleteScene(tcp, list.get(position).getSceneId());

            ToastUtils.showCenter(this, getString(R.string.delete_scene_ok));
        });

        editSourcesAdapter.setOnItemClickListener(new EditSourcesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("editSourcesAdapter.setOnItemClickListener:" + position);
                // Selects the canvas child at the same index as the tapped list item.
                binding.picsView.setSelectedIndex(position);
                binding.picsView.invalidate();
            }
        });

        editSourcesAdapter.setOnItemDeleteClickListener((view, position) -> {
            // Only the layer's serial is sent here. The local removal waits for UDP_EVENT_109.
            deletePosition = position;
            SendUtils.deleteLayer(tcp, SourcesList.get(position).getSerial());
        });

        binding.xCoord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on any coordinate field turns typed edits back on. Returning false lets
                // the field handle focus and cursor as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isEdit = true;
                        break;
                }
                return false;
            }
        });

        binding.yCoord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isEdit = true;
                        break;
                }
                return false;
            }
        });

        binding.wCoord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isEdit = true;
                        break;
                }
                return false;
            }
        });

        binding.hCoord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isEdit = true;
                        break;
                }
                return false;
            }
        });

        binding.xCoord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("isEdit=" + isEdit);
                // Each keystroke sends all four fields: this field's new text with the other three
                // as they stand.
                if (isEdit) {
                    String sx = s.toString();

                    // A negative x, or a lone minus sign begun for one, is clamped to 0 before
                    // sending. The other fields are sent as typed.
                    if (sx.startsWith("-"))
                        sx = "0";
                    String sy = binding.yCoord.getText().toString();
                    String sw = binding.wCoord.getText().toString();
                    String sh = binding.hCoord.getText().toString();
                    sendLayer(sx, sy, sw, sh);
                }
            }
        });

        binding.yCoord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("isEdit=" + isEdit);
                if (isEdit) {
                    String sx = binding.xCoord.getText().toString();
                    String sy = s.toString();
                    String sw = binding.wCoord.getText().toString();
                    String sh = binding.hCoord.getText().toString();
                    sendLayer(sx, sy, sw, sh);
                }
            }
        });

        binding.wCoord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("isEdit=" + isEdit);
                if (isEdit) {
                    String sx = binding.xCoord.getText().toString();
                    String sy = binding.yCoord.getText().toString();
                    String sw = s.toString();
                    String sh = binding.hCoord.getText().toString();
                    sendLayer(sx, sy, sw, sh);
                }
            }
        });

        binding.hCoord.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                L.e("isEdit=" + isEdit);
                if (isEdit) {
                    String sx = binding.xCoord.getText().toString();
                    String sy = binding.yCoord.getText().toString();
                    String sw = binding.wCoord.getText().toString();
                    String sh = s.toString();
                    sendLayer(sx, sy, sw, sh);
                }
            }
        });
    }

    /**
     * Applies typed device coordinates to the selected layer. It resizes and redraws that layer's
     * bitmap, then sends the geometry to the device. It returns without doing anything while no
     * scene or layer is chosen, if any field is empty, or while y holds only a minus sign. Other
     * non-numeric text would throw from parseInt.
     */
    public void sendLayer(String sx, String sy, String sw, String sh) {
        if (sceneIndex == -1 || binding.picsView.getSelectedChildImage() == null)
            return;
        if (TextUtils.isEmpty(sx) || TextUtils.isEmpty(sy) || "-".equals(sy) || TextUtils.isEmpty(sw) || TextUtils.isEmpty(sh))
            return;
        int x = Integer.parseInt(sx);
        int y = Integer.parseInt(sy);
        int w = Integer.parseInt(sw);
        int h = Integer.parseInt(sh);

        Layer layer = new Layer(x, y, w, h);
        // Inverse of getLayerValue. With bigW 1920 and desiredWidth 960, x 200 becomes tx 100.
        float tx = x * binding.picsView.desiredWidth * 1.0f / list.get(sceneIndex).getBigW();
        float ty = y * binding.picsView.desiredHeight * 1.0f / list.get(sceneIndex).getBigH();
        float tw = w * binding.picsView.desiredWidth * 1.0f / list.get(sceneIndex).getBigW();
        float th = h * binding.picsView.desiredHeight * 1.0f / list.get(sceneIndex).getBigH();
        // The colour is built with the enabled flag fixed at 1, whatever the layer's own flag is.
        Bitmap textBitmap = BitmapUtils.createTextBitmap(this, binding.picsView.getSelectedChildImage().text, (int) tw, (int) th, BitmapUtils.getColorId(binding.picsView.getSelectedChildImage().layerId, 1));

        // Replaces the selected wrapper's position, size and bitmap in place.
        binding.picsView.getSelectedChildImage().setImageWrapperDot(tx, ty, tw, th, textBitmap);
        binding.picsView.invalidate();
        SendUtils.setLayer(tcp, binding.picsView.getSelectedChildImage().layerId, layer);

    }

    private void initSources() {
        // The adapter starts with the same SourcesList instance; later changes reach it through
        // setItems.
        editSourcesAdapter = new EditSourcesAdapter(SourcesList, R.layout.item_sources_edit, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerHdmi.setLayoutManager(manager);
        binding.recyclerHdmi.setAdapter(editSourcesAdapter);
    }

    private void initList() {
        adapter = new EditSceneAdapter(list, R.layout.item_scene_edit, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Converts canvas pixels to device units with the chosen scene's size and truncates toward
     * zero. With bigW 1920 and imgw 960, x 100.4 gives 200. It needs sceneIndex set.
     */
    public Layer getLayerValue(float x, float y, float w, float h) {
        int bigw = list.get(sceneIndex).getBigW();
        int bigh = list.get(sceneIndex).getBigH();
        int imgw = binding.picsView.desiredWidth;
        int imgh = binding.picsView.desiredHeight;

        Layer layer = new Layer();
        layer.x = (int) (x * bigw / imgw);
        layer.y = (int) (y * bigh / imgh);
        layer.w = (int) (w * bigw / imgw);
        layer.h = (int) (h * bigh / imgh);

        L.e("Layer=" + layer.toString());
        return layer;
    }

    public void cancelFocus() {
        // Only xCoord also loses focus in touch mode; the other three fields keep it.
        binding.xCoord.setFocusable(false);
        binding.xCoord.setFocusableInTouchMode(false);
        binding.yCoord.setFocusable(false);
        binding.wCoord.setFocusable(false);
        binding.hCoord.setFocusable(false);
    }

    private void setupSs() {
        sourceNames.clear();
        for (SourcesTypeBean sourcesTypeBean : sourcesTypeBeans) {
            L.e("getSourcesName=" + sourcesTypeBean.getSourcesName());
            sourceNames.add(sourcesTypeBean.getSourcesName());
        }
        // The identity formatter shows each name as plain text in both the list and the selected
        // view.
        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String text) {
                return new SpannableString(text);
            }
        };

        //设置样式
        binding.sourcesSpinner.setSpinnerTextFormatter(spinnerTextFormatter);
        binding.sourcesSpinner.setSelectedTextFormatter(spinnerTextFormatter);
        //listener
        binding.sourcesSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                int layerId = binding.picsView.getSelectedChildImage().layerId;
                int sourceId = 0;
                // Maps the chosen name back to an id. With duplicate names the last match wins,
                // and with no match sourceId stays 0.
                for (SourcesTypeBean sourcesTypeBean : sourcesTypeBeans) {
                    if(sourceNames.get(position).equals(sourcesTypeBean.getSourcesName())){
                        sourceId = sourcesTypeBean.getSourcesId();
                    }
                }
                L.e("onItemSelected----layerId="+layerId+"sourceId="+sourceId);
                // Asks to switch the selected canvas layer to the chosen source.
                SendUtils.readHostSource(tcp,layerId,sourceId);
            }
        });

        //数据源
        binding.sourcesSpinner.attachDataSource(sourceNames);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in initView.
        unbindService(serviceConnection);
    }

}
