/*
 * Base fragment that builds its view through data binding only on the first onCreateView and
 * returns the same root on later calls. Its view model is scoped to the host activity, so the
 * fragments and the activity that use one view model class share one instance. init runs in
 * onActivityCreated, and views registered through bindView send debounced clicks to onViewClicked.
 */
package com.dalmetor.lib.core.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * 封装页面基类，用于每个页面继承
 */

public abstract class WBaseFragment<VM extends WBaseViewModel, VDB extends ViewDataBinding> extends Fragment implements View.OnClickListener {
    protected VM mViewModel;
    protected VDB binding;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void onViewClicked(int id);



    /**
     * All bound views share this listener's 300 ms gap.
     */
    private final OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void OnceClick(View view) {
            onViewClicked(view.getId());
        }
    };

    /**
     * mRootView is set only in onCreateView, so calling this or findView earlier throws
     * NullPointerException.
     */
    protected <T extends View> T bindView(int id) {
        T v = mRootView.findViewById(id);
        v.setOnClickListener(clickListener);
        return v;
    }

    protected <T extends View> T findView(int id) {
        return mRootView.findViewById(id);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /**
         * 防止fragment重复加载
         */
        if (mRootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            // Same reflection rule as the activity: the direct superclass must carry concrete type
            // arguments.
            Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mViewModel = (VM) new ViewModelProvider(requireActivity()).get(clazz);
            mRootView = binding.getRoot();
        } else {
            // A reused root may still be attached to its old container. A view that has a parent
            // cannot be added again, so it is detached first.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now binding and mViewModel are set. init runs again each time this fires, including
        // when the root is reused.
        init();
    }

    @Override
    public void onClick(View v) {

    }

}
