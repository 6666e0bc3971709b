/*
 * Runs the screen control page for one device: it binds to TcpService, takes the TcpClient for the
 * IP passed in the intent, and requests the source count. Replies come back as MessageEvent posts
 * handled on the main thread in onEvent, switched on their code. Screen info starts per-source
 * reads. Source types and scenes are merged by id into lists shown by the two list fragments.
 * Picking a scene or source sends commands and redraws the picsView preview, and layer lists
 * rebuild that preview scaled to the scene canvas. sceneIndex and mSourcesNumber are positions in
 * sceneBeanList and sourcesTypeBeans, so those lists must be filled before a pick event arrives.
 */
package com.dorvefen.centercontrol.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.bean.SourcesTypeBean;
import com.dorvefen.centercontrol.databinding.ActivityScreenControlBinding;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.tcp.TcpClient;
import com.dorvefen.centercontrol.tcp.TcpSocketListener;
import com.dorvefen.centercontrol.ui2.home.adapter.FragmentAdapter;
import com.dorvefen.centercontrol.ui2.home.adapter.SceneListFragment;
import com.dorvefen.centercontrol.ui2.home.adapter.SourcesListFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.InformFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.OperateFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.ScoreFragment;
import com.dorvefen.centercontrol.ui2.home.fragment.TimeFragment;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.BitmapUtils;
import com.dorvefen.centercontrol.utils.ByteUtils;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.OnSingleClickListener;
import com.dorvefen.centercontrol.utils.SendUtils;
import com.dorvefen.centercontrol.view.ImageWrapper;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.angmarch.views.SpinnerTextFormatter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses the view binding ActivityScreenControlBinding through BaseActivity's binding field. The
 * lifecycle hooks initView and initData are overridden here.
 */
public class ScreenControlActivity extends BaseActivity<ActivityScreenControlBinding> {

