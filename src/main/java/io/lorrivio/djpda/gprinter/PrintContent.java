/*
 * Builds label-printer command byte sequences and the bitmaps some of them print. There are two
 * ways to print. The text and barcode builders (getHandCode1DBarcode, getBox1DBarcode, getLabel)
 * emit printer-side text, image and barcode commands directly. The XML-style builders inflate an
 * Android layout, fill it, render it with convertViewToBitmap and send the result through
 * drawXmlImage. Each builder creates its own LabelCommand and follows one order: a leading CRLF,
 * page setup, clear buffer, content, then addPrint, with getCommand returning everything
 * accumulated. All methods are static and share no state; getHandCodeTemp2View returns a filled
 * view, which the View overload of getHandCodeXmlBitmap can render.
 */
package io.lorrivio.djpda.gprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.gprinter.command.LabelCommand;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.GoodsSizeNumAdapter;
import io.lorrivio.djpda.entity.HandsConfig;
import io.lorrivio.djpda.entity.HandsPackGoodsDto;
import io.lorrivio.djpda.utils.CodeUtil;
import io.lorrivio.djpda.utils.DensityUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

public class PrintContent {

    /**
     * 盒码打印
     *
     * @param context
     * @param brandName
     * @param num
     * @param barcode
     * @param remark
     * @return
     */
    public static Vector<Byte> getBoxBarCode(Context context, String brandName, String num, String barcode, String remark) {// 标签指令     xml方式打印

        // Only brand name and remark go through StringUtil.getValueResult here; num and barcode
        // are passed on exactly as received.
        brandName = StringUtil.getValueResult(brandName, "");
        remark = StringUtil.getValueResult(remark, "");
        // Despite the plain-text look of its parameters, this entry point prints through the
        // layout-bitmap path, not through printer fonts.
        return getBoxCodeXmlBitmap(context, brandName, num, barcode, remark);


    }

    /**
     * 一维码
     *
     * @param barcode
     * @param top
     * @param bottom
     * @return
     */
    public static Vector<Byte> getHandCode1DBarcode(String barcode, String top, String bottom) {// 标签指令
        // LabelCommand only accumulates commands in call order; nothing is sent until the caller
        // transmits the vector returned by getCommand.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        // Vertical layout on the 50 × 33 label: top text at y 25, barcode from y 70 with height 80
        // so its bars end near 150, and bottom text at 180, leaving space for the human-readable
        // line that READABEL.EANBEL asks for.
        tsc.addSize(50, 33); // 纸张大小 mm

        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(5, 10);// 打印原点（对于连续纸记录间隙或黑标的偏移距离）
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);// 撕纸模式开启
        // The clear has to follow the page setup and precede every drawing command, so the content
        // lands in an empty buffer.
        tsc.addCls();// 清除打印缓冲区
        // 文字区域 box
        tsc.addText(10, 25, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                top);

        // CODE128 is used, so the barcode string is not limited to digits; its position matches
        // getBox1DBarcode so both label kinds line up alike.
        tsc.add1DBarcode(10, 70, LabelCommand.BARCODETYPE.CODE128, 80,
                LabelCommand.READABEL.EANBEL,
                LabelCommand.ROTATION.ROTATION_0, barcode);

