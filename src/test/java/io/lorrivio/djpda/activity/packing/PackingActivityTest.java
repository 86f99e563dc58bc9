package io.lorrivio.djpda.activity.packing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.MainActivity;
import server.WarehouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class PackingActivityTest {
    private WarehouseServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void explore() {
        MainActivity main = TestApp.login();
        TestApp.waitFor("tile", () -> TestApp.texts(main).contains("装箱单"));
        click(main.getWindow().getDecorView(), "装箱单");
        PackingActivity list = TestApp.startNext(main, PackingActivity.class);
        TestApp.waitFor("rows", () -> TestApp.texts(list).contains("ZX202401001"));
        System.out.println("SCREEN\n" + TestApp.texts(list));
        row(list, "ZX202401001").performClick();
        row(list, "ZX202401002").performClick();
        list.findViewById(R.id.ap_tv_commit).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dbrs_tv_ok).performClick();
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.settle();
        System.out.println("DIALOG\n" + TestApp.texts(d.getWindow().getDecorView()));
        System.out.println("PK1001 " + server.store.bill("PK1001").state() + " " + server.store.bill("B1004").head);
        System.out.println("PK1002 " + server.store.bill("PK1002").state());
        d.findViewById(R.id.dbrs_tv_cancel).performClick();
        TestApp.settle();
        System.out.println("SCREEN\n" + TestApp.texts(list));
        row(list, "ZX202401002").performClick();
        list.findViewById(R.id.ap_tv_invalid).performClick();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dbrs_tv_ok).performClick();
        TestApp.settle();
        System.out.println("DIALOG\n" + TestApp.texts(d.getWindow().getDecorView()));
        System.out.println("PK1002 " + server.store.bill("PK1002").state());
    }

    @Test
    public void exploreDetail() {
        MainActivity main = TestApp.login();
        TestApp.waitFor("tile", () -> TestApp.texts(main).contains("装箱单"));
        click(main.getWindow().getDecorView(), "装箱单");
        PackingActivity list = TestApp.startNext(main, PackingActivity.class);
        TestApp.waitFor("rows", () -> TestApp.texts(list).contains("ZX202401001"));
        row(list, "ZX202401001").findViewById(R.id.ib_right_area).performClick();
        io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity d = TestApp.startNext(list, io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity.class);
        TestApp.settle();
        System.out.println("DETAIL\n" + TestApp.texts(d));
        d.findViewById(R.id.apd_ll_add_code).performClick();
        android.app.Dialog ab = ShadowDialog.getLatestDialog();
        ((TextView) ab.findViewById(R.id.dab_et_num)).setText("2");
        ab.findViewById(R.id.dab_tv_auto_create).performClick();
        TestApp.settle();
        System.out.println("groups " + server.store.bill("PK1001").groups);
        System.out.println("DETAIL\n" + TestApp.texts(d));
        d.findViewById(R.id.apd_ll_add_code).performClick();
        ab = ShadowDialog.getLatestDialog();
        ((TextView) ab.findViewById(R.id.dab_et_box_code)).setText("BX9");
        ab.findViewById(R.id.dab_tv_hand_create).performClick();
        TestApp.settle();
        System.out.println("groups " + server.store.bill("PK1001").groups);
        row(d, "箱号：002").findViewById(R.id.ipbbc_tv_del_code).performClick();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.dct_tv_ok).performClick();
        TestApp.settle();
        System.out.println("groups " + server.store.bill("PK1001").groups);
        System.out.println("DETAIL\n" + TestApp.texts(d));
        row(d, "箱号：001").findViewById(R.id.ipbbc_tv_add_goods).performClick();
        android.content.Intent next = shadowOf(d).peekNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        d.findViewById(R.id.apd_tv_summary).performClick();
        TestApp.settle();
        System.out.println("SUMMARY\n" + TestApp.texts(d));
        d.findViewById(R.id.apd_tv_box_num).performClick();
        TestApp.settle();
        System.out.println("BOX\n" + TestApp.texts(d));
        View del = find(d.getWindow().getDecorView(), "TX2024-01-L");
        System.out.println("DEL " + del);
    }

    @Test
    public void exploreFromPack() {
        TestApp.login();
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity.class)
            .putExtra("bill_Id", "PK1001").putExtra("is_show_summary", true).putExtra("is_refresh_code_page", true);
        io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity d = TestApp.start(io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity.class, i);
        TestApp.settle();
        System.out.println("DETAIL\n" + TestApp.texts(d));
        d.findViewById(R.id.apd_tv_box_num).performClick();
        TestApp.settle();
        System.out.println("DETAIL\n" + TestApp.texts(d));
    }

    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the nearest clickable view around the text shown. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