    private static String TAG = "ScreenControlActivity";
    /**
     * Tab titles for the sources and scenes pager. The mediator indexes this array by page
     * position, so it needs at least as many entries as fragmentList.
     */
    private String[] mTitles;
    /**
     * Titles for the four OSD pages, indexed the same way by the second mediator.
     */
    private String[] mTitles2;
    /**
     * Text size in sp, applied to every tab in both tab bars, selected or not.
     */
    private int tabTxtSize = 12;
    private SourcesListFragment sourcesListFragment;
    private SceneListFragment sceneListFragment;
    /**
     * Pages for viewPager2 in tab order. sourcesListFragment is at position 0 and
     * sceneListFragment at position 1, which the tab listener's position check relies on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Pages for viewPagerTwo in the order initOSD adds them: operate, inform, time, score.
     */
    private List<Fragment> osdList = new ArrayList<>();
    private TcpService myService;
    private boolean isServiceBound;
    private String ip;
    private String deviceType;
    /**
     * Stays null until the service connects with a non-empty ip. Every SendUtils call here passes
     * it.
     */
    public TcpClient tcp;
    /**
     * Built once in initView and reused. The X1 source switch shows it; the timer's onFinish or a
     * state-1 source reply finishes it.
     */
    private LoadingDialog ld;
    Fragment operateFragment;
    Fragment informFragment;
    Fragment timeFragment;
    Fragment scoreFragment;
    private int sceneIndex = -1; //当前选中的场景下标
    private int mSourcesNumber = -1;//当前选中源下标
    private List<SourcesTypeBean> sourcesTypeBeans = new ArrayList<>();//源列表
    /**
     * Set by event 101. It supplies the valid scene count for the scene reads and the source count
     * for the source reads and the X1 polling.
     */
    private ScreenBean screenBean;
    private List<SceneBean> sceneBeanList = new ArrayList<>();//多个场景列表
    private CountDownTimer timer;//X1 选源后轮询源列表，界面销毁时取消
    /**
     * The binding result arrives asynchronously after bindService, so tcp is filled here rather
     * than in initView.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on TcpService returning its MyBinder from onBind for this in-process
            // binding.
            TcpService.MyBinder myBinder = (TcpService.MyBinder) service;
            myService = myBinder.getService();
            isServiceBound = true;
            L.e("SceneAdminActivity:绑定成功");
            // With an empty ip no client is fetched and no request is sent, so tcp stays null.
            if (!ip.isEmpty()) {
                tcp = myService.getTcp(ip);
                // This first request is sent only once the client exists, with a size of 1.
                readSourcesSum(1);
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service connection is lost unexpectedly, not on
            // unbindService. tcp keeps its last reference.
            isServiceBound = false;
        }
    };

    @Override
    protected void initView() {
        mTitles = getResources().getStringArray(R.array.tab_titles);
        mTitles2 = getResources().getStringArray(R.array.tab_titles2);
        // The dialog texts are set once here; the X1 branch resets only the loading text before
        // each show.
        ld = new LoadingDialog(this);
        ld.setLoadingText(getString(R.string.tab_ing))
                .setSuccessText(getString(R.string.loading_ok))//显示加载成功时的文字
                .setFailedText(getString(R.string.loading_no))
                .setInterceptBack(false)
                .setLoadSpeed(LoadingDialog.Speed.SPEED_ONE)
                .setRepeatCount(1);
        // Both extras are read before bindService, because onServiceConnected reads ip and the
        // source-pick event reads deviceType.
        ip = getIntent().getStringExtra("ip");
        deviceType = getIntent().getStringExtra("deviceType");
        L.e("deviceType=" + deviceType);
        Intent intent = new Intent(this, TcpService.class);
        // BIND_AUTO_CREATE starts the service if needed. The connection callback runs later, so
        // tcp is still null for the rest of initView.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // initTab and initTab2 add tabs by hand, and then initFragment and initOSD attach
        // mediators that rebuild the tabs from the adapters. Each mediator's onPageSelected
        // restyles the rebuilt tabs.
        initTab();
        initTab2();
        initOSD();
        initFragment();
        inintSpinner();
        // Attached after initFragment, so the listener sees the tabs that the mediator builds.
        initListener();
        binding.closeBt.setOnClickListener(v -> {
        });
    }

    private void initListener() {
        // Sends a device name read request over the current client.
        binding.applyBt.setOnClickListener(v -> SendUtils.readDeviceName(tcp));
        // Position 1 is the scenes page, so opening it requests every valid scene. The replies
        // come back as event 103.
        binding.mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null){
                    return;
                }
                L.e("addOnTabSelectedListener" + tab.getPosition());
                if (tab.getPosition() == 1) {
                    // Without screen info, or when the device reports zero valid scenes, there is
                    // nothing to request.
                    if (screenBean == null || screenBean.getSceneValid() == 0){
                        return;
                    }
                    // Scene numbers sent to the device are one-based: with getSceneValid 3 this
                    // reads scenes 1, 2 and 3.
                    for (int i = 0; i < screenBean.getSceneValid(); i++) {
                        // Each read is wrapped on its own, so an exception on one scene does not
                        // stop the requests for the rest.
                        try {
                            SendUtils.readSingleScene(tcp, i + 1);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab == null){
                    return;
                }
                L.e("addOnTabSelectedListener" + tab.getPosition());
                // Reselecting the scenes tab repeats the reads. With zero valid scenes the loop
                // simply runs no times.
                if (tab.getPosition() == 1 && screenBean != null) {
                    for (int i = 0; i < screenBean.getSceneValid(); i++) {
                        try {
                            SendUtils.readSingleScene(tcp, i + 1);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * MAIN delivery lets the handler touch views and the lists without locking, since every case
     * runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<Object> messageEvent) {
        switch (messageEvent.getCode()) {
            case Constant.UDP_EVENT_101:
                L.e("threadMode");
                // A null payload returns before any fragment update or request.
                screenBean = (ScreenBean) messageEvent.data;
                if (screenBean == null){
                    return;
                }
                sourcesListFragment.setData(screenBean);
                //设置显示源类型列表
                for (int i = 0; i < screenBean.getSourcesNumber(); i++) {
                    SendUtils.getSingleParam(tcp, i);
                }
                SendUtils.readSources(0, screenBean.getSourcesNumber() - 1, tcp);
                break;
            case Constant.UDP_EVENT_102:
                L.e("设置源列表");
                // Any payload that is not a SourcesTypeBean is ignored.
                if (messageEvent.data instanceof SourcesTypeBean) {
                    SourcesTypeBean sourcesTypeBean = (SourcesTypeBean) messageEvent.getData();
                    // Merges by sourcesId: every entry with the same id is replaced, and the bean
                    // is appended only if none matched. Arrival order sets list positions, and
                    // mSourcesNumber refers to those positions.
                    if (sourcesTypeBeans.size() > 0) {
                        boolean isExist = false;
                        for (int i = 0; i < sourcesTypeBeans.size(); i++) {
                            if (sourcesTypeBeans.get(i).getSourcesId() == sourcesTypeBean.getSourcesId()) {
                                sourcesTypeBeans.set(i, sourcesTypeBean);
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            sourcesTypeBeans.add(sourcesTypeBean);
                        }
                    } else {
                        sourcesTypeBeans.add(sourcesTypeBean);
                    }
                    L.e("sourcesTypeBean=" + sourcesTypeBean.toString());
                    sourcesListFragment.updateItems(sourcesTypeBeans);
                    // With no source picked (-1), return leaves onEvent. This changes nothing,
                    // because no work follows the switch.
                    for (int j = 0; j < sourcesTypeBeans.size(); j++) {
                        L.e("mSourcesNumber=" + mSourcesNumber);
                        if (mSourcesNumber == -1){
                            return;
                        }
                        //单机源的时候，要提醒该源是否正在使用
                        if (sourcesTypeBeans.get(mSourcesNumber).getState() == 1){
                            ld.loadSuccess();
                        }
                    }
                }
                break;
            case Constant.UDP_EVENT_103:
                if (messageEvent.data instanceof SceneBean) {
                    SceneBean sceneBean = (SceneBean) messageEvent.data;
                    boolean isExist = false;  //列表中是否已有场景
                    //更新或者添加集合
                    if (sceneBeanList.size() > 0) {
                        for (int j = 0; j < sceneBeanList.size(); j++) {
                            if (sceneBeanList.get(j).getSceneId() == sceneBean.getSceneId()) { //相同id
                                sceneBeanList.set(j, sceneBean);
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            sceneBeanList.add(sceneBean);
                        }
                    } else {
                        sceneBeanList.add(sceneBean);
                    }
                    sceneListFragment.setBean(sceneBeanList);
                }
                break;
            case Constant.UDP_EVENT_104: //选择的场景
                // The payload is a position in sceneBeanList. Example: index 0 with usedNumber 3
                // calls scene 1 and reads bitmap data for the range 0 to 2.
                sceneIndex = (int) messageEvent.data;
                L.e("UDP_EVENT_104="+sceneIndex);
                SendUtils.callScene(tcp, sceneIndex + 1);
                SendUtils.readBitmapData(tcp, sceneIndex + 1, 0, sceneBeanList.get(sceneIndex).getUsedNumber() - 1);
                break;
            //选择的源
            case Constant.UDP_EVENT_105:
                // The payload is a position in sourcesTypeBeans; the device is sent that entry's
                // sourcesId, not the position.
                mSourcesNumber = (int) messageEvent.data;
                //Y8 切换信号源后直接全屏出图
                if (deviceType.contains(Constant.Y8)) {
                    L.e("调用：Y8");
                    SendUtils.callSources(tcp, sourcesTypeBeans.get(mSourcesNumber).getSourcesId());
                    // Draws one 1920x1080 layer at 0,0 labelled with the source name. That
                    // overload clears the preview first, so this layer replaces any earlier ones.
                    createBitMap(sourcesTypeBeans.get(mSourcesNumber).getSourcesName(), 1920, 1080, 0, 0, true);
                    // The new layer is made full size, and its checked flag is then cleared.
                    binding.picsView.setFull(binding.picsView.getSelectedChildImage());
                    binding.picsView.getSelectedChildImage().setChecked(false);
                } else if (deviceType.contains(Constant.X1)) { //X1 切换信号源后先轮询刷新源列表，再构建画面出图
                    L.e("调用：X1");
                    ld.setLoadingText(getString(R.string.tab_ing));
                    ld.show();
                    // The timer runs for 4000 ms with a 1000 ms tick, so it polls source states
                    // about once a second. Each reply is applied by event 110, and onFinish then
                    // finishes the dialog.
                    timer = new CountDownTimer(4*1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Relies on screenBean having been set by event 101 for the source
                            // count.
                            SendUtils.readSources(0,  screenBean.getSourcesNumber() - 1, tcp);
                        }
                        @Override
                        public void onFinish() {
                            ld.loadSuccess();
                        }
                    }.start();
                    // Sends the picked source's id with 0 as the first value, then builds the same
                    // full-canvas preview as the Y8 path.
                    SendUtils.readHostSource(tcp, 0, sourcesTypeBeans.get(mSourcesNumber).getSourcesId());
                    createBitMap(sourcesTypeBeans.get(mSourcesNumber).getSourcesName(), 1920, 1080, 0, 0, true);
                    binding.picsView.setFull(binding.picsView.getSelectedChildImage());
                    binding.picsView.getSelectedChildImage().setChecked(false);

                }

                break;
            case Constant.UDP_EVENT_110:
                // The local list shadows the field, so this. is the list kept by the activity.
                List<SourcesTypeBean> sourcesTypeBeans = (List<SourcesTypeBean>) messageEvent.data;
                // Only the state is copied, and only for ids already known. Example: a known id 2
                // whose state was 0 becomes 1 if the reply holds id 2 with state 1, while reply
                // ids not yet in the list are dropped.
                if (this.sourcesTypeBeans.size() > 0) {
                    for (int j = 0; j < this.sourcesTypeBeans.size(); j++) {
                        for (int i = 0; i < sourcesTypeBeans.size(); i++) {
                            if (this.sourcesTypeBeans.get(j).getSourcesId() == sourcesTypeBeans.get(i).getSourcesId()) {
                                this.sourcesTypeBeans.get(j).setState(sourcesTypeBeans.get(i).getState());
                            }
                        }
                    }
                }
                // Refreshes the sources fragment even when nothing matched or the list is empty.
                sourcesListFragment.updateItems(this.sourcesTypeBeans);
                break;
            case Constant.UDP_EVENT_106: { //根据收到的源集合生成画面
                List<SourcesBean> sourcesBeans = (List<SourcesBean>) messageEvent.data;
                // The preview is cleared once, and then one layer is added per enabled source.
                // Entries whose enabled flag is not 1 are skipped.
                binding.picsView.clearChildImage();
                for (int i = 0; i < sourcesBeans.size(); i++) {
                    L.e("cccccccc="+sourcesBeans.get(i).toString());
                    if (sourcesBeans.get(i).getEnabled() == 1) {
                        // Each layer is labelled with its host HDMI number and scaled against the
                        // selected scene's canvas. sceneIndex must already point at a scene, as
                        // set by event 104.
                        createBitMap(sourcesBeans.get(i), sourcesBeans.get(i).getHostHdmi() + "", sceneBeanList.get(sceneIndex).getBigW(), sceneBeanList.get(sceneIndex).getBigH(), true);
                        // After each add, the picsView's selected child has its checked flag
                        // cleared.
                        binding.picsView.getSelectedChildImage().setChecked(false);
                    }
                }
            }
            break;
            //设置音量
            case Constant.UDP_EVENT_114:
                // The payload is an int progress, sent with 0 as the first argument. Brightness
                // below follows the same form.
                int progress = (int) messageEvent.data;
                SendUtils.setVolume(tcp, 0, progress);
                break;
            //设置亮度
            case Constant.UDP_EVENT_115:
                int progressBrightness = (int) messageEvent.data;
                L.e("progressBrightness=" + progressBrightness);
                SendUtils.setBrightness(tcp, 0, progressBrightness);
                break;
        }
    }

    /**
     * 读取源数量
     */
    private void readSourcesSum(int size) {
        // Wraps the source count request so the service callback has a single call to make.
        SendUtils.readSourcesNum(size, tcp);
    }

