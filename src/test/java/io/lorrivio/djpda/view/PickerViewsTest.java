/*
 * Exercises two form widgets through the screens that use them, after a login before each test.
 * The first is the calendar range picker opened from the inventory list's create-date field. The
 * second is a new allocate-out-stock form, covering the tax-rate field's two-decimal limit and the
 * cut-date dialog's year wheel. tapDay scrolls the dialog's RecyclerView to last month's header
 * and taps a day cell, and drag feeds a hand-built touch gesture. Both idle the main looper by
 * hand so that posted layout and scroll work runs before anything is asserted.
 */
package io.lorrivio.djpda.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.YearMonth;
import java.util.Calendar;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.activity.inventory.InventoryActivity;
import io.lorrivio.djpda.activity.outStock.edit.allocate.AllocateOutStockEditActivity;
import io.lorrivio.djpda.view.dialog.dateTimePicker.DateTimePickerView;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;
import io.lorrivio.djpda.view.wheelView.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers and input rules the jobs' forms rest on, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewsTest extends StandInTestBase {
    @Before
    public void logIn() {
        TestApp.login();
    }

    /** Taps the day of last month in the calendar. */
    private static void tapDay(RecyclerView rv, int day) {
        // The month header is built with %02d, so month 3 becomes "03" and the text matches the
        // calendar's label exactly.
        YearMonth month = YearMonth.now().minusMonths(1);
        String header = String.format("%d年%02d月", month.getYear(), month.getMonthValue());
        // Scrolls up half a view height at a time and idles so new rows bind, until the header is
        // visible or 50 tries pass.
        for (int i = 0; i < 50 && !TestApp.texts(rv).contains(header); i++) {
            rv.scrollBy(0, -rv.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Puts the header row at the top, so the rows after it are that month's days.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i)).getText().toString().equals(header)) {
                ((GridLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(rv.getChildAdapterPosition(rv.getChildAt(i)), 0);
                break;
            }
        }
        // The scroll only applies on the next layout pass, so the RecyclerView is measured and
        // laid out again at its current size before its children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        // Child 0 is skipped because it is the month header once scrolled to the top; the first
        // child below it whose text is the day number gets the tap.
        for (int i = 1; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i)).getText().toString().equals(String.valueOf(day))) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void dateRangeKeepsTheStartBeforeTheEndAndATapAfterARangeStartsANewOne() {
        InventoryActivity list = TestApp.start(InventoryActivity.class);
        list.findViewById(R.id.fi_kv_create_date).performClick();
        // Gives posted or delayed work 300 ms of looper time so the picker dialog is already shown
        // when the dialogs are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // More than one dialog can be in the shown list, so the one holding a recycler_view is
        // picked.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.recycler_view) != null).findFirst().get();
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        TextView tips = dialog.findViewById(R.id.tips_tv);
        TextView date = dialog.findViewById(R.id.date_tv);
        String month = YearMonth.now().minusMonths(1).toString();
        // Trace: 20 becomes the start. 10 is earlier and replaces it, so an end is still asked
        // for. 25 completes 10–25. 12 then starts over with the end unknown. 15 completes 12–15,
        // and confirming writes it into the field as "start ~ end".
        tapDay(rv, 20);
        tapDay(rv, 10);  // before the start: becomes the start
        assertEquals("请选择结束时间", tips.getText().toString());
        tapDay(rv, 25);
        assertEquals(month + "-10 至 " + month + "-25", date.getText().toString());
        tapDay(rv, 12);  // after a full range: a new one
        assertEquals(month + "-12 至 未知", date.getText().toString());
        tapDay(rv, 15);
        dialog.findViewById(R.id.determine_tv).performClick();
        assertEquals(month + "-12 ~ " + month + "-15", ((KvView) list.findViewById(R.id.fi_kv_create_date)).getValue());
    }

    /**
     * Sends down, two moves and up at the same x, 500 ms apart, so the drag from fromY to toY is
     * slow. It then idles a second for any settling scroll to end.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void taxRateRefusesAThirdDecimalAndTheWheelSelectsTheItemScrolledTo() {
        Intent add = new Intent(app, AllocateOutStockEditActivity.class)
                .putExtra("is_add", true).putExtra("bill_source", "2000");
        AllocateOutStockEditActivity edit = TestApp.start(AllocateOutStockEditActivity.class, add);
        TestApp.settle();
        EditText tax = ((KeView) edit.findViewById(R.id.aose_ke_sale_tax_rate)).getEtView();
        // Trace: "13.4" plus "5" gives 13.45, which has two decimals and is kept. Adding "6" would
        // make a third decimal, so it is refused and the text stays 13.45.
        tax.setText("13.4");
        tax.getText().append("5");
        tax.getText().append("6");
        assertEquals("13.45", tax.getText().toString());
        // the cut date's year wheel, dragged down by two items, selects the year two before this one
        edit.findViewById(R.id.aose_kv_cut_date).performClick();
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ddtp_tv_save) != null).findFirst().get();
        WheelView year = (WheelView) ((DateTimePickerView) dialog.findViewById(R.id.ddtp_wheelView_year)).getChildAt(0);
        // Item height is taken as twice the 14sp text size, rounded to whole pixels first; at one
        // pixel per sp that is 28, so the drag runs from y=100 to y=156.
        float item = 2 * Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, edit.getResources().getDisplayMetrics()));
        drag(year, 100, 100 + 2 * item);
        dialog.findViewById(R.id.ddtp_tv_save).performClick();
        String cut = ((KvView) edit.findViewById(R.id.aose_kv_cut_date)).getValue();
        // The chosen date is passed as the assertion message, so a failure shows what the wheel
        // actually selected.
        assertTrue(cut, cut.startsWith((Calendar.getInstance().get(Calendar.YEAR) - 2) + "-"));
    }
}
