/*
 * Shows the screens stored in the database as a checkable list, keeps that list in step with
 * TcpService, and sends per-row actions to the control, settings and scene screens. initView binds
 * the service, builds the adapter and wires every listener. initData loads the database rows and
 * starts a poller that, once a second, swaps list for the service's list and refreshes the adapter
 * on the UI thread. list and checkMap are shared by position index, so clicks, check-all and
 * deletion all resolve rows through list.get(position). On connect the service receives the whole
 * list; later, MessageEvent code 100 asks it to connect one new bean.
 */
package com.dorvefen.centercontrol.ui2;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.clip.CustomClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;
import aiven.guide.view.util.SmartUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.ScreenSetingActivity;
import com.dorvefen.centercontrol.TestActivity;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.databinding.ActivityHomeBinding;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.ui.dashboard.adapter.UniversalAdapter;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.GsonUtils;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    /**
     * Rows shown by the recycler: first filled from the database, then replaced by the service's
     * list on each poll, so click handlers read whatever object list refers to at that moment.
     */
    private List<ScreenBean> list = new ArrayList<>();

    /**
     * Checked state for delete mode, keyed by row index in list; emptied after a delete, since
     * the rows are numbered anew.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    private UniversalAdapter<ScreenBean> adapter;
    private SPUtils sp;

    @Override
    protected void initView() {
        initNet();
        // 开启tcp服务，绑定数据到前台
        Intent intent = new Intent(HomeActivity.this, TcpService.class);
        // Binding is asynchronous: isServiceBound stays false until onServiceConnected runs, and
        // until then the poller and onEvent skip the service entirely.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        sp = new SPUtils(HomeActivity.this,"Linsn");
        // Must run before setClickListener, which registers listeners on adapter, and before
        // getDataScreen, which calls adapter.setItems; either would fail on a null adapter
        // otherwise.
        initRecyclerView();
        setClickListener();
        // The guide appears only while the stored "newbie" value reads -1; both guide click
        // handlers write 1, so after one dismissal it stops appearing.
        if(sp.getInt("newbie")==-1){
            newBie();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<Object> event){
        // Code 100 carries a newly added ScreenBean; if the service is not bound yet, the event is
        // dropped and this bean is not connected from here.
        if(event.getCode()==Constant.UDP_UPDATE){
            //新增对象
            ScreenBean bean = (ScreenBean) event.getData();
            if (isServiceBound) {
                myService.tcpConnectOne(bean);
            }
        }
    }

    @Override
    protected void initData() {
        getDataScreen();
        listenProgress();
    }

    //新手引导
    private String TAG_USER_HEADER = "Linsn01";
    /**
     * One guide layer over a half-transparent black background (0x80000000): a 38x38 dp clip with
     * 24 dp corner radius, aligned top-right and pushed down by the status bar height, lets
     * touches pass through, and an intro image of 151x97 dp is placed left-bottom with a -20 dp
     * horizontal offset.
     */
    public void newBie() {
        SmartGuide.newGuide(HomeActivity.this)
                .initBaseColor(0x80000000)
                .newLayer(TAG_USER_HEADER)
                .buildCustomClip(new SmartGuide.ClipPositionBuilder<CustomClip>() {
                    @Override
                    public CustomClip buildTarget() {
                        return CustomClip.newClipPos()
                                .setAlignX(SmartGuide.AlignX.ALIGN_RIGHT)
                                .setAlignY(SmartGuide.AlignY.ALIGN_TOP)
                                .setEventPassThrough(true)
                                .setOffsetX(SmartUtils.dip2px(getApplicationContext(),1))
                                .setOffsetY(SmartUtils.getStatusBarHeight(getApplicationContext())+
                                        SmartUtils.dip2px(getApplicationContext(),0))
                                .setClipSize(SmartUtils.dip2px(getApplicationContext(),38),
                                        SmartUtils.dip2px(getApplicationContext(),38))
                                .clipRadius(SmartUtils.dip2px(getApplicationContext(),24));
                    }
                })
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder(){
                    @Override
                    public IntroPanel buildFacePanel() {
                        return IntroPanel.newIntroPanel(getApplicationContext())
                                .setIntroBmp(R.drawable.test_f1)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
                                .setSize(SmartUtils.dip2px(getApplicationContext(),151),SmartUtils.dip2px(getApplicationContext(),97))
                                .setOffset(SmartUtils.dip2px(getApplicationContext(),-20), 0);
                    }
                })
                .setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
                    @Override
                    public boolean emptyErrorClicked(SmartGuide guide) {
                        // Both dismissal paths store the same flag, so clicking the empty area or
                        // the intro panel each end the guide for good.
                        if(sp!=null){
                            sp.putInt("newbie",1);
                        }
                        return true;
                    }

                    @Override
                    public void introClicked(SmartGuide guide, GuidView view, String layerName) {
                        if(sp!=null){
                            sp.putInt("newbie",1);
                        }
                    }

                    @Override
                    public void clipClicked(SmartGuide guide, GuidView view, String layerName) {

                    }
                })
                .show();
    }

    /**
     * 获取数据库中的数据
     */
    public void getDataScreen(){
        //清空现有列表
        list.clear();
        //查询
        List<ScreenBean> listDao = DaoScreenUtils.getInstance().daoQueryAllScreen();
        L.e("查询数据："+ GsonUtils.toJson(listDao));
        // list is cleared and refilled in place rather than reassigned, so the adapter, built
        // around this same list object, sees the database rows.
        list.addAll(listDao);
        adapter.setItems(list);
    }

    //方法监听tcp返回值，设置界面效果，刷新列表
    public void listenProgress(){
       // Background poller: reading from the service happens on this thread, and only the view
       // changes are posted through runOnUiThread.
       new Thread(new Runnable() {
            @Override
            public void run() {
                //每秒从服务中读取屏幕列表
                while(!isDestroyed()){
                    if(isServiceBound){
                       // Reassigns the field itself, so from here on click, check-all and delete
                       // handlers work on the service's list, not the database copy.
                       list = myService.getListServer();
                       if(list.size()>0){
                           //更新前端ui
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // With rows present, hide the placeholder, push the list and
                                   // reapply checkMap so checkbox state survives each one-second
                                   // refresh.
                                   binding.meiyou.setVisibility(View.GONE);
                                   adapter.setItems(list);
                                   adapter.setCheckboxAll(checkMap);
                               }
                           });
                       }else{
                           runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // An empty service list shows the placeholder; the adapter
                                   // keeps its previous items.
                                   binding.meiyou.setVisibility(View.VISIBLE);
                               }
                           });
                       }
                    }
                    //睡眠等待一会儿
                    try {
                        // An interrupt is only logged; the loop continues with the next poll.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    private void setClickListener() {
        binding.test.setOnClickListener((view)->{
            startActivity(TestActivity.class);
        });
        binding.addsrceen.setOnClickListener((view)->{
            startActivity(AddActivity.class);
        });
        // Opens the attach menu anchored to the tapped button.
        binding.showPop.setOnClickListener(this::initRightPopUp);

        binding.cancel.setOnClickListener((view)->{
            // Leaves delete mode by hiding the delete bar and checkboxes; checkMap keeps its
            // entries.
            deleteScreen(false);
        });

        adapter.setOnItemClickListener(new UniversalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                L.e("点了其他地方");
            }

            @Override
            public void onControlClick(View view, int position) {
                //实时画面界面,传递ip和参数
                Intent intent = new Intent(HomeActivity.this, ScreenControlActivity.class);
                // position is the adapter index and is resolved against the current list; ip and
                // deviceType are the extras the control screen receives.
                intent.putExtra("ip",list.get(position).getIp());
                intent.putExtra("deviceType",list.get(position).getDeviceType());
                startActivity(intent);
            }

            @Override
            public void onSettingClick(View view, int position) {
                Intent intent = new Intent(HomeActivity.this, ScreenSetingActivity.class);
                intent.putExtra("ip",list.get(position).getIp());
                intent.putExtra("name",list.get(position).getDevieName());
                intent.putExtra("deviceType",list.get(position).getDeviceType());
                startActivity(intent);
            }

            @Override
            public void onSceneClick(View view, int position) {
                Intent intent = new Intent(HomeActivity.this, SceneAdminActivity.class);
                intent.putExtra("ip",list.get(position).getIp());
                startActivity(intent);
            }
        });

        //全选
        binding.allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes isChecked for every index from 0 to size-1, e.g. a 3-row list yields keys
                // 0, 1, 2 all set, then the adapter redraws every checkbox from the map.
                for(int i=0;i<list.size();i++){
                    checkMap.put(i,isChecked);
                }
                adapter.setCheckboxAll(checkMap);
            }
        });
        //单独选择某个复选框
        adapter.setOnItemCheckListener(new UniversalAdapter.onItemCheckListener() {
            @Override
            public void onItemCheck(int position, boolean isChecked) {
                if(checkMap!=null){
                    // Records the single toggle under the row's position so delete and refresh see
                    // it.
                    checkMap.put(position,isChecked);
                    if(checkMap.size() == list.size()){
                        for(int i=0;i<checkMap.size();i++){
                            if(Boolean.FALSE.equals(checkMap.get(i))){

                            }
                        }
                    }
                }
            }
        });
        //删除
        binding.delete.setOnClickListener((view)->{
            //删除列表中的对象，并删除数据库中的对象
            boolean isDelete=false;
            // Checked rows are deleted from the database first; only rows whose database delete
            // succeeded are collected, then dropped from list in one removeAll so the
            // list.get(key) lookups keep their indices during the loop. Example: keys 0 and 2
            // checked in a 3-row list are both read before anything is removed.
            if(checkMap!=null&&checkMap.size()>0){
                // 先收集要移除的对象，避免删除过程中下标错位
                List<ScreenBean> removed = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> set : checkMap.entrySet()) {
                    int key = set.getKey();
                    boolean value = set.getValue();
                    L.e("删除按钮:"+checkMap.size()+checkMap.toString());
                    if(value){
                        isDelete = DaoScreenUtils.getInstance().delete( list.get(key));
                        if(isDelete)//如果数据库删除成功，则将本地数据删除
                            removed.add(list.get(key));
                    }
                }
                list.removeAll(removed);
                checkMap.clear();
                isDelete = !removed.isEmpty();
            }
            // isDelete is true when any row's database delete succeeded; then the adapter gets
            // the trimmed list and delete mode closes.
            if(isDelete){
                adapter.setItems(list);
                deleteScreen(false);
            }
        });

    }

    private void initRightPopUp(View view) {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(view)  // 依附于所点击的View
                .asAttachList(new String[]{getString(R.string.add), getString(R.string.delete),
                                getString(R.string.tab),getString(R.string.system_setting)},
                        new int[]{R.drawable.add_device,R.drawable.delete, R.drawable.tab,R.drawable.setting},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Positions follow the array order above: 0 add, 1 enter delete
                                // mode, 2 mode picker, 3 system settings.
                                if(position==2){
                                    showKuaisu();
                                } else if(position==0){
                                    startActivity(AddActivity.class);
                                } else if(position==1){
                                    deleteScreen(true);
                                }else if(position==3){
                                    startActivity(SettingActivity.class);
                                }
                            }
                        })
                .bindItemLayout(R.layout.popup_item) // 绑定自定义的条目布局
                .show();
    }

    //开启关闭删除模式，刷新UI
    private void deleteScreen(boolean isShow){
        // The delete bar and the adapter's checkboxes are always shown or hidden together.
        if(isShow){
            binding.deleteBt.setVisibility(View.VISIBLE);
            adapter.setCheckbox(true);
        }else{
            binding.deleteBt.setVisibility(View.GONE);
            adapter.setCheckbox(false);
        }
    }
    //显示切换模式的界面
    private void showKuaisu(){
        // Center list with index 1 preselected; choosing either entry only shows a toast.
        new XPopup.Builder(this)
                .asCenterList(getString(R.string.select), new String[]{getString(R.string.fast_switch), getString(R.string.normal)},
                        null,
                        1,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                showToast("click " + text);

                            }
                        })
                .show();
    }
    //初始化recycler
    private void initRecyclerView(){
        // The adapter is built on the same list object that getDataScreen later refills in place.
        adapter = new UniversalAdapter<>(list, R.layout.item_screen, HomeActivity.this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }
    //初始化网络数据
    private void initNet(){

    }

    /**
     * Written by the service callbacks and onDestroy on the main thread, read by the poller thread
     * and onEvent.
     */
    private boolean isServiceBound;
    private TcpService myService;

    /**
     * 连接tcp
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TcpService.MyBinder binder = (TcpService.MyBinder) service;
            myService = binder.getService();
            isServiceBound = true;
            // On connect the service is handed the current list so it can open connections to
            // every stored screen.
            myService.tcpConnect(list);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; myService keeps its reference, but the poller and onEvent
            // stop using it.
            isServiceBound = false;
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds whether or not the connection is live now, since the binding made in initView
        // stays registered until then, and clears the flag so the poller stops reading the service.
        unbindService(serviceConnection);
        isServiceBound = false;
    }
}