    /**
     * Builds one text bitmap at the preview's desired size and replaces all existing layers with
     * it. x and y are used as given, without scaling.
     */
    private void createBitMap(String text, int bigW, int bigH, int x, int y, boolean isChecked) {
        // The preview is first bounded by the container's current size and then given the source
        // canvas size. desiredWidth and desiredHeight are read after these calls as the bitmap
        // size.
        binding.picsView.setDesiredMax(binding.flayout.getWidth(), binding.flayout.getHeight());
        binding.picsView.setDesiredSize(bigW, bigH);
        Bitmap bitmap = BitmapUtils.createTextBitmap(this, text, binding.picsView.desiredWidth, binding.picsView.desiredHeight, R.color.teal_101);
        // Returning before the clears leaves the current preview unchanged when no bitmap can be
        // made.
        if (bitmap == null) {
            return;
        }
        Log.e(TAG, "picsView: "+binding.picsView.getWidth()/2 );
        ImageWrapper imageWrapper = new ImageWrapper(x, y, bitmap);
        binding.picsView.clearSelectedImage();
        binding.picsView.clearChildImage();
        imageWrapper.setChecked(isChecked);
        binding.picsView.addChildImage(imageWrapper);
    }

    /**
     * Adds one scaled layer without clearing the other layers, so the event 106 loop builds up all
     * enabled layers.
     */
    private void createBitMap(SourcesBean sourcesBean, String text, int bigW, int bigH, boolean isChecked) {
        binding.picsView.setDesiredMax(binding.flayout.getWidth(), binding.flayout.getHeight());
        binding.picsView.setDesiredSize(bigW, bigH);
        // Width and height are scaled by the scene's big canvas size, the same values passed in as
        // bigW and bigH. Example: with a 1920-wide canvas, w 960 and desiredWidth 480, layerW is
        // 960 * 480 / 1920 = 240.
        float layerW = sourcesBean.getW() * binding.picsView.desiredWidth * 1.0f / sceneBeanList.get(sceneIndex).getBigW();
        float layerH = sourcesBean.getH() * binding.picsView.desiredHeight * 1.0f / sceneBeanList.get(sceneIndex).getBigH();
        // Position is scaled by the bigW and bigH arguments, which event 106 passes as the scene
        // canvas size. Example: y 540 with bigH 1080 and desiredHeight 270 gives 135.
        float x = sourcesBean.getX() * binding.picsView.desiredWidth * 1.0f / bigW;
        float y = sourcesBean.getY() * binding.picsView.desiredHeight * 1.0f / bigH;
        L.e("cccccccccccccc--------------" + layerW + "----" + layerH + "----" + x + "----" + y);
        //按图层编号和启用状态取颜色
        int mColorId = BitmapUtils.getColorId(sourcesBean.getSerial(), sourcesBean.getEnabled());
        // The int casts truncate the size, so a layerW of 240.7 becomes a 240-pixel-wide bitmap.
        Bitmap bitmap = BitmapUtils.createTextBitmap(this, text, (int) layerW, (int) layerH, mColorId);
        if (bitmap == null) {
            return;
        }
        Log.e(TAG, "picsView: "+binding.picsView.getWidth()/2 );
        ImageWrapper imageWrapper = new ImageWrapper(x, y, bitmap);
        binding.picsView.clearSelectedImage();
        imageWrapper.setChecked(isChecked);
        binding.picsView.addChildImage(imageWrapper);
        // Redraws the preview after adding this layer.
        binding.picsView.invalidate();
    }

