/*
 * Shows a drop-down under an anchor view that offers the one entry of a two-entry list that is not
 * selected, and fades the Activity window's alpha while it is open. showPopWindow validates the
 * data and records the selected id. It builds the popup on first use, so later calls reuse the
 * first anchor's width, then toggles the popup and always recomputes the option text. Tapping the
 * option reports the other index to the ClickCallBack, which must already be set, and then
 * dismisses the popup. Every dismissal fades the window back to alpha 1.
 */
package io.lorrivio.djpda.view.popView.swicth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.utils.ToastUtils;

import java.util.List;

public class SwitchPopWindowManager {
    private TextView optTv;
    private ClickCallBack clickCallBack;
    /**
     * Last alpha written to the window; each new fade starts from it, so an interrupted fade
     * continues from where it stopped instead of jumping.
     */
    private float alpha = 1f;

    private List<SwitchPopEntity> popDataList;
    public AutoSizePopWindow pop;
    /**
     * Id of the entry that was selected when the popup was last opened; the option tap compares
     * against it to pick the other index.
     */
    private String selectId;
    /**
     * The latest dim animator, cancelled before a new one starts so that two animators never write
     * the window alpha at once.
     */
    private ValueAnimator dimAnim;

    public void showPopWindow(Activity ctx, int selectPos, View v, List<SwitchPopEntity> popDataList) {
        if (popDataList == null || popDataList.size() != 2) {
            ToastUtils.showLongToast(ctx, "请传入正确的数据");
            return;
        }
        if(selectPos < 0 || (selectPos > popDataList.size() - 1)){
            ToastUtils.showLongToast(ctx, "请传入正确的数据");
            return;
        }
        this.popDataList = popDataList;
        selectId = popDataList.get(selectPos).getId();

        if (pop == null) {
            //  获取自定义布局文件popwindow_pack.xml的视图
            View view = LayoutInflater.from(ctx).inflate(R.layout.popwindow_pack, null);
            //  创建PopupWindow实例
            //  分别设置弹出宽、高
            pop = new AutoSizePopWindow(view, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Treats the window as fully opaque before the first fade starts.
            alpha = 1f;
            //  设置PopupWindow的响应属性
            pop.setTouchable(true);
            // Focusable lets the popup receive key and touch events, so Back or an outside tap
            // dismisses it.
            pop.setFocusable(true);
            pop.setBackgroundDrawable(new BitmapDrawable());  //要为popWindow设置一个背景才有效
            pop.setOutsideTouchable(true);  //设置PopupWindow可触摸，点击外部可取消

            //  判断是否弹出
            if (!pop.isShowing()) {
                // Fades the window from the current alpha to 0.5 over 500 ms.
                openAnim(ctx);
                //  弹出PopupWindow
                //  第一个参数：需要依附的控件
                //  第二个参数：设置在控件X轴上的偏移量,负数为左侧，正数为右侧
                //  第三个参数：设置在控件Y轴上的偏移量
                //  第四个参数：设置弹出窗的对齐方式
                pop.showAsDropDown(v, 0, 10, 0);
            } else {
                //  关闭PopupWindow
                pop.dismiss();
            }
            //  获取PopupWindow视图获取控件实例并设置点击实现逻辑
            optTv = view.findViewById(R.id.pop_pack_opt);
            // Set only here because the content view is inflated once and then reused.
            optTv.setOnClickListener(listener);
            pop.update();
            // Runs on every dismissal, whether from the option tap, an outside touch or Back.
            pop.setOnDismissListener(() -> closeAnimate(ctx));
        } else {
            //  判断是否弹出
            if (!pop.isShowing()) {
                openAnim(ctx);
                //  弹出PopupWindow
                //  第一个参数：需要依附的控件
                //  第二个参数：设置在控件X轴上的偏移量,负数为左侧，正数为右侧
                //  第三个参数：设置在控件Y轴上的偏移量
                //  第四个参数：设置弹出窗的对齐方式
                pop.showAsDropDown(v, 0, 10, 0);
            } else {
                //  关闭PopupWindow
                pop.dismiss();
            }
        }
        // Shows the entry that is not selected: if entry 0 is selected, entry 1's name appears,
        // and otherwise entry 0's.
        if(TextUtils.equals(selectId, this.popDataList.get(0).getId())){
            optTv.setText(this.popDataList.get(1).getName());
        }else{
            optTv.setText(this.popDataList.get(0).getName());
        }
    }

    //  设置监听
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.pop_pack_opt:
                    // Matches the text choice in showPopWindow: a selectId equal to entry 0's id
                    // gives 1, anything else gives 0.
                    int selectPos = TextUtils.equals(selectId, popDataList.get(0).getId()) ? 1 : 0;
                    // The callback runs before dismiss, so the owner receives the new index before
                    // the closing fade starts.
                    clickCallBack.popClick(selectPos);
                    pop.dismiss();
                    break;
            }
        }
    };

    public interface ClickCallBack {
        void popClick(int seletePos);
    }


    private void openAnim(Activity context) {
        ValueAnimator va = createDropAnimator(context, alpha, 0.5f);
        //启动动画
        va.start();
    }

    //收起
    private void closeAnimate(final Activity context) {
        ValueAnimator va = createDropAnimator(context, alpha, 1f);
        va.addListener(new AnimatorListenerAdapter() {
            // Set when a newer animation cancels this one, so the final reset below is skipped and
            // does not override the newer fade.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Forces the window alpha to exactly 1 once the closing fade completes normally.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
        va.start();
    }


    //执行动画
    private ValueAnimator createDropAnimator(final Activity context, float start, float end) {
        if (dimAnim != null) {
            // ValueAnimator.cancel also fires the end callbacks of the old animator, and
            // closeAnimate's canceled flag guards against that.
            dimAnim.cancel();
        }
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        dimAnim = va;
        va.setDuration(500);//时间
        // Each frame stores the value in alpha, which the next fade starts from, and applies it as
        // the window's alpha.
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //给蒙版设置渐变效果
                alpha = value;
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = value;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
        return va;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
