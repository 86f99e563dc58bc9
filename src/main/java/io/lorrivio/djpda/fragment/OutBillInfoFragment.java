/*
 * Drives the bill-header form for an outbound stock bill, edited above a list of hand-entered
 * codes. A single BillAtom holds the bill being edited, and every picker dialog and the bill
 * lookup write into it and mirror the chosen value into a header TextView. The chosen bill source
 * (2000, 2010, 2020 or 2030) picks which optional rows are shown and which tab-code and
 * channel-control values the storage and channel dialogs are given. Entering a bill code fetches
 * that bill through TaskApi, and onTaskFinished loads it into the form only if its type and state
 * pass the checks. Defaults for the out storage and bill date come from SharedPreferences and the
 * current time.
 */
package io.lorrivio.djpda.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.HandCodeApdapter;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BillAtom;
import io.lorrivio.djpda.entity.BillDto;
import io.lorrivio.djpda.entity.BillSourceInfo;
import io.lorrivio.djpda.entity.HandCodeVo;
import io.lorrivio.djpda.utils.TimeUtils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.BillSourceDialog;
import io.lorrivio.djpda.view.ChannelDialog;
import io.lorrivio.djpda.view.StorageDialog;
import io.lorrivio.djpda.view.SupplierDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The -1 values only appear in the CG group, and only for the in-storage and in-channel rows,
 * which a 2020 source hides.
 */
