/*
 * Base activity that inflates its layout through data binding when created. It gets its view model
 * from the class given as the first type argument of the subclass's generic superclass, and then
 * calls init. Views registered through bindView share one debounced listener that routes clicks to
 * onViewClick. When a subclass opts in, each touch-down outside the focused EditText hides the
 * soft keyboard.
 */
package com.dalmetor.lib.core.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * 封装界面BaseActivity， 支持databinding mvvm模式
 */

@SuppressLint("Registered")
public abstract class WBaseActivity<VM extends WBaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity {
    protected VM mViewModel;
    protected VDB binding;
    private boolean enableAutoHide;
    public abstract int getLayoutId();
    protected abstract void init();
    protected abstract void onViewClick(View view, int id);

    /**
     * One listener instance serves every bound view, so the 300 ms gap applies across different
     * views, not per view.
     */
    private final OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void OnceClick(View view) {
            onViewClick(view, view.getId());
        }
    };

    /**
     * 传入View的资源id，绑定防止重复点击的listener
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T bindView(int id) {
        // If the id is not in the layout, findViewById returns null and setOnClickListener throws
        // NullPointerException.
        T v = findViewById(id);
        v.setOnClickListener(clickListener);
        return v;
    }

    /**
     * 传入view，绑定防止重复点击的listener
     *
     * @param v
     * @return
     */
    public View bindView(View v) {
        v.setOnClickListener(clickListener);
        return v;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        //获取clazz
        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A provider scoped to this activity returns the same instance after a configuration
        // change.
        mViewModel = (VM) new ViewModelProvider(this).get(clazz);
        //让binding支持liveData
        binding.setLifecycleOwner(this);
        // The value is read once, before init, so later changes to the override's result are never
        // seen.
        enableAutoHide=enableAutoHideSoftKeyBoard();
        init();
    }

    /**
     * 重写dispatchTouchEvent, 隐藏输入法
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableAutoHide) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
                View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据,
                // When nothing has focus, v is null, and isShouldHideInput returns false for it,
                // so getWindowToken is never called on null.
                if (isShouldHideInput(v, ev))//判断用户点击的是否是输入框以外的区域
                    hideSoftInput(v.getWindowToken());//收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户点击的区域是否为输入框
     *
     * @param view
     * @param ev
     * @return
     */
    private boolean isShouldHideInput(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);//获取输入框当前的location位置
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();//输入框的下边界
            int right = left + view.getWidth();//输入框的右边界
            // The comparisons are strict, so touches on an edge count as outside. Example: left
            // 100 and width 200 keep the keyboard only for x between 101 and 299.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);//判断用户点击的位置是否在输入框以内,true:点击位置在输入框以外,false:点击位置在输入框以内
        }
        // Focus on anything other than an EditText, or no focus at all, leaves the keyboard alone.
        return false;
    }

    /**
     * 获得InputMethodManager，并隐藏软件盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            if (im != null)
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 如果子类需要使用自动隐藏输入法功能，请重写次方法返回true
     * @return
     */
    protected boolean enableAutoHideSoftKeyBoard(){
        return false;
    }
}
