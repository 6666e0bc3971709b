/*
 * Searches the network for screens while a progress indicator shows, lists each discovered
 * ScreenBean once per IP, and saves the one the user adds. A UdpListenerTask started in initView
 * reports beans through a callback that drops repeated IPs and refreshes the adapter. Tapping add
 * looks the screen up in the database by serial number, then either inserts a new record or
 * updates the stored IP, and finishes. The task is cancelled when the user goes back or the
 * activity is destroyed.
 */
package com.dorvefen.centercontrol.ui2;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvefen.centercontrol.Constant;
import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.dao.DaoScreenUtils;
import com.dorvefen.centercontrol.databinding.ActivityAddBinding;
import com.dorvefen.centercontrol.ui2.fragment.AddDeviceAdapter;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.UdpListenerTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:添加设备界面
 */
public class AddActivity extends BaseActivity<ActivityAddBinding> {

    private AddDeviceAdapter<ScreenBean> adapter;
    /**
     * Passed by reference to the adapter, so adapter positions and list.get(position) in the add
     * handler refer to the same elements in the same order.
     */
    private List<ScreenBean> list = new ArrayList<>();
    private UdpListenerTask udpListenerTask;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        L.e("进入搜索界面");
        binding.searchProgress.setVisibility(View.VISIBLE);
        udpListenerTask = new UdpListenerTask();
        udpListenerTask.execute();
        // initRecyclerView must run before setClickListener, which registers on adapter; in the
        // other order adapter would still be null there.
        initRecyclerView();
        setClickListener();

    }

    private void setClickListener() {
        binding.back.setOnClickListener(view -> {
            // 在需要的时候取消 UdpListenerTask
            if (udpListenerTask != null && udpListenerTask.getStatus() == AsyncTask.Status.RUNNING) {
                // Only a running task is cancelled; cancel(true) also asks AsyncTask to interrupt
                // its worker thread.
                udpListenerTask.cancel(true);
            }
            binding.searchProgress.setVisibility(View.GONE);
            this.finish();
        });
        udpListenerTask.setCallBack(bean -> {
            // Linear scan by IP string: a bean whose IP is already listed is dropped, e.g. two
            // replies from one screen give one row; the adapter is refreshed either way.
            boolean isHav = false;
            for (ScreenBean sc : list) {
                if (sc.getIp().equals(bean.getIp())) {
                    isHav = true;
                    break;
                }
            }
            if (!isHav) {
                list.add(bean);
            }
            adapter.setItems(list);
        });
        adapter.setOnItemClickListener(new AddDeviceAdapter.OnItemClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                ScreenBean screen = list.get(position);

                L.e("点击的ip=" + screen.getIp());
                // Matched by serial number, not IP, so a known screen that now answers from a new
                // address is recognised and only its IP is rewritten.
                List<ScreenBean> screenBeans = DaoScreenUtils.getInstance().daoQueryScreen(screen.getSerialNumber());
                if (screenBeans.size() == 0) {
                    //添加
                    if (DaoScreenUtils.getInstance().daoinsertOrReplaceScreen(screen)) {
                        Toast.makeText(AddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        // Posts event code 100 carrying the new screen on the default EventBus;
                        // this happens only after a successful insert, not on the IP-update path.
                        EventBus.getDefault().post(new MessageEvent<>(Constant.UDP_UPDATE, screen));
                        AddActivity.this.finish();
                    } else {
                        Toast.makeText(AddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    //ip更新
                    screenBeans.get(0).setIp(screen.getIp());
                    L.e("----------" + screenBeans.get(0).toString());
                    if (DaoScreenUtils.getInstance().updateScreen(screenBeans.get(0))) {
                        Toast.makeText(AddActivity.this, "添加已有屏幕，自动更新ip", Toast.LENGTH_SHORT).show();
                        AddActivity.this.finish();
                    } else {
                        Toast.makeText(AddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onItemClick(View v, int position) {

            }
        });

    }

    private void initRecyclerView() {
        adapter = new AddDeviceAdapter<ScreenBean>(list, R.layout.item_add, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<String> event) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在 Activity 销毁时取消 UdpListenerTask
        if (udpListenerTask != null && udpListenerTask.getStatus() == AsyncTask.Status.RUNNING) {
            udpListenerTask.cancel(true);
        }

        binding.searchProgress.setVisibility(View.GONE);
    }
}
