/*
 * Edits the settings of one networked big screen, whose ip, name and device type arrive as intent
 * extras. The activity binds TcpService, and once that connects it takes the TcpClient for the ip
 * and asks for the screen size and all parameters. The name button sends a new device name of at
 * most 12 GBK bytes. The apply button checks the requested width and height, and when the pixel
 * area is above 13,000,000 it derives a width and refresh rate before sending. EventBus messages
 * with codes 111, 112 and 113 fill the size fields, clear all layers, or re-read the name.
 */
package com.dorvefen.centercontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorvefen.centercontrol.bean.BigScreenEvent;
import com.dorvefen.centercontrol.bean.FormBean;
import com.dorvefen.centercontrol.bean.MessageEvent;
import com.dorvefen.centercontrol.databinding.ActivityScreenSetingBinding;
import com.dorvefen.centercontrol.service.TcpService;
import com.dorvefen.centercontrol.tcp.TcpClient;
import com.dorvefen.centercontrol.utils.BaseActivity;
import com.dorvefen.centercontrol.utils.L;
import com.dorvefen.centercontrol.utils.OnSingleClickListener;
import com.dorvefen.centercontrol.utils.SendUtils;
import com.dorvefen.centercontrol.utils.ToastUtils;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenSetingActivity extends BaseActivity<ActivityScreenSetingBinding> {

    /**
     * Screen address from the launching intent; when it is empty the service connection never
     * fetches a client, so tcp stays null.
     */
    private String ip;
    private String name;
    /**
     * Also from the intent; event 111 copies the received size into the canvas fields only when
     * this contains "X1".
     */
    private String deviceType;
    /**
     * Refresh rate sent with the screen size. The large-area path resets it to 60 and may lower
     * it, and the small-area path sets it back to 60.
     */
    private int m_nHZ = 60;
    private FormBean formBean;
    /**
     * Set only in onServiceConnected; the apply button and the event handlers for codes 112 and
     * 113 send through it.
     */
    private TcpClient tcp;

    @Override
    protected void initView() {
        ip = getIntent().getStringExtra("ip");
        name = getIntent().getStringExtra("name");
        deviceType = getIntent().getStringExtra("deviceType");
        Intent intent = new Intent(this, TcpService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // serviceConnection, not during this call.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        binding.back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.updata.setOnClickListener(v -> {
            // GBK stores a Chinese character in 2 bytes and an ASCII character in 1, so the
            // 12-byte limit allows 6 Chinese or 12 English characters, as the toast says.
            int bytesLength = binding.editName.getText().toString().getBytes(Charset.forName("GBK")).length;
            if (bytesLength > 12) {
                ToastUtils.showCenter(this, "名字超过最大长度（限中文6位或英文12位）");
            } else {
                // The client is looked up again from the bound service for the same ip rather than
                // taken from the tcp field.
                SendUtils.writeDeviceName(myService.getTcp(ip), binding.editName.getText().toString());
            }

        });

        binding.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                L.i("aaaa2");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                L.i("aaaa3");
            }
        });

        binding.applyBt.setOnClickListener(v -> {
            // Both size fields must hold text; otherwise the click does nothing.
            if (!TextUtils.isEmpty(binding.bigW.getText().toString()) && !TextUtils.isEmpty(binding.bigH.getText().toString())) {
                int w = Integer.parseInt(binding.bigW.getText().toString());
                int h = Integer.parseInt(binding.bigH.getText().toString());
                // Values outside 500..18600 wide or 100..8192 high are ignored, and no message is
                // shown.
                if (w >= 500 && w <= 18600) {
                    if (h >= 100 && h <= 8192) {
                        L.e("applyBt=" + w + "*" + h);
                        // The largest product, 18600*8192 = 152,371,200, still fits in an int. A
                        // 12000x1080 request gives 12,960,000 and is sent unchanged, while
                        // 18000x1080 takes the calculated path.
                        if (w * h > Constant.DOUBLE_CANVAS) {
                            int nCalculateScreenW;
                            m_nHZ = 60;
                            // Width reachable at 60 Hz, rounded down to a multiple of 16 before
                            // the *8. With h=1080: 150000000/60/1110 = 2252, minus 100 = 2152,
                            // rounded to 2144, times 8 = 17152.
                            nCalculateScreenW = ((150000000 / m_nHZ / (h + 30) - 100) / 16 * 16) * 8;
                            if (nCalculateScreenW < w) {
                                // lower the refresh rate so the requested width fits
                                m_nHZ = (150000000 / (h + 30)) / (w / 8 + 100);
                                nCalculateScreenW = ((150000000 / m_nHZ / (h + 30) - 100) / 16 * 16) * 8;
                            }
                            L.e("nCalculateScreenW:"+nCalculateScreenW+"-----Hz:"+m_nHZ);
                            SendUtils.setBigScreen(tcp, nCalculateScreenW, h, m_nHZ);
                        }else {
                            // A small area runs at 60 Hz, whatever an earlier large-area apply
                            // lowered the rate to.
                            m_nHZ = 60;
                            SendUtils.setBigScreen(tcp, w, h, m_nHZ);
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<Object> event) {
        // Code 111 carries a BigScreenEvent with the device's current size, which is shown in the
        // width and height fields.
        if (event.getCode() == Constant.UDP_EVENT_111) {
            BigScreenEvent screenEvent = (BigScreenEvent) event.data;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.bigW.setText("" + screenEvent.bigW);
                    binding.bigH.setText("" + screenEvent.bigH);
                    L.e("deviceType="+deviceType);
                    ToastUtils.showCenter(ScreenSetingActivity.this,deviceType);
                    // For X1 devices the canvas size follows the screen size. This writes
                    // formBean, so initData must already have created it.
                    if (deviceType.contains(Constant.X1)){
                        formBean.canvasW=""+screenEvent.bigW;
                        formBean.canvasH=""+screenEvent.bigH;
                        binding.canvasW.setText(formBean.canvasW);
                        binding.canvasH.setText(formBean.canvasH);
                    }
                }
            });

        }else if (event.getCode() == Constant.UDP_EVENT_112){
            L.e("接收事件:"+event.data.toString());
            // Code 112 clears every layer on the device and shows the event text.
            SendUtils.deleteAllLayer(tcp);
            ToastUtils.showCenter(this,event.data.toString());
        }else if (event.getCode() == Constant.UDP_EVENT_113){
            ToastUtils.showCenter(AppContext.context,getString(R.string.ok));
            // Code 113 shows a confirmation toast and asks the device for its name again.
            SendUtils.readDeviceName(tcp);
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(name)) {
            binding.editName.setText(name);
            binding.editName2.setText(name);

        }

        // formBean starts with every field null; only canvasW and canvasH are filled here, by
        // event 111.
        formBean = new FormBean();
    }

    private TcpService myService;
    private boolean isServiceBound;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TcpService.MyBinder binder = (TcpService.MyBinder) service;
            myService = binder.getService();
            isServiceBound = true;
            // Right after binding, the client is cached and the size and parameter requests go
            // out; tcp is null before this point.
            if (!ip.isEmpty()) {
                tcp = myService.getTcp(ip);
                SendUtils.getBigScreen(tcp);
                SendUtils.getAllParam(tcp, 0);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag changes; myService and tcp keep their last values.
            isServiceBound = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }
}