    private void setTcpSocketListener() {
        tcp.addTcpSocketListeners(new TcpSocketListener() {
            @Override
            public void onConnSuccess() {
                L.e(TAG + "=" + tcp.getServerIP() + "连接成功");
            }

            @Override
            public void onConnException(Exception e) {
                L.e(TAG + "=" + tcp.getServerIP() + "连接失败onConnException:" + e.getMessage());
            }

            @Override
            public void onMessage(String message) {
                L.e(TAG + "=" + tcp.getServerIP() + "收到消息：" + message);
            }

            @Override
            public void onMessageByte(byte[] bytes) {
                L.e(TAG + "=" + tcp.getServerIP() + "收到消息：" + bytes.length + "长度---" + ByteUtils.byteArrayToHexStr(bytes));
            }

            @Override
            public void onListenerException(Exception e) {
                L.e(TAG + "=" + tcp.getServerIP() + "连接失败onListenerException:" + e.getMessage());
            }

            @Override
            public void onSendMsgSuccess(String message) {
                L.e(TAG + "=" + tcp.getServerIP() + "发送消息成功：" + message);
            }

            @Override
            public void onSendMsgException(Exception e) {
                L.e(TAG + "=" + tcp.getServerIP() + "发送失败：" + e.getMessage());
            }

            @Override
            public void onCloseException(Exception e) {
                L.e(TAG + "=" + tcp.getServerIP() + "连接失败onCloseException:" + e.getMessage());
            }
        });
    }

