/*
 * Hosts the home and mine fragments in R.id.center_layout, switched by MyTabWidget, and requests a
 * version check on creation. Each tab selection first hides both fragments in one transaction,
 * then either creates and adds the chosen fragment or shows the existing one. Home is refreshed
 * through updateMenu when it is shown again. Back is handled by exitBy2Click, where the isExit
 * flag, cleared by a Timer after 2 seconds, requires two presses to exit.
 */
package io.lorrivio.djpda.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ClientVersionDto;
import io.lorrivio.djpda.fragment.HomeFragment;
import io.lorrivio.djpda.fragment.MineFragment;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.utils.UpdateVersion;
import io.lorrivio.djpda.view.MyTabWidget;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {

    private MyTabWidget mTabWidget;
    private FragmentManager mFragmentManager;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private RelativeLayout fragLayout;
    //退出标识
    private boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
        init();

        // In this activity flag 0 marks the version check, handled in onTaskFinished case 0.
        TaskApi.checkVersion(this,this,0);

    }

    private void initView() {
        fragLayout = findViewById(R.id.frag_layout);
    }

    private void init() {
        mFragmentManager = getSupportFragmentManager();
        mTabWidget = findViewById(R.id.tab_widget);
        initTabWidget();
    }

    private void initTabWidget() {
        mTabWidget.setOnTabSelectedListener(this);
        // Home is attached by calling onTabSelected directly, and setTabsDisplay then marks tab 0
        // in the widget.
        onTabSelected(0);
        mTabWidget.setTabsDisplay(this, 0);
    }

    @Override
    public void onTabSelected(int index) {
        // hideFragments commits its own transaction before this one begins, so both fragments are
        // hidden before the chosen one is added or shown.
        hideFragments();
        FragmentTransaction mFragmentTransaction = mFragmentManager
            .beginTransaction();
        switch (index) {
            case 0:
                // The first selection creates and adds the fragment, and later selections only
                // show it again, so each fragment is created at most once per activity.
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    mFragmentTransaction.add(R.id.center_layout, homeFragment);
                } else {
                    mFragmentTransaction.show(homeFragment);
                    homeFragment.updateMenu();
                }
                break;
            case 1:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    mineFragment.setCallBack(this);
                    mFragmentTransaction.add(R.id.center_layout, mineFragment);
                } else {
                    mFragmentTransaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after state has been saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragments() {
        FragmentTransaction mFragmentTransaction = mFragmentManager
            .beginTransaction();
        if (homeFragment != null) {
            mFragmentTransaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            mFragmentTransaction.hide(mineFragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onTaskFinished(int taskFlag,Response response){
        super.onTaskFinished(taskFlag,response);
        switch (taskFlag) {
            case 0:
                ResultDto<ClientVersionDto> resultDto = GsonUtil.getInstance()
                    .fromJson((String) response.get(),
                        new TypeToken<ResultDto<ClientVersionDto>>() {
                        }.getType());
                ClientVersionDto resultObject = resultDto.getResultObject();
                // A missing version object returns without prompting.
                if (resultObject==null) {
                    return;
                }
                // Only the boxed Integer value 1 triggers the update flow.
                if (resultObject.getClientVersionAtom().getIsNew().equals(1)) {
                    UpdateVersion update = new UpdateVersion(this);
                    update.checkVersion(resultObject);
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    private void exitBy2Click() {
        final Timer tExit;
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, "再按一次退出程序");
            // The TimerTask runs on the Timer's own thread, resets isExit after 2000 ms and then
            // cancels that Timer.
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // 取消退出
                    tExit.cancel();
                }
            }, 2000);

        } else {
            DJApplication.getInstance().exitApp();
        }
    }

    @Override
    public String getActivityName() {
        return "首页";
    }
}
