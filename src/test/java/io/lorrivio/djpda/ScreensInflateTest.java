/*
 * Logs in through TestApp to get a MainActivity, then runs three passes whose problems all go into
 * one failed list. The first builds every activity declared in the manifest with the extras from
 * intent. The second shows each dialog in the list once on that MainActivity, and the third
 * inflates every layout in R.layout into a FrameLayout. check turns a throw or an empty result
 * into one line, so one bad screen does not stop the others and the final assertion prints every
 * failure at once.
 */
package io.lorrivio.djpda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.lorrivio.djpda.activity.MainActivity;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.view.BillSourceDialog;
import io.lorrivio.djpda.view.ChannelDialog;
import io.lorrivio.djpda.view.StorageDialog;
import io.lorrivio.djpda.view.SupplierDialog;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.addBox.AddBoxDialog;
import io.lorrivio.djpda.view.dialog.addressEdit.AddressEditDialog;
import io.lorrivio.djpda.view.dialog.billInfo.BillInfoDialog;
import io.lorrivio.djpda.view.dialog.dateSelect.DateSelectDialog;
import io.lorrivio.djpda.view.dialog.dateTimePicker.DateTimePickerDialog;
import io.lorrivio.djpda.view.dialog.dateTimePicker.DateTimePickerListener;
import io.lorrivio.djpda.view.dialog.express.ExpressEditDialog;
import io.lorrivio.djpda.view.dialog.input.InputDialog;
import io.lorrivio.djpda.view.dialog.list.InventoryGoodsDialog;
import io.lorrivio.djpda.view.dialog.listSelect.ListSearchSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.ListSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.OnSingleChoosedListener;
import io.lorrivio.djpda.view.dialog.listSelect.PageListSelectDialog;
import io.lorrivio.djpda.view.dialog.regionSelect.RegionSelectDialog;
import io.lorrivio.djpda.view.dialog.result.BillResStatusDialog;
import io.lorrivio.djpda.view.dialog.storageSelectDialog.StorageSelectDialog;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens from its intent, every dialog of the app once, and every layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest extends StandInTestBase {
    /** The intent each screen's caller gives it. */
    private static Intent intent(Context app, Class<?> type) {
        Intent intent = new Intent(app, type);
        String name = type.getSimpleName();
        // Edit screens named after one of these sources get is_add and a bill_source. The value is
        // 2000, or 3000 when the name contains InStock, plus ten times the source's index; e.g.
        // PurchaseEditActivity gets "2020". The int sum is made before + "" turns it into text.
        String[] sources = {"Allocate", "Distribution", "Purchase", "Refund"};
        for (int i = 0; i < sources.length; i++) {
            if (name.startsWith(sources[i]) && name.endsWith("EditActivity")) {
                intent.putExtra("is_add", true).putExtra("bill_source", (name.contains("InStock") ? 3000 : 2000) + 10 * i + "");
            }
        }
        // Chooses the bill id by name prefix; it is attached below only for detail screens and
        // BillCodeScanActivity, all of them as out-stock with bill type 20.
        String bill = name.startsWith("InStock") ? "B2001" : name.startsWith("Packing") ? "PK1001" : name.startsWith("Inventory") ? "ST1001" : "B1001";
        if (name.endsWith("DetailActivity") || name.equals("BillCodeScanActivity")) {
            intent.putExtra("bill_Id", bill).putExtra("bill_type", 20).putExtra("page_type", "page_type_out_stock");
        }
        return intent;
    }

    /** Opens one screen, dialog or layout; notes it when it throws or shows nothing. */
    private static void check(List<String> failed, String what, Supplier<View> open) {
        // Catches Throwable, not just Exception, so errors such as a failed class initialisation
        // are recorded too and the loop goes on.
        try {
            View content = open.get();
            // A null result also fails instanceof, so it counts as nothing shown.
            if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
                failed.add(what + ": nothing shown");
            }
        } catch (Throwable e) {
            failed.add(what + ": " + e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpensFromItsIntentAndEveryDialogAndLayoutInflates() throws Exception {
        MainActivity main = TestApp.login();
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The manifest gives only a class name; the unchecked cast lets buildActivity take the
            // loaded class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            check(failed, info.name, () -> {
                Activity a = Robolectric.buildActivity(type, intent(app, type)).setup().get();
                TestApp.settle();
                // android.R.id.content is the frame holding the view set with setContentView, so
                // an activity that sets none is reported as nothing shown.
                return a.findViewById(android.R.id.content);
            });
        }
        // Does nothing; the dialogs only need some listener to be built.
        OnDialogHandleListener none = new OnDialogHandleListener() {
            @Override
            public void handleOk() {
            }

            @Override
            public void handleCancel() {
            }
        };
        List<Supplier<Dialog>> dialogs = Arrays.asList(
                () -> new TipDialog(main, "tip", none),
                () -> new InputDialog(main, "input", none),
                () -> new InventoryGoodsDialog(main, "goods"),
                () -> new BillResStatusDialog(main, "status", none),
                () -> new BillInfoDialog(main, "info"),
                () -> new ExpressEditDialog(main, "B1001", "page_type_out_stock", 7, 8, none),
                () -> new AddressEditDialog(main, null),
                () -> new RegionSelectDialog(main, null),
                () -> new AddBoxDialog(main, "box", null),
                () -> new ListSelectDialog<>(main, "list", new ArrayList<>(), (OnSingleChoosedListener<ListOption>) null),
                () -> new ListSearchSelectDialog<>(main, "search", new ArrayList<>(), (OnSingleChoosedListener<ListOption>) null),
                () -> new PageListSelectDialog<>(main, "page", null, 9, (OnSingleChoosedListener<ListOption>) null, null),
                () -> new DateTimePickerDialog(main, (DateTimePickerListener.OnDateTimeSelectListener) null),
                () -> new DateSelectDialog(main, false, false, null, null),
                () -> new StorageSelectDialog(main, "storage", null, true, "", "", null),
                () -> new StorageDialog(main, 50101, "", ""),
                () -> new BillSourceDialog(main),
                () -> new ChannelDialog(main, 50101, 1),
                () -> new SupplierDialog(main, 50101));
        for (int i = 0; i < dialogs.size(); i++) {
            Supplier<Dialog> make = dialogs.get(i);
            check(failed, "dialog " + i, () -> {
                Dialog d = make.get();
                d.show();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));  // DateSelectDialog builds its months later
                TestApp.settle();
                // A dialog that closed itself during show gives null here and is reported as
                // nothing shown.
                View content = d.isShowing() ? d.findViewById(android.R.id.content) : null;
                // Dismissed before returning so it does not stay open over the next dialog.
                d.dismiss();
                return content;
            });
        }
        // the list rows and the views' own layouts
        for (Field layout : R.layout.class.getFields()) {
            // Each public static int field of R.layout is a layout id; getInt reads it with no
            // instance.
            check(failed, layout.getName(), () -> {
                FrameLayout parent = new FrameLayout(main);
                // attachToRoot true puts the layout's root into parent, or the children of a merge
                // root. Only a layout that adds nothing fails the child count.
                LayoutInflater.from(main).inflate(getInt(layout), parent, true);
                return parent;
            });
        }
        // Comparing with an empty list makes the failure message show every collected entry.
        assertEquals(Collections.emptyList(), failed);
    }

    /**
     * Wraps IllegalAccessException in an unchecked AssertionError so the method can be called from
     * the Supplier lambda, which may not throw checked exceptions.
     */
    private static int getInt(Field f) {
        try {
            return f.getInt(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