    private void inintSpinner() {
        List<String> dataset = new ArrayList<>();
        for (int i = 1; i <= 19; i++) {
            dataset.add("Y8_650A" + i);
        }

        SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter<String>() {
            @Override
            public Spannable format(String item) {
                return new SpannableString(item);
            }
        };
        // Back closes the activity; onDestroy then cancels the polling timer and unbinds the
        // service.
        binding.back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });


    }

    private void initOSD() {
        // The null checks add each fragment only once, even if initOSD runs again.
        if (operateFragment == null) {
            operateFragment = new OperateFragment();
            osdList.add(operateFragment);
        }
        if (informFragment == null) {
            informFragment = new InformFragment();
            osdList.add(informFragment);
        }
        if (timeFragment == null) {
            timeFragment = new TimeFragment();
            osdList.add(timeFragment);
        }

        if (scoreFragment == null) {
            scoreFragment = new ScoreFragment();
            osdList.add(scoreFragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(this, osdList);
        // -1 is ViewPager2's default offscreen limit, which leaves page caching to the view.
        binding.viewPagerTwo.setOffscreenPageLimit(-1);
        binding.viewPagerTwo.setUserInputEnabled(false);//禁止手动滑动
        binding.viewPagerTwo.setAdapter(adapter);

        // The mediator replaces the tabs added in initTab2 with plain TextViews titled from
        // mTitles2 by position.
        new TabLayoutMediator(binding.mTableLayout2, binding.viewPagerTwo,
                (tab, position) -> {
                    TextView textView = new TextView(this);
                    textView.setText(mTitles2[position]);
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }).attach();

        // Restyles every tab on each page change: white text on teal_101 for the selected tab,
        // txt_333 on tab_line for the rest.
        binding.viewPagerTwo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {//position页面选中的位置
                int tabCount = binding.mTableLayout2.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = binding.mTableLayout2.getTabAt(i);
                    // The cast holds because the mediator gave every tab a TextView custom view.
                    TextView textView = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        Drawable drawable = getDrawable(R.color.teal_101);
                        ViewCompat.setBackground(tab.view, drawable);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.txt_333));
                        Drawable drawable = getDrawable(R.drawable.tab_line);
                        ViewCompat.setBackground(tab.view, drawable);
                    }
                }
            }
        });

    }

    /**
     * Adds one tab per title from the tab_item layout and highlights tab 0 as the starting
     * selection.
     */
    private void initTab2() {
        for (int i = 0; i < mTitles2.length; i++) {
            TabLayout.Tab tab = binding.mTableLayout2.newTab();
            tab.setCustomView(R.layout.tab_item);
            binding.mTableLayout2.addTab(tab);
            // Throws if the tab_item custom view is missing, instead of failing later at setText.
            TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
            textView.setText(mTitles2[i]);
            if (i == 0) {
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(tabTxtSize);
                Drawable drawable = getDrawable(R.color.teal_101);
                ViewCompat.setBackground(tab.view, drawable);
            } else {
                // The same grey as txt_333, but given here as a literal.
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(tabTxtSize);
                Drawable drawable = getDrawable(R.drawable.tab_line);
                ViewCompat.setBackground(tab.view, drawable);
            }
        }
    }

    /**
     * 初始化tab
     */
    private void initFragment() {
        // The order matters: sources at position 0 and scenes at position 1 match the titles and
        // the tab listener's check.
        if (sourcesListFragment == null) {
            sourcesListFragment = new SourcesListFragment();
            fragmentList.add(sourcesListFragment);
        }
        if (sceneListFragment == null) {
            sceneListFragment = new SceneListFragment();
            fragmentList.add(sceneListFragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(this, fragmentList);
        binding.viewPager2.setOffscreenPageLimit(-1);
        binding.viewPager2.setUserInputEnabled(false);//禁止手动滑动
        binding.viewPager2.setAdapter(adapter);

        // Rebuilds the main tabs from the adapter; onConfigureTab runs once for each page
        // position.
        new TabLayoutMediator(binding.mTableLayout, binding.viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                TextView textView = new TextView(getBaseContext());
                Log.e("tag", "onConfigureTab: " + position);
                textView.setText(mTitles[position]);
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }
        }).attach();

        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {//position页面选中的位置
                int tabCount = binding.mTableLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = binding.mTableLayout.getTabAt(i);
                    TextView textView = (TextView) tab.getCustomView();
                    // The selected tab gets white text on teal_101. Unselected tabs get teal_102
                    // here, not the tab_line used when the tabs were first added.
                    if (tab.getPosition() == position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);

                        textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                        Drawable drawable = getDrawable(R.color.teal_101);
                        ViewCompat.setBackground(tab.view, drawable);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTxtSize);
                        textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.txt_333));
                        Drawable drawable = getDrawable(R.color.teal_102);
                        ViewCompat.setBackground(tab.view, drawable);
                    }

                }
            }
        });
    }


    /**
     * 初始化tab
     */
    private void initTab() {
        // Adds one tab_item tab per mTitles entry, with tab 0 styled as selected.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = binding.mTableLayout.newTab();
            tab.setCustomView(R.layout.tab_item);
            binding.mTableLayout.addTab(tab);
            TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_text);
            textView.setText(mTitles[i]);
            if (i == 0) {
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(tabTxtSize);
                Drawable drawable = getDrawable(R.color.teal_101);
                ViewCompat.setBackground(tab.view, drawable);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(tabTxtSize);
                Drawable drawable = getDrawable(R.drawable.tab_line);
                ViewCompat.setBackground(tab.view, drawable);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the most recent X1 polling timer so it stops sending reads after the page is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with bindService in initView. onServiceDisconnected is not called for this
        // explicit unbind.
        unbindService(serviceConnection);
    }

}
