/*
 * Builds a horizontal bottom navigation bar from a label array given in the TabWidget XML
 * attributes, one tab per label. Each tab has a scaled icon, a checkable text and an indicator
 * image. Icons come from two maps keyed by tab index, one for the selected state and one for the
 * unselected state. zoomDrawable rescales every icon to a size picked from the screen-width bucket
 * computed in the constructor. Tab 0 starts selected; a tap runs setTabsDisplay, which checks
 * every tab against the tapped index, and then notifies OnTabSelectedListener. The tab views sit
 * in three parallel lists in insertion order, so index i addresses the same tab in each.
 */
package io.lorrivio.djpda.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalmetor.lib.utils.LogUtils;

import io.lorrivio.djpda.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部导航条
 */
public class MyTabWidget extends LinearLayout {

    /**
     *  App 按照屏幕类型分类;设置不同的图标
     *  hd：高分辨率
     *  md：中分辨率
     *  ld:低分辨率
     */
    private static final String HD = "hd";  //高分辨率
    /**
     * Resolution buckets chosen in the constructor from the screen width in pixels; zoomDrawable
     * maps each bucket to an icon size.
     */
    private static final String MD = "md";  //中分辨率
    private static final String LD = "ld";  //低分辨率
    private static final String XHD = "xhd";  //超高分辨率

    /**
     * 主页的位置索引
     */
    public static final int HOME_PAGE_INDEX = 0;
    /**
     * 我的页面索引
     */
    public static final int MINE_PAGE_INDEX = 1;

    private static final String TAG = "MyTabWidget";

    /**
     * Tab labels read from the styleable; their count sets how many tabs init builds.
     */
    private CharSequence[] mLabels;
    private OnTabSelectedListener mTabListener;

    /**
     * Parallel lists filled together in init, so position i in each holds the same tab's text
     * view, root view and indicator image.
     */
    private List<CheckedTextView> mCheckedList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private List<ImageView> mIndicateImgs = new ArrayList<>();
    /**
     * Theme colour applied to the selected tab's text.
     */
    private int selectColor;
    /**
     * One of HD, MD, LD or XHD; set once in the constructor and read by zoomDrawable.
     */
    private String resolution;
    private DisplayMetrics dm;