public class OutBillInfoFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView codeRv;
    private HandCodeApdapter handCodeApdapter;
    private EditText billCodeEt;
    private TextView billSourceTv;
    private LinearLayout supplierLayout;
    private TextView supplierNameTv;
    private LinearLayout inChannellayout;
    private TextView inChannelNameTv;
    private LinearLayout outStorageLayout;
    private TextView inStorageValidTv;
    private TextView outStorageNameTv;
    private LinearLayout inStorageLayout;
    private TextView inStorageNameTv;
    private TextView billDateTv;
    private TextView remarkTv;
    private BillSourceDialog billSourceDialog;
    private StorageDialog inStorageDialog;
    private StorageDialog outStorageDialog;
    private SupplierDialog supplierDialog;
    private ChannelDialog channelDialog;
    /**
     * Constants come in four groups (CG, PH, DB, TH), and showViewWithBillSource copies one group
     * into the fields below: 2000 picks PH, 2010 picks DB, 2020 picks CG and 2030 picks TH.
     */
    public final int CHANNELCTRL_OUT_CG_CHANNEL = -1;
    public final int BILLAUTHTABCODE_OUT_CG_SUPPLIER = 50132;
    public final int BILLAUTHTABCODE_OUT_CG_INSTORAGE = -1;
    public final int BILLAUTHTABCODE_OUT_CG_OUTSTORAGE = 50131;
    public final int BILLAUTHTABCODE_OUT_CG_INCHANNEL = -1;
    public final int CHANNELCTRL_OUT_PH_CHANNEL = 6;
    public final int BILLAUTHTABCODE_OUT_PH_INSTORAGE = 50111;
    public final int BILLAUTHTABCODE_OUT_PH_OUTSTORAGE = 50112;
    public final int BILLAUTHTABCODE_OUT_PH_INCHANNEL = 50111;
    public final int CHANNELCTRL_OUT_DB_CHANNEL = 1;
    public final int BILLAUTHTABCODE_OUT_DB_INSTORAGE = 50121;
    public final int BILLAUTHTABCODE_OUT_DB_OUTSTORAGE = 50122;
    public final int BILLAUTHTABCODE_OUT_DB_INCHANNEL = 50121;
    public final int CHANNELCTRL_OUT_TH_CHANNEL = 7;
    public final int BILLAUTHTABCODE_OUT_TH_INSTORAGE = 50141;
    public final int BILLAUTHTABCODE_OUT_TH_OUTSTORAGE = 50142;
    public final int BILLAUTHTABCODE_OUT_TH_INCHANNEL = 50141;
    /**
     * These four fields are the values now handed to the dialogs. Before any source is chosen, the
     * tab codes match the CG group (-1, 50131, -1) while channelCtrl starts from the PH group.
     */
    private int channelCtrl = CHANNELCTRL_OUT_PH_CHANNEL;
    private int tabCodeInStorage = -1;
    private int tabCodeOutStorage = 50131;
    private int tabCodeInChannel = -1;

    /**
     * Shared with the adapter at construction; onCodeListChange swaps in a new list for both.
     */
    private List<HandCodeVo> handCodeVos = new ArrayList<>();
    private List<BillSourceInfo> billSourceList = new ArrayList<>();
    /**
     * The 20 here is the same value onTaskFinished requires from getBillType() on a fetched bill.
     */
    private BillAtom billAtom = new BillAtom(20);

    /**
     * Arguments are set to an empty Bundle; the fragment reads no arguments back.
     */
    public static OutBillInfoFragment newInstance() {
        OutBillInfoFragment homeFragment = new OutBillInfoFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View setup must run before initBillInfo, which writes into outStorageNameTv and
        // billDateTv.
        View root = inflater.inflate(R.layout.fragment_bill_info, container, false);
        intView(root);
        initBillSouce();
        //初始化默认值
        initBillInfo();
        return root;
    }

    private void intView(View root) {
        codeRv = root.findViewById(R.id.bill_info_code_list);
        // The bill fields live in a separate header layout, inflated without a parent and added as
        // the adapter's header, so they scroll together with the code list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_out_bill_info, null);
        billCodeEt = headerView.findViewById(R.id.bill_info_billCode);
        billSourceTv = headerView.findViewById(R.id.bill_info_billSource);

        supplierLayout = headerView.findViewById(R.id.bill_info_supplierLayout);
        supplierNameTv = headerView.findViewById(R.id.bill_info_supplierName);

        inChannellayout = headerView.findViewById(R.id.bill_info_inChannelLayout);
        inChannelNameTv = headerView.findViewById(R.id.bill_info_inChannelName);

        outStorageLayout = headerView.findViewById(R.id.bill_info_outStorageLayout);
        inStorageValidTv = headerView.findViewById(R.id.bill_info_inStorage_valid);
        outStorageNameTv = headerView.findViewById(R.id.bill_info_outStorageName);

        inStorageLayout = headerView.findViewById(R.id.bill_info_inStorageLayout);
        inStorageNameTv = headerView.findViewById(R.id.bill_info_inStorageName);

        billDateTv = headerView.findViewById(R.id.bill_info_billDate);
        remarkTv = headerView.findViewById(R.id.bill_info_remark);

        //布局初始化
        supplierLayout.setVisibility(View.GONE);
        inChannellayout.setVisibility(View.GONE);
        inStorageLayout.setVisibility(View.GONE);
        outStorageLayout.setVisibility(View.GONE);

        billSourceTv.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
        inChannellayout.setOnClickListener(this);
        outStorageLayout.setOnClickListener(this);
        inStorageLayout.setOnClickListener(this);
        billDateTv.setOnClickListener(this);

        billCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, the third branch matches only an Enter
                // key-down event; a SEND or DONE action fires regardless of the event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String billCode = billCodeEt.getText().toString();
                    getBillInfo(billCode);
                }
                // Returning true even for other actions consumes every editor action on this
                // field.
                return true;
            }
        });

        // The adapter is attached after the header is added, so the first row shown is the bill
        // form.
        codeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        handCodeApdapter = new HandCodeApdapter(getContext(), handCodeVos);
        handCodeApdapter.addHeaderView(headerView);
        codeRv.setAdapter(handCodeApdapter);
    }

    private void initBillInfo() {
        // Each value defaults to an empty string when the preference is absent, so the out-storage
        // fields are then filled with empty text rather than null.
        String storageId = (String) SharedPreferencesUtil.get(getContext(), "storageId", "");
        String storageCode = (String) SharedPreferencesUtil.get(getContext(), "storageCode", "");
        String storageName = (String) SharedPreferencesUtil.get(getContext(), "storageName", "");
        // The pattern fixes seconds at 00, matching the format timeClick builds for a picked time.
        String dateStr = TimeUtils.dataFormat(new Date(), "yyyy-MM-dd HH:mm:00");

        // Only the out-storage and date fields are filled; the bill source stays unset, so the
        // optional rows remain hidden until a source is picked.
        billAtom.setOutStorageId(storageId);
        billAtom.setOutStorageCode(storageCode);
        billAtom.setOutStorageName(storageName);
        billAtom.setBillDate(dateStr);
        outStorageNameTv.setText(storageName);
        billDateTv.setText(dateStr);
    }

    private void getBillInfo(String billCode) {
        // Request id 0 is the value onTaskFinished switches on to recognise the reply; the
        // fragment passes itself as the result listener.
        TaskApi.getBill(getContext(), billCode, this, 0);
    }

    /**
     * Entries are added each time onCreateView runs; the ids are the same four cases handled by
     * showViewWithBillSource and setBillInfo.
     */
    private void initBillSouce() {
        billSourceList.add(new BillSourceInfo(2020, "采购出库"));
        billSourceList.add(new BillSourceInfo(2000, "配货出库"));
        billSourceList.add(new BillSourceInfo(2010, "调拨出库"));
        billSourceList.add(new BillSourceInfo(2030, "退货出库"));
    }

    private void showViewWithBillSource(Integer billSource) {
        // The null test reads the source stored in billAtom, while the switch uses the argument;
        // both callers pass billAtom.getBillSource(), so they agree there.
        if (!(billAtom.getBillSource() == null)) {
            // A non-null source outside the four cases matches nothing, leaving row visibility and
            // the tab-code fields as they were, yet the dialogs below are still updated with them.
            switch (billSource) {
                case 2000:
                    supplierLayout.setVisibility(View.GONE);
                    inChannellayout.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);
                    // The 2000 case hides inStorageValidTv, while 2010 and 2030 show it; 2020
                    // leaves it untouched because its whole in-storage row is hidden.
                    inStorageValidTv.setVisibility(View.GONE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    channelCtrl = CHANNELCTRL_OUT_PH_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_OUT_PH_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_OUT_PH_OUTSTORAGE;
                    tabCodeInChannel = BILLAUTHTABCODE_OUT_PH_INCHANNEL;
                    break;
                case 2010:
                    supplierLayout.setVisibility(View.GONE);
                    inChannellayout.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);
                    inStorageValidTv.setVisibility(View.VISIBLE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    channelCtrl = CHANNELCTRL_OUT_DB_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_OUT_DB_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_OUT_DB_OUTSTORAGE;
                    tabCodeInChannel = BILLAUTHTABCODE_OUT_DB_INCHANNEL;
                    break;
                case 2020:
                    supplierLayout.setVisibility(View.VISIBLE);
                    inChannellayout.setVisibility(View.GONE);
                    inStorageLayout.setVisibility(View.GONE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    channelCtrl = CHANNELCTRL_OUT_CG_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_OUT_CG_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_OUT_CG_OUTSTORAGE;
                    tabCodeInChannel = BILLAUTHTABCODE_OUT_CG_INCHANNEL;
                    break;
                case 2030:
                    supplierLayout.setVisibility(View.GONE);
                    inChannellayout.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);
                    inStorageValidTv.setVisibility(View.VISIBLE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    channelCtrl = CHANNELCTRL_OUT_TH_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_OUT_TH_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_OUT_TH_OUTSTORAGE;
                    tabCodeInChannel = BILLAUTHTABCODE_OUT_TH_INCHANNEL;
                    break;
            }
            // Dialogs are built lazily with the codes current at first click, so later source
            // changes must be pushed into any dialog that already exists.
            if(inStorageDialog != null){
                inStorageDialog.setBillAuthTabCode(tabCodeInStorage);
            }
            if(outStorageDialog != null){
                outStorageDialog.setBillAuthTabCode(tabCodeOutStorage);
            }
            if(channelDialog != null){
                channelDialog.setCodeAndChannelCtr(tabCodeInChannel, channelCtrl);
            }
        } else {
            supplierLayout.setVisibility(View.GONE);
            inChannellayout.setVisibility(View.GONE);
            inStorageLayout.setVisibility(View.GONE);
            outStorageLayout.setVisibility(View.GONE);
        }
    }

    private void setBillInfo(BillAtom billAtom) {
        // A null bill leaves the current form and billAtom unchanged.
        if(billAtom == null){
            return;
        }
        // The passed object replaces the field, so later picker selections edit this instance
        // directly.
        this.billAtom = billAtom;
        // The channel is pushed into the in-storage dialog before the rows are refreshed, so an
        // existing dialog lists storages for the loaded bill's channel.
        if (inStorageDialog != null) {
            inStorageDialog.setChannel(billAtom.getInChannelId(), billAtom.getInChannelPath());
        }
        showViewWithBillSource(billAtom.getBillSource());

        if(!(billAtom.getBillSource() == null)){
            // Labels here match the names registered in initBillSouce for the same ids; any other
            // id shows empty text.
            switch(billAtom.getBillSource()){
                case 2000:
                    billSourceTv.setText("配货出库");
                    break;
                case 2010:
                    billSourceTv.setText("调拨出库");
                    break;
                case 2020:
                    billSourceTv.setText("采购出库");
                    break;
                case 2030:
                    billSourceTv.setText("退货出库");
                    break;
                default:
                    billSourceTv.setText("");
                    break;
            }
        } else {
            billSourceTv.setText("");
        }
        billCodeEt.setText(billAtom.getBillCode());
        outStorageNameTv.setText(billAtom.getOutStorageName());
        inStorageNameTv.setText(billAtom.getInStorageName());
        billDateTv.setText(billAtom.getBillDate());
        remarkTv.setText(billAtom.getBillRemark());

        inChannelNameTv.setText(billAtom.getInChannelName());
        // The supplier picker stores its choice in the in-storage fields, so the supplier name is
        // read back from getInStorageName.
        supplierNameTv.setText(billAtom.getInStorageName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_info_billDate:
                dateClick();
                break;
            case R.id.bill_info_billSource:
                // Each picker dialog is created once and reused; its listener captures the
                // fragment fields, so it always writes into the current billAtom.
                if (billSourceDialog == null) {
                    billSourceDialog = new BillSourceDialog(getContext());
                    billSourceDialog.setOnItemClickListener(new BillSourceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(BillSourceInfo data, int pos) {
                            // 设置基本信息
                            billAtom.setBillSource(data.getId());
                            billSourceTv.setText(data.getName());

                            // 清空入库仓库
                            billAtom.setInStorageId(null);

                            // 更新显示
                            showViewWithBillSource(billAtom.getBillSource());

                            // 关闭
                            billSourceDialog.dismiss();
                        }
                    });
                }
                billSourceDialog.show();
                // The list is handed over on every show, after the dialog is displayed.
                billSourceDialog.setData(billSourceList);
                break;
            case R.id.bill_info_inChannelLayout:
                if (channelDialog == null) {
                    // Created with the channel values current at first click;
                    // showViewWithBillSource updates them later through setCodeAndChannelCtr.
                    channelDialog = new ChannelDialog(getContext(), tabCodeInChannel, channelCtrl);
                    channelDialog.setOnItemClickListener((data, pos) -> {

                        // 入库渠道
                        billAtom.setInChannelCode(data.getAtom().getChannelCode());
                        billAtom.setInChannelId(data.getAtom().getChannelId());
                        billAtom.setInChannelName(data.getAtom().getChannelName());
                        billAtom.setInChannelPath(data.getAtom().getOpChannelPath());
                        // 入仓渠道
                        inChannelNameTv.setText(data.getAtom().getChannelName());

                        // 刷新入库方仓库
                        if(inStorageDialog != null){
                            // Keeps the in-storage picker scoped to the newly chosen channel,
                            // since that dialog is also reused rather than rebuilt.
                            inStorageDialog.setChannel(billAtom.getInChannelId(), billAtom.getInChannelPath());
                        }

                        channelDialog.dismiss();
                    });
                }
                channelDialog.show();
                break;
            case R.id.bill_info_inStorageLayout:
                // 判断渠道是否选择
                if (StringUtil.isNull(billAtom.getInChannelId())) {
                    ToastUtils.showToast(getContext(), "请先选择收货渠道");
                    return;
                }
                // 入仓仓库
                if (inStorageDialog == null) {
                    inStorageDialog = new StorageDialog(getContext(), tabCodeInStorage, billAtom.getInChannelId(), billAtom.getInChannelPath());
                    inStorageDialog.setOnItemClickListener((data, pos) -> {
                        billAtom.setInStorageId(data.getAtom().getStorageId());
                        billAtom.setInStorageCode(data.getAtom().getStorageCode());
                        billAtom.setInStorageName(data.getAtom().getName());
                        inStorageNameTv.setText(data.getAtom().getName());

                        inStorageDialog.dismiss();
                    });
                }
                inStorageDialog.show();
                break;
            case R.id.bill_info_outStorageLayout:
                // 出仓仓库
                if (outStorageDialog == null) {
                    // Unlike the in-storage picker, the out-storage picker is scoped to the
                    // channel saved in SharedPreferences, not to any channel chosen on the form.
                    String channelId = (String) SharedPreferencesUtil.get(getContext(), "channelId", "");
                    String opChannelPath = (String) SharedPreferencesUtil.get(getContext(), "opChannelPath", "");
                    outStorageDialog = new StorageDialog(getContext(), tabCodeOutStorage, channelId, opChannelPath);
                    outStorageDialog.setOnItemClickListener((data, pos) -> {
                        billAtom.setOutStorageId(data.getAtom().getStorageId());
                        billAtom.setOutStorageCode(data.getAtom().getStorageCode());
                        billAtom.setOutStorageName(data.getAtom().getName());

                        outStorageNameTv.setText(data.getAtom().getName());
                        outStorageDialog.dismiss();
                    });
                }
                outStorageDialog.show();
                break;
            case R.id.bill_info_supplierLayout:
                // 入仓供应商
                if (supplierDialog == null) {
                    // The supplier picker always uses the fixed CG supplier code; supplier
                    // selection is only reachable when a 2020 source shows this row.
                    supplierDialog = new SupplierDialog(getContext(), BILLAUTHTABCODE_OUT_CG_SUPPLIER);
                    supplierDialog.setOnItemClickListener((data, pos) -> {
                        billAtom.setInStorageId(data.getSupplier().getSupplierId());
                        billAtom.setInStorageCode(data.getSupplier().getSupplierCode());
                        billAtom.setInStorageName(data.getSupplier().getSupplierName());

                        supplierNameTv.setText(data.getSupplier().getSupplierName());
                        supplierDialog.dismiss();
                    });
                }
                supplierDialog.show();
                break;
        }

    }

    /**
     * Holds the date half picked by dateClick until timeClick appends the time; it stays empty if
     * timeClick is reached another way.
     */
    private String datePre = "";

    /**
     * Both pickers open on the current moment, not on the bill's stored date. Picking a date
     * immediately chains into the time picker, and billAtom changes only once a time is set.
     */
    private void dateClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based
                datePre = year + "-" + (month + 1 > 9 ? month + 1 : "0" + (month + 1)) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);
                timeClick();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    public void timeClick() {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(getContext(), TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Padding works the same way: hour 7 and minute 30 give "07:30:00" after the
                // stored date, so the result matches the yyyy-MM-dd HH:mm:00 form used by
                // initBillInfo.
                String date = datePre + " " + (hourOfDay > 9 ? hourOfDay : "0" + hourOfDay) + ":" + (minute > 9 ? minute : "0" + minute) + ":00";
                billAtom.setBillDate(date);
                billDateTv.setText(date);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();

    }


    /**
     * Replaces both the fragment's reference and the adapter's data; the header view set in
     * intView stays in place.
     */
    public void onCodeListChange(List<HandCodeVo> data) {
        this.handCodeVos = data;
        handCodeApdapter.setNewData(data);
    }

    /**
     * The order matters: setBillInfo swaps in a fresh bill and blanks the text views, then
     * initBillInfo writes the default out storage and current date into that new instance.
     */
    public void clear() {
        setBillInfo(new BillAtom(20));
        initBillInfo();
    }

    /**
     * Returns the instance the fragment keeps editing, so changes made through the form show up in
     * what the caller already holds.
     */
    public BillAtom getBillAtom(){
        return billAtom;
    }


    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                // The response body is cast to a String and parsed as ResultDto<BillDto>; only the
                // nested bill is used.
                ResultDto<BillDto> resultAtom = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillDto>>() {
                }.getType());
                BillAtom bill = resultAtom.getResultObject().getBill();

                // A reply without a bill is dropped with no message and the typed code left in
                // place.
                if (bill == null) {
                    return;
                }
                // Both checks reject with a toast and clear the code field, so a bill loads only
                // when its type is 20 and its state is 5.
                if (bill.getBillType() != 20) {
                    ToastUtils.showToast(getContext(), "只有出库单据才能进行录入！");
                    billCodeEt.setText("");
                    return;
                }
                if (bill.getBillState() != 5) {
                    ToastUtils.showToast(getContext(), "只有已提交单据才能进行录入！");
                    billCodeEt.setText("");
                    return;
                }

                // Passes the same bill object checked above, which setBillInfo then keeps as the
                // fragment's billAtom.
                setBillInfo(resultAtom.getResultObject().getBill());
                break;
        }
    }

}