        tsc.addText(10, 180, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                bottom);


        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        return tsc.getCommand();
    }

    /**
     * 一维码
     *
     * @param barcode
     * @return
     */
    public static Vector<Byte> getBox1DBarcode(String brandName, String num, String barcode, String remark) {// 标签指令
        // Same page setup and coordinates as getHandCode1DBarcode; only the text content differs.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(50, 33); // 纸张大小 mm
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(5, 10);// 打印原点（对于连续纸记录间隙或黑标的偏移距离）
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);// 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        // 文字区域 box
        String printStr = String.format("%s  %s", StringUtil.isNull(brandName) ? "" : brandName, StringUtil.isNull(num) ? "" : num);
        tsc.addText(10, 25, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                printStr);

        tsc.add1DBarcode(10, 70, LabelCommand.BARCODETYPE.CODE128, 80,
                LabelCommand.READABEL.EANBEL,
                LabelCommand.ROTATION.ROTATION_0, barcode);

        // A null remark prints an empty text field instead of passing null to the command builder.
        tsc.addText(10, 180, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                StringUtil.isNull(remark) ? "" : remark);
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        return tsc.getCommand();
    }


    /**
     * 标签打印示例：文字、图片、二维码、条形码
     */
    public static Vector<Byte> getLabel(Context context, int gap) {// 标签指令

        // Demo label that draws every built-in font, two resource images, a QR code and a fixed
        // barcode. Only the gap comes from the caller.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(58, 70); 	// 设置标签尺寸
        // The gap is the one caller-supplied value; every other setting and coordinate here is
        // fixed.
        tsc.addGap(gap); 		// 设置标签间隙
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);  // 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);  // 设置打印浓度
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);// 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        // 绘制简体中文
        tsc.addText(30, 20, LabelCommand.FONTTYPE.SIMPLIFIED_24_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "欢迎使用Printer");
        // 绘制繁体中文 BIG5
        tsc.addUnicodeText(30, 50, LabelCommand.FONTTYPE.TRADITIONAL_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "BIG5碼繁體中文", "BIG5");
        // 繪製韓文
        tsc.addUnicodeText(30, 80, LabelCommand.FONTTYPE.KOREAN, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Korean 지아보 하성", "EUC_KR");
        // 绘制各号字体
        tsc.addText(240, 20,  LabelCommand.FONTTYPE.FONT_1, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "1");
        // Fonts FONT_1 to FONT_10 each draw their own number, placed next to each other so the
        // sizes can be compared on one label.
        tsc.addText(250, 20,  LabelCommand.FONTTYPE.FONT_2, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "2");
        tsc.addText(270, 20,  LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "3");
        tsc.addText(300, 20,  LabelCommand.FONTTYPE.FONT_4, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "4");
        tsc.addText(330, 20,  LabelCommand.FONTTYPE.FONT_5, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "5");
        tsc.addText(240, 40,  LabelCommand.FONTTYPE.FONT_6, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "6");
        tsc.addText(250, 40,  LabelCommand.FONTTYPE.FONT_7, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "7");
        tsc.addText(270, 40,  LabelCommand.FONTTYPE.FONT_8, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "8");
        tsc.addText(300, 60,  LabelCommand.FONTTYPE.FONT_9, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "9");
        tsc.addText(330, 80,  LabelCommand.FONTTYPE.FONT_10, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "10");

        // 绘制图片
        tsc.drawImage(30, 100,300, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_priter));
        // Both resource images are decoded again on each call; the third argument of each draw
        // call is passed as a fixed value, not derived from the bitmap.
        tsc.drawJPGImage(200, 250, 200, BitmapFactory.decodeResource(context.getResources(), R.drawable.flower));
        // 绘制二维码
        tsc.addQRCode(30, 250, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, " www.smarnet.cc");
        // 绘制条形码
        tsc.add1DBarcode(30,380, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.EANBEL,
                LabelCommand.ROTATION.ROTATION_0, "12345678");

        // Printing comes after all drawing commands, because content added after addPrint would
        // not be part of this label.
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        return tsc.getCommand();
    }

    /**
     * Builds a sample receipt from R.layout.page: six table rows, a total and a cashier name, all
     * fixed values, then renders it to a bitmap.
     */
    public static Bitmap getBitmap(Context context) {
        View view = View.inflate(context, R.layout.page, null);
        TableLayout tableLayout = view.findViewById(R.id.line);
        TextView view1 = view.findViewById(R.id.total);
        TextView view2 = view.findViewById(R.id.cashier);

        // The three-line first item shows that rows grow to fit their text, since ctv gives every
        // cell WRAP_CONTENT.
        tableLayout.addView(ctv(context, "红茶\n加热\n加糖", 3, 8));
        tableLayout.addView(ctv(context, "绿茶", 899, 109));
        tableLayout.addView(ctv(context, "咖啡", 4, 15));
        tableLayout.addView(ctv(context, "红茶", 3, 8));
        tableLayout.addView(ctv(context, "绿茶", 8, 10));
        tableLayout.addView(ctv(context, "咖啡", 4, 15));

        view1.setText("998");
        view2.setText("张三");
        return convertViewToBitmap(view);
    }


    /**
     * The view is inflated without a parent and never attached, so it has no size until it is
     * measured here. UNSPECIFIED on both axes lets it take its full content size with no screen
     * limit.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laid out from (12, 22) with the measured size, so the view keeps its measured size.
        // Example: measured 400×300 gives a 400×300 layout.
        view.layout(12, 22, view.getMeasuredWidth() + 12, view.getMeasuredHeight() + 22);

        // The view's cache flag and cache background are saved first so they can be put back after
        // the capture.
        boolean cacheEnable = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // While capturing, the cache background is set to 0, a fully transparent color.
        view.setDrawingCacheBackgroundColor(0);

        // A non-zero old background means any cache already present was built with that color, so
        // it is discarded before building a new one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        // getDrawingCache can return null, for example when the view measured to zero size; the
        // caller then gets null, and the saved flags are not restored on that path.
        Bitmap mBitmap = view.getDrawingCache();
        if (mBitmap == null) {
            return null;
        }
        // The result is taken from the cache before the cache is destroyed and the saved settings
        // are restored.
        Bitmap bitmap = Bitmap.createBitmap(mBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(cacheEnable);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


    /**
     * 手码打印
     *
     * @param view
     * @param width  左侧偏移，右侧再各加两倍
     * @param height 顶部偏移，底部再各加两倍
     * @return
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The layout size becomes measured size plus one offset on each axis. Example: width 10,
        // height 5 and measured 400 × 300 give layout(10, 5, 420, 310), a 410 × 305 view.
        view.layout(width, height, view.getMeasuredWidth() + width * 2, view.getMeasuredHeight() + height * 2);

        boolean cacheEnable = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap mBitmap = view.getDrawingCache();
        if (mBitmap == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(mBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(cacheEnable);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


    /**
     * Builds one table row of three black text cells: the label s, then i and i1 written as
     * decimal text.
     */
    public static TableRow ctv(Context context, String s, int i, int i1) {
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        TextView view = new TextView(context);
        view.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        view.setText(s);
        // An explicit black keeps the rendered bitmap independent of the theme's default text
        // color.
        view.setTextColor(Color.BLACK);
        tableRow.addView(view);
        TextView view1 = new TextView(context);
        view1.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        // Concatenating with "" turns the int into its decimal string, e.g. 899 becomes "899".
        view1.setText(i + "");
        view1.setTextColor(Color.BLACK);

        tableRow.addView(view1);

        TextView view2 = new TextView(context);
        view2.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        view2.setText(i1 + "");
        view2.setTextColor(Color.BLACK);

        tableRow.addView(view2);
        return tableRow;
    }


    /**
     * 将文本文件中的内容读取到buffer中
     *
     * @param context
     * @param fileName 文件名
     * @return 返回文件内容
     */

    public static String getFromAssets(Context context, String fileName) {

        // Stays "" when the asset cannot be opened. If reading fails partway, the trace is printed
        // and the lines read so far are returned.
        String result = "";

        // try-with-resources closes both readers even on failure. No charset is given, so the
        // reader decodes with the platform default.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {

            // readLine strips each line ending and the loop appends "\r\n" to every line,
            // including the last, so "a\nb" comes back as "a\r\nb\r\n".
            String line = "";

            while ((line = bufReader.readLine()) != null) result += line + "\r\n";

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;

    }

    /**
     * 标签指令     xml方式打印
     */
    public static Vector<Byte> getXmlBitmap(Context context) {
        // Prints the sample receipt from getBitmap as one image placed at (10, 10) on a 58 × 100
        // label.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(58, 100);
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);
        tsc.addCls();

        Bitmap bitmap = getBitmap(context);
        // The image is drawn at the bitmap's own pixel width. If rendering returned null, getWidth
        // throws a NullPointerException here.
        tsc.drawXmlImage(10, 10, bitmap.getWidth(), bitmap);


        tsc.addPrint(1, 1);
        return tsc.getCommand();
    }

    /**
     * 标签指令     xml方式打印
     */
    public static Vector<Byte> getBoxCodeXmlBitmap(Context context, String brandName, String num, String barCode, String remark) {
        // ph sets the label height through ph - 3, so 45 gives a 60 × 42 label.
        int ph = 45;
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(60, ph - 3);
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);
        tsc.addCls();

        // The bitmap comes from the box-code layout filled by getBoxCodeBitmap.
        Bitmap bitmap = getBoxCodeBitmap(context, brandName, num, barCode, remark);
        // The image is placed at x 0, y 45 and drawn at its own pixel width.
        tsc.drawXmlImage(0, 45, bitmap.getWidth(), bitmap);

        tsc.addPrint(1, 1);
        return tsc.getCommand();
    }

    /**
     * 标签指令     xml方式打印
     */
    public static Vector<Byte> getHandCodeXmlBitmap(View cusLayout, int px, int py, int ww, int hh) {
        // Paper size comes from the caller. ww and hh serve both as offsets for
        // convertViewToBitmap and as the image's position on the label.
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(px, py);//纸张宽高
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(0, 0);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);
        tsc.addCls();
        Bitmap bitmap = convertViewToBitmap(cusLayout,ww,hh);
        // The width passed is the bitmap width plus twice ww. Example: ww 10 and measured width
        // 400 give a 410-pixel bitmap, so 430 is passed.
        tsc.drawXmlImage(ww, hh, bitmap.getWidth()+ww*2, bitmap);

        tsc.addPrint(1, 1);
        return tsc.getCommand();
    }

    /**
     * Fixed 50 × 32 label for a hand code built from getHandCodeBitmap.
     */
    public static Vector<Byte> getHandCodeXmlBitmap(Context context, String handCode, String handRule, String handName) {
        LabelCommand tsc = new LabelCommand();
        tsc.addUserCommand("\r\n");
        tsc.addSize(50, 32);//纸张宽高
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(-20, 0);//原点x轴偏移-20
        tsc.addDensity(LabelCommand.DENSITY.DNESITY4);
        tsc.addTear(LabelCommand.RESPONSE_MODE.ON);
        tsc.addCls();
        Bitmap bitmap = getHandCodeBitmap(context, handCode, handRule, handName);
        //调整图片起始位置
        tsc.drawXmlImage(-20, 15, bitmap.getWidth(), bitmap);

        tsc.addPrint(1, 1);
        return tsc.getCommand();
    }

    /**
     * Fills the hand-pack code layout with rule text, a generated barcode image, the code itself
     * and a name, then renders it to a bitmap.
     */
    public static Bitmap getHandCodeBitmap(Context context, String handCode, String handRule, String handName) {
        View view = View.inflate(context, R.layout.custom_hand_pack_code_page, null);
        AppCompatTextView cbpcpTvHandRule = view.findViewById(R.id.chpcp_tv_hand_rule);
        AppCompatImageView ivBarCode = view.findViewById(R.id.chpcp_iv_bar_code);
        AppCompatTextView cbpcpTvHandCode = view.findViewById(R.id.chpcp_tv_hand_code);
        AppCompatTextView cbpcpTvRemark = view.findViewById(R.id.chpcp_tv_remark);

        // Both preference flags default to true, so the rule and the name are shown unless a false
        // value is stored. When a flag is false, the text view keeps whatever the layout gives it.
        if ((boolean) SharedPreferencesUtil.getValue(context, "isConfigCodeShow", true)) {
            cbpcpTvHandRule.setText(StringUtil.isNull(handRule) ? "" : handRule);
        }
        if ((boolean) SharedPreferencesUtil.getValue(context, "isHandNameShow", true)) {
            cbpcpTvRemark.setText(StringUtil.isNull(handName) ? "" : handName);
        }
        ivBarCode.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the generated barcode bitmap to fill the image view's bounds exactly,
        // without keeping its aspect ratio.
        ivBarCode.setImageBitmap(CodeUtil.creatBarcode(context, handCode, 3000, 80, false));

        // The code text is always set, whatever the two preference flags say.
        cbpcpTvHandCode.setText(handCode);
        return convertViewToBitmap(view);
    }

    /**
     * Sets every field exactly as given and does no null handling of its own; getBoxBarCode has
     * already passed brand and remark through getValueResult.
     */
    public static Bitmap getBoxCodeBitmap(Context context, String brandName, String num, String barCode, String remark) {
        View view = View.inflate(context, R.layout.custom_box_pack_code_page, null);
        AppCompatTextView cbpcpTvBrandName = view.findViewById(R.id.cbpcp_tv_brand_name);
        AppCompatTextView cbpcpTvNum = view.findViewById(R.id.cbpcp_tv_num);
        AppCompatImageView ivBarCode = view.findViewById(R.id.cbpcp_iv_bar_code);
        AppCompatTextView cbpcpTvCode = view.findViewById(R.id.cbpcp_tv_code);
        AppCompatTextView cbpcpTvRemark = view.findViewById(R.id.cbpcp_tv_remark);

        cbpcpTvBrandName.setText(brandName);
        cbpcpTvNum.setText(num);
        ivBarCode.setScaleType(ImageView.ScaleType.FIT_XY);
        ivBarCode.setImageBitmap(CodeUtil.creatBarcode(context, barCode, 3000, 80, false));

        cbpcpTvCode.setText(barCode);
        cbpcpTvRemark.setText(remark);
        return convertViewToBitmap(view);
    }


    public static View getHandCodeTemp2View(Context context, HandsPackGoodsDto packGoodsDto) {
        // Inflating with a null root and attachToRoot false means the root's layout params from
        // the XML have no parent to apply to.
        View view = LayoutInflater.from(context).inflate(R.layout.template_hand_code_print_two, null, false);
        AppCompatTextView thcptTvBrand = view.findViewById(R.id.thcpt_tv_brand);
        AppCompatTextView thcptTvSpuCode = view.findViewById(R.id.thcpt_tv_spu_code);
        AppCompatTextView thcptTvColor = view.findViewById(R.id.thcpt_tv_color);
        AppCompatTextView thcptTvNum = view.findViewById(R.id.thcpt_tv_num);
        AppCompatTextView thcptTvRemark = view.findViewById(R.id.thcpt_tv_remark);
        AppCompatImageView thcptIvHandCode = view.findViewById(R.id.thcpt_iv_hand_code);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image width is the screen width minus dp2px(26) on each side. With a 1080-pixel
        // screen and dp2px(26) at 78, the width is 1080 - 156 = 924.
        params.width = metrics.widthPixels - DensityUtils.dp2px(context, 26) * 2;
        params.height = DensityUtils.dp2px(context, 70);
        params.setMargins(0, DensityUtils.dp2px(context, 8), 0, 0);
        thcptIvHandCode.setLayoutParams(params);
        RecyclerView thcptRvSizeNum = view.findViewById(R.id.thcpt_rv_size_num);
        AppCompatTextView thcptTvHandCode = view.findViewById(R.id.thcpt_tv_hand_code);

        //尺码数量列表
        thcptRvSizeNum.setLayoutManager(new GridLayoutManager(context, 8));
        // Sizes are taken in the iteration order of sizeNameMap, and only those whose id also has
        // a skuMap entry are kept. For {s1:"S", s2:"M"} with only s1 in skuMap, one row is
        // produced. If either map is null, the list stays empty.
        ArrayList<HandsConfig> configList = new ArrayList<>();
        if (packGoodsDto.getSkuMap() != null && packGoodsDto.getSizeNameMap() != null) {
            configList.clear();
            for (Map.Entry<String, String> sizeNameItem : packGoodsDto.getSizeNameMap().entrySet()) {
                String sizeId = sizeNameItem.getKey();
                if (packGoodsDto.getSkuMap().get(sizeId) != null) {
                    String skuId = packGoodsDto.getSkuMap().get(sizeId).getSkuId();
                    String sizeName = sizeNameItem.getValue();
                    Integer ruleNum = packGoodsDto.getSkuMap().get(sizeId).getRuleNum();
                    // The rule number from the sku fills both count arguments of HandsConfig.
                    configList.add(new HandsConfig(skuId, sizeName, ruleNum, ruleNum));
                }
            }
        }
        GoodsSizeNumAdapter sizeNumAdapter = new GoodsSizeNumAdapter(context, configList, 8);
        thcptRvSizeNum.setAdapter(sizeNumAdapter);
        String handCode = packGoodsDto.getHandCode();

        // The barcode is generated only for a non-empty hand code; otherwise the image view keeps
        // the layout's content.
        if (!StringUtil.isNull(handCode)) {
            Bitmap bitmap = CodeUtil.creatBarcode(context, handCode, 3000, 80, false);
            thcptIvHandCode.setScaleType(ImageView.ScaleType.FIT_XY);
            thcptIvHandCode.setImageBitmap(bitmap);
        }
        sizeNumAdapter.setNewData(configList);
        thcptRvSizeNum.setLayoutManager(new GridLayoutManager(context, 8));
        // Each labelled field falls back to "--" through StringUtil.getValueResult.
        thcptTvBrand.setText(String.format("品牌：%s", StringUtil.getValueResult(packGoodsDto.getChildBrandName(), "--")));
        thcptTvSpuCode.setText(String.format("货号：%s", StringUtil.getValueResult(packGoodsDto.getSpuCode(), "--")));
        thcptTvColor.setText(String.format("颜色：%s", StringUtil.getValueResult(packGoodsDto.getColorName(), "--")));
        // A goods number of -1 prints the placeholder "{数量}" instead of a count; any other value
        // is formatted with %s, so 12 gives "数量：12".
        thcptTvNum.setText(String.format("数量：%s", StringUtil.getValueResult(String.format("%s", (packGoodsDto.getGoodsNum() == -1) ? "{数量}" : packGoodsDto.getGoodsNum()), "--")));
        // The remark and hand-code text become empty instead of "--" when their values are null.
        thcptTvRemark.setText(StringUtil.isNull(packGoodsDto.getHandName()) ? "" : packGoodsDto.getHandName());
        thcptTvHandCode.setText(StringUtil.isNull(handCode) ? "" : handCode);
        return view;
    }
}