    /**
     * Icon resources keyed by tab index; only indices 0 and 1 have entries, and init and
     * setTabsDisplay look up an icon for every tab, so at most two labels can be drawn.
     */
    private Map<Integer, Integer> unSelectIcons = new HashMap<>();
    private Map<Integer, Integer> selectIcons = new HashMap<>();

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because the screen metrics are read through its window
     * manager.
     */
    public MyTabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TabWidget, defStyle, 0);

        // Index 0 is the first attribute of the TabWidget styleable, and it is read as the label
        // array.
        mLabels = a.getTextArray(0);
        if(mLabels==null || mLabels.length<=0){
            LogUtils.e(TAG,MyTabWidget.class.getSimpleName()+" 出错,底部菜单的文字数组未添加...");
            a.recycle();//回收到内存池
            // Without labels the constructor stops here: no tabs are built and dm stays null, so
            // the dp helpers must not be used.
            return;
        }
        a.recycle();//回收到内存池
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width buckets are below 720 px for LD, 720 to 1079 for MD, exactly 1080 for HD and above
        // 1080 for XHD; e.g. 1440 px gives XHD.
        resolution = HD;
        if (dm.widthPixels < 1080) {
            resolution = MD;
            if (dm.widthPixels < 720) {
                resolution = LD;
            }
        } else if (dm.widthPixels > 1080) {
            resolution = XHD;
        }
        unSelectIcons.put(HOME_PAGE_INDEX, R.mipmap.icon_home_unselect);
        unSelectIcons.put(MINE_PAGE_INDEX, R.mipmap.icon_mine_unselect);

        selectIcons.put(HOME_PAGE_INDEX, R.mipmap.icon_home_select);
        selectIcons.put(MINE_PAGE_INDEX, R.mipmap.icon_mine_select);

        // init runs last because it needs mLabels, dm, resolution and both icon maps.
        init(context);
    }

    public Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Drawables that are not fully opaque need an alpha channel, while opaque ones use the
        // smaller RGB_565 format.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // Needs a drawable with a positive intrinsic width and height, because createBitmap
        // rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);         //建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);     //把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; e.g. 25 dp at
        // density 1.5 is 37.5, plus 0.5 gives 38.
        return (int) (dip * dm.density + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 转成为 dp
     */
    public int pxTodip(float pxValue) {
        // Same rounding in the other direction; e.g. 90 px at density 3.0 gives 30 dp.
        return (int) (pxValue / dm.density + 0.5f);
    }

    private Drawable zoomDrawable(Drawable drawable, int w, int h) {
        // The w and h passed in count only on HD screens; MD and LD force 40 dp and XHD forces 90
        // dp, so the callers' 60 dp applies only at exactly 1080 px width.
        if (resolution.equals(MD)) {
            w = dipToPx(40);
            h = dipToPx(40);
        } else if (resolution.equals(LD)) {
            w = dipToPx(40);
            h = dipToPx(40);
        }else if (resolution.equals(XHD)) {
            w = dipToPx(90);
            h = dipToPx(90);
        }
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap olbmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();     // 创建操作图片用的 Matrix 对象
        // Scale factors map the intrinsic size onto the target; e.g. a 96 px icon with a 120 px
        // target scales by 1.25.
        float scaleWidth = ((float) w / width);   // 计算缩放比例
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        // The scaled copy is filtered for smoother edges, and its size is w by h up to rounding.
        Bitmap newbmp = Bitmap.createBitmap(olbmap, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(newbmp);
    }

    private void init(Context context) {

        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xFCFCFC);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Before layout getWidth() is 0, so each item's width is 0 and weight 1 splits the bar
        // equally between the tabs.
        final int width = this.getWidth();
        final LayoutParams lp = new LayoutParams(width / 4, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;

        final int count = mLabels.length;
        selectColor = getResources().getColor(R.color.themeClr);

        for (int i = 0; i < count; i++) {

            // Inflated with no parent, so the item's layout params come from lp when it is added
            // below.
            View rootView = inflater.inflate(R.layout.tab_item, null);
            CheckedTextView textView = rootView.findViewById(R.id.tab_item_name);
            // Every tab first gets its unselected icon, and tab 0 is switched to its selected icon
            // further down.
            Drawable topDrawable = context.getResources().getDrawable(unSelectIcons.get(i));

            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    zoomDrawable(topDrawable, dipToPx(60), dipToPx(60)),
                    null,
                    null);

            textView.setText(mLabels[i]);
            ImageView imgView = rootView.findViewById(R.id.indicate_img);

            addView(rootView, lp);

            // The index is captured by the click listener and also stored as the tag that
            // setTabsDisplay compares against.
            final int index = i;
            textView.setTag(index);

            mCheckedList.add(textView);
            mIndicateImgs.add(imgView);
            mViewList.add(rootView);

            rootView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // All tabs are redrawn before the listener runs, so the new selection is
                    // already on screen when the listener is called.
                    setTabsDisplay(context, index);
                    if (mTabListener != null)
                        mTabListener.onTabSelected(index);
                }
            });

            // Tab 0, the home entry in the icon maps, starts selected.
            if (i == 0) {

                textView.setChecked(true);
                textView.setTextColor(selectColor);

                Drawable drawable = context.getResources().getDrawable(selectIcons.get(0));
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        zoomDrawable(drawable, dipToPx(60), dipToPx(60)),
                        null,
                        null);

                rootView.setBackgroundColor(Color.rgb(253, 253, 253));

            } else {
                textView.setChecked(false);
                textView.setTextColor(Color.rgb(122, 123, 126));
                rootView.setBackgroundColor(Color.rgb(253, 253, 253));
            }
        }
    }

    /**
     * 设置某个项是否显示提示点
     *
     * @param index  底部导航项索引
     * @param isShow 是否显示
     */
    public void setIndicateDisplay(int index, boolean isShow) {

        // Indexes at or past the number of tabs are ignored.
        if (mIndicateImgs.size() <= index)
            return;
        mIndicateImgs.get(index).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换选中的底部导航项
     *
     * @param context
     * @param index
     */
    public void setTabsDisplay(Context context, int index) {
        final int SIZE = mCheckedList.size();
        for (int i = 0; i < SIZE; i++) {

            CheckedTextView view = mCheckedList.get(i);
            // Selection is decided by the stored tag rather than the loop position; the two match
            // because init tags each tab with its own index.
            if ((Integer) view.getTag() == index) {
                LogUtils.i(TAG, mLabels[index] + " is selected...");

                view.setChecked(true);
                view.setTextColor(selectColor);

                // Each switch reloads and rescales the icon of every tab, not only the two tabs
                // that change.
                Drawable drawable = context.getResources().getDrawable(selectIcons.get(i));
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        zoomDrawable(drawable, dipToPx(60), dipToPx(60)),
                        null,
                        null);
                mViewList.get(i).setBackgroundColor(Color.rgb(253, 253, 253));

            } else {
                view.setChecked(false);
                view.setTextColor(Color.rgb(122, 123, 126));


                Drawable drawable = context.getResources().getDrawable(unSelectIcons.get(i));
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        zoomDrawable(drawable, dipToPx(60), dipToPx(60)),
                        null,
                        null);
                mViewList.get(i).setBackgroundColor(Color.rgb(253, 253, 253));
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSize = 0;    //控件实际上要的宽度和高度
        int heightSize = 0;
        switch (widthSpecMode) {

            case MeasureSpec.EXACTLY:
                widthSize = widthSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (heightSpecMode) {

            case MeasureSpec.EXACTLY:
                heightSize = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        // With AT_MOST or UNSPECIFIED widthSize is still 0, so the width super measured is kept;
        // in EXACTLY mode the larger of the two wins.
        widthSize = Math.max(this.getMeasuredWidth(), widthSize);
        // In non-EXACTLY modes the height falls back to the height super measured.
        heightSize = Math.max(this.getMeasuredHeight(), heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 设置Listener
     *
     * @param listener
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mTabListener = listener;
    }

    /**
     * 获取tab条目的view
     *
     * @return
     */
    public List<View> getmViewList() {
        // Returns the list field itself, so changes a caller makes also change the widget's own
        // tab list.
        return mViewList;
    }

    /**
     * TabWidget选中Listener
     *
     */
    public interface OnTabSelectedListener {
        /**
         * 某项被选中
         *
         * @param index 底部导航项索引
         */
        public void onTabSelected(int index);
    }

}
