/*
 * Holds the header form of an incoming stock bill, together with a list of scanned codes below it.
 * The header is built in onCreateView, then filled from stored preferences with the default
 * in-storage and the current minute. The bill source the user picks decides which pickers are
 * shown and which permission tab codes and channel control value the storage and channel dialogs
 * get. Each picker writes its choice into the shared billAtom field and its text view. Typing a
 * bill code and pressing done fetches that bill, and onTaskFinished loads it into the form if it
 * is an in-bill in state 5.
 */
package io.lorrivio.djpda.fragment;

import android.app.AlertDialog;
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
 * Both the picker listeners and getBillAtom read the billAtom field at call time, so after
 * setBillInfo or clear they act on the newly set object.
 */
public class InBillInfoFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView codeRv;

    private EditText billCodeEt;
    private TextView billSourceTv;
    private LinearLayout supplierLayout;
    private TextView supplierNameTv;
    private LinearLayout outChannellayout;
    private TextView outChannelNameTv;
    private LinearLayout outStorageLayout;
    private TextView outStorageValidTv;
    private TextView outStorageNameTv;
    private LinearLayout inStorageLayout;
    private TextView inStorageNameTv;
    private TextView billDateTv;
    private TextView remarkTv;

    /**
     * Per-source constant groups: showViewWithBillSource copies one group into channelCtrl and the
     * three tabCode fields. The purchase group uses -1 for out storage and out channel because
     * that source shows a supplier picker instead.
     */
    public final int CHANNELCTRL_IN_CG_CHANNEL = -1;
    /**
     * Fixed tab code for the supplier dialog, passed whatever the current source is.
     */
    public final int BILLAUTHTABCODE_IN_CG_SUPPLIER = 50232;    //采购入库
    public final int BILLAUTHTABCODE_IN_CG_INSTORAGE = 50231;
    public final int BILLAUTHTABCODE_IN_CG_OUTSTORAGE = -1;
    public final int BILLAUTHTABCODE_IN_CG_OUTCHANNEL = -1;

    public final int CHANNELCTRL_IN_PH_CHANNEL = 1;    //配货入库
    public final int BILLAUTHTABCODE_IN_PH_INSTORAGE = 50211;
    public final int BILLAUTHTABCODE_IN_PH_OUTSTORAGE = 50212;
    public final int BILLAUTHTABCODE_IN_PH_OUTCHANNEL = 50212;

    public final int CHANNELCTRL_IN_DB_CHANNEL = 1;    //调拨入库
    public final int BILLAUTHTABCODE_IN_DB_INSTORAGE = 50221;
    public final int BILLAUTHTABCODE_IN_DB_OUTSTORAGE = 50222;
    public final int BILLAUTHTABCODE_IN_DB_OUTCHANNEL = 50222;

    public final int CHANNELCTRL_IN_TH_CHANNEL = 6;    //退货入库
    public final int BILLAUTHTABCODE_IN_TH_INSTORAGE = 50241;
    public final int BILLAUTHTABCODE_IN_TH_OUTSTORAGE = 50242;
    public final int BILLAUTHTABCODE_IN_TH_OUTCHANNEL = 50242;


    /**
     * Starting values before any source is chosen: 50231 equals the purchase in-storage code and 1
     * equals the distribution and transfer channel control.
     */
    private int channelCtrl = 1;
    private int tabCodeInStorage = 50231;
    private int tabCodeOutStorage = -1;
    private int tabCodeOutChannel = -1;

    private HandCodeApdapter handCodeApdapter;
    private List<HandCodeVo> handCodeVos = new ArrayList<>();
    private List<BillSourceInfo> billSourceList = new ArrayList<>();

    /**
     * Each dialog is built lazily on its first click and then reused. Later source changes reach
     * the existing dialogs only through the setters called in showViewWithBillSource.
     */
    private StorageDialog inStorageDialog;
    private SupplierDialog supplierDialog;
    private ChannelDialog channelDialog;
    private StorageDialog outStorageDialog;
    private BillSourceDialog billSourceDialog;

    /**
     * The constructor argument 30 is the same bill type that onTaskFinished requires of a fetched
     * bill.
     */
    private BillAtom billAtom = new BillAtom(30);

    /**
     * Date part ("yyyy-MM-dd") kept between the date picker and the time picker that follows it.
     */
    private String datePre = "";

    public InBillInfoFragment() {

    }

    public static InBillInfoFragment newInstance() {
        InBillInfoFragment fragment = new InBillInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views must exist before initBillInfo writes into them, and the source
        // list must be filled before its dialog can show it.
        View view = inflater.inflate(R.layout.fragment_bill_info, container, false);
        intView(view);
        initBillSouce();
        initBillInfo();
        return view;
    }

    private void intView(View view) {
        codeRv = view.findViewById(R.id.bill_info_code_list);
        // The form fields live in a separate header layout that the adapter puts above the code
        // rows, so they scroll with the list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_bill_info, null);
        billCodeEt = headerView.findViewById(R.id.bill_info_billCode);
        billSourceTv = headerView.findViewById(R.id.bill_info_billSource);
        supplierLayout = headerView.findViewById(R.id.bill_info_supplierLayout);
        supplierNameTv = headerView.findViewById(R.id.bill_info_supplierName);
        outChannellayout = headerView.findViewById(R.id.bill_info_outChannelLayout);
        outChannelNameTv = headerView.findViewById(R.id.bill_info_outChannelName);
        outStorageLayout = headerView.findViewById(R.id.bill_info_outStorageLayout);
        outStorageValidTv = headerView.findViewById(R.id.bill_info_outStorage_valid);
        outStorageNameTv = headerView.findViewById(R.id.bill_info_outStorageName);
        inStorageLayout = headerView.findViewById(R.id.bill_info_inStorageLayout);
        inStorageNameTv = headerView.findViewById(R.id.bill_info_inStorageName);
        billDateTv = headerView.findViewById(R.id.bill_info_billDate);
        remarkTv = headerView.findViewById(R.id.bill_info_remark);

        // All four conditional rows start hidden until a bill source is known.
        supplierLayout.setVisibility(View.GONE);
        outChannellayout.setVisibility(View.GONE);
        outStorageLayout.setVisibility(View.GONE);
        inStorageLayout.setVisibility(View.GONE);

        billSourceTv.setOnClickListener(this);
        supplierLayout.setOnClickListener(this);
        outChannellayout.setOnClickListener(this);
        outStorageLayout.setOnClickListener(this);
        inStorageLayout.setOnClickListener(this);
        billDateTv.setOnClickListener(this);
        billCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means a soft-keyboard action. A hardware Enter fetches only on
                // key-down, so one press is not sent twice.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String billCode = billCodeEt.getText().toString();
                    getBillInfo(billCode);
                }
                // The event is reported as handled in every case, even when no fetch was made.
                return true;
            }
        });
        codeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        handCodeApdapter = new HandCodeApdapter(getContext(), handCodeVos);
        handCodeApdapter.addHeaderView(headerView);
        codeRv.setAdapter(handCodeApdapter);
    }


    /**
     * Fills the default in-storage from values saved earlier under storageId, storageCode and
     * storageName, each falling back to an empty string. It also sets the current minute as the
     * bill date.
     */
    private void initBillInfo() {
        String inStorageId = (String) SharedPreferencesUtil.get(getContext(), "storageId", "");
        String inStorageCode = (String) SharedPreferencesUtil.get(getContext(), "storageCode", "");
        String inStorageName = (String) SharedPreferencesUtil.get(getContext(), "storageName", "");
        // Seconds are always written as 00, the same shape timeClick produces, for example "...-01
        // 07:05:00".
        String curTime = TimeUtils.dataFormat(new Date(), "yyyy-MM-dd HH:mm:00");

        billAtom.setInStorageId(inStorageId);
        billAtom.setInStorageCode(inStorageCode);
        billAtom.setInStorageName(inStorageName);
        billAtom.setBillDate(curTime);

        inStorageNameTv.setText(inStorageName);
        billDateTv.setText(curTime);
    }


    private void getBillInfo(String billCode) {
        // Request id 0 is what onTaskFinished checks to route the reply back to this lookup.
        TaskApi.getBill(getContext(), billCode, this, 0);
    }

    /**
     * The ids added here are the same four cases handled in showViewWithBillSource and
     * setBillInfo. A new source needs entries in all three places.
     */
    private void initBillSouce() {
        billSourceList.add(new BillSourceInfo(3020, "采购入库"));
        billSourceList.add(new BillSourceInfo(3000, "配货入库"));
        billSourceList.add(new BillSourceInfo(3010, "调拨入库"));
        billSourceList.add(new BillSourceInfo(3030, "退货入库"));
    }

    /**
     * 按单据来源显示控件
     */
    private void showViewWithBillSource(Integer billSource) {
        // The null test is on the stored billAtom source, not on the argument. Both callers pass
        // billAtom.getBillSource(), so the two agree.
        if (billAtom.getBillSource() != null) {
            switch (billSource) {

                // Purchase shows the supplier row and the in-storage row only, with no out channel
                // or out storage.
                case 3020:
                    supplierLayout.setVisibility(View.VISIBLE);
                    outChannellayout.setVisibility(View.GONE);
                    outStorageLayout.setVisibility(View.GONE);
                    inStorageLayout.setVisibility(View.VISIBLE);

                    channelCtrl = CHANNELCTRL_IN_CG_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_IN_CG_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_IN_CG_OUTSTORAGE;
                    tabCodeOutChannel = BILLAUTHTABCODE_IN_CG_OUTCHANNEL;
                    break;

                case 3000:
                    supplierLayout.setVisibility(View.GONE);
                    outChannellayout.setVisibility(View.VISIBLE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    // outStorageValidTv is shown for distribution and transfer and hidden for
                    // returns.
                    outStorageValidTv.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);

                    channelCtrl = CHANNELCTRL_IN_PH_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_IN_PH_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_IN_PH_OUTSTORAGE;
                    tabCodeOutChannel = BILLAUTHTABCODE_IN_PH_OUTCHANNEL;
                    break;

                case 3010:
                    supplierLayout.setVisibility(View.GONE);
                    outChannellayout.setVisibility(View.VISIBLE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    outStorageValidTv.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);

                    channelCtrl = CHANNELCTRL_IN_DB_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_IN_DB_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_IN_DB_OUTSTORAGE;
                    tabCodeOutChannel = BILLAUTHTABCODE_IN_DB_OUTCHANNEL;
                    break;

                case 3030:
                    supplierLayout.setVisibility(View.GONE);
                    outChannellayout.setVisibility(View.VISIBLE);
                    outStorageLayout.setVisibility(View.VISIBLE);
                    outStorageValidTv.setVisibility(View.GONE);
                    inStorageLayout.setVisibility(View.VISIBLE);

                    channelCtrl = CHANNELCTRL_IN_TH_CHANNEL;
                    tabCodeInStorage = BILLAUTHTABCODE_IN_TH_INSTORAGE;
                    tabCodeOutStorage = BILLAUTHTABCODE_IN_TH_OUTSTORAGE;
                    tabCodeOutChannel = BILLAUTHTABCODE_IN_TH_OUTCHANNEL;
                    break;

            }
            // Dialogs built earlier still hold the tab codes they were created with, so the new
            // codes are pushed into them here. Dialogs not yet built take the current fields when
            // constructed.
            if (inStorageDialog != null) {
                inStorageDialog.setBillAuthTabCode(tabCodeInStorage);
            }
            if (outStorageDialog != null) {
                outStorageDialog.setBillAuthTabCode(tabCodeOutStorage);
            }
            if (channelDialog != null) {
                // The channel dialog gets tabCodeOutStorage together with channelCtrl. For the
                // three sources that show it, the out-storage and out-channel codes are equal.
                channelDialog.setCodeAndChannelCtr(tabCodeOutStorage, channelCtrl);
            }
        } else {
            // With no source, every conditional row is hidden again. clear relies on this when it
            // resets to a fresh BillAtom.
            supplierLayout.setVisibility(View.GONE);
            outChannellayout.setVisibility(View.GONE);
            outStorageLayout.setVisibility(View.GONE);
            inStorageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置单据信息
     */
    private void setBillInfo(BillAtom billAtom) {
        // A null bill leaves both the form and the current billAtom untouched.
        if (billAtom == null) {
            return;
        }
        // The passed object becomes the live bill, and later picker choices write into it.
        this.billAtom = billAtom;
        if (outStorageDialog != null) {
            // Points an existing out-storage dialog at the loaded bill's channel, so its list
            // matches the channel that came from the server.
            outStorageDialog.setChannel(billAtom.getOutChannelId(), billAtom.getOutChannelPath());
        }
        // 控件显示
        showViewWithBillSource(billAtom.getBillSource());
        if (billAtom.getBillSource() != null) {
            switch (billAtom.getBillSource()) {
                case 3020:
                    billSourceTv.setText("采购入库");
                    break;
                case 3000:
                    billSourceTv.setText("配货入库");
                    break;
                case 3010:
                    billSourceTv.setText("调拨入库");
                    break;
                case 3030:
                    billSourceTv.setText("退货入库");
                    break;
                default:
                    // Unknown source ids show a blank label, and showViewWithBillSource leaves
                    // visibility and tab codes as they were.
                    billSourceTv.setText("");
                    break;
            }
        } else {
            billSourceTv.setText("");
        }
        // 设置信息
        billCodeEt.setText(billAtom.getBillCode());
        outStorageNameTv.setText(billAtom.getOutStorageName());
        inStorageNameTv.setText(billAtom.getInStorageName());
        outChannelNameTv.setText(billAtom.getOutChannelName());
        billDateTv.setText(billAtom.getBillDate());
        remarkTv.setText(billAtom.getBillRemark());
        // The supplier picker stores its choice in the out-storage fields, so the supplier name is
        // read back from getOutStorageName.
        supplierNameTv.setText(billAtom.getOutStorageName());

    }

    /**
     * Picking a date opens the time picker right away; the bill date changes only after both are
     * set. If the time dialog is cancelled, datePre keeps the date but billAtom is left unchanged.
     */
    private void dateClick() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based
                        int realMonth = month + 1;
                        // DatePicker months count from 0, so index 2 becomes 3 and is padded to
                        // "03". Day 9 becomes "09" and day 10 stays "10".
                        String m = realMonth > 9 ? realMonth + "" : "0" + realMonth;
                        String d = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
                        datePre = year + "-" + m + "-" + d;
                        timeClick();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void timeClick() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
                AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Two-digit padding: hour 7 and minute 5 give "07:05". The seconds are
                        // fixed at 00 to match initBillInfo.
                        String h = hourOfDay > 9 ? hourOfDay + "" : "0" + hourOfDay;
                        String m = minute > 9 ? minute + "" : "0" + minute;
                        // Joined with the datePre saved by dateClick, so this dialog is meant to
                        // be opened from dateClick.
                        String dataFm = datePre + " " + h + ":" + m + ":00";
                        billAtom.setBillDate(dataFm);
                        billDateTv.setText(dataFm);
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_info_billSource:
                if (billSourceDialog == null) {
                    billSourceDialog = new BillSourceDialog(getContext());
                    billSourceDialog.setOnItemClickListener(new BillSourceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(BillSourceInfo billSourceInfo, int position) {
                            // The chosen id is written before showViewWithBillSource runs, because
                            // that method checks billAtom's source to decide whether to show the
                            // rows.
                            billAtom.setBillSource(billSourceInfo.getId());
                            billSourceTv.setText(billSourceInfo.getName());
                            // Clears the out-side id when the source changes, since it may hold a
                            // supplier or a storage picked under the previous source.
                            billAtom.setOutStorageId(null);
                            showViewWithBillSource(billAtom.getBillSource());
                            billSourceDialog.dismiss();
                        }
                    });
                }
                billSourceDialog.show();
                // The list is set on every opening, after show.
                billSourceDialog.setData(billSourceList);
                break;

            case R.id.bill_info_supplierLayout:
                if (supplierDialog == null) {
                    supplierDialog = new SupplierDialog(getContext(), BILLAUTHTABCODE_IN_CG_SUPPLIER);
                    supplierDialog.setOnItemClickListener((supplierDto, position) -> {
                        // The supplier's id, code and name go into the out-storage fields; there
                        // are no separate supplier fields on the bill.
                        billAtom.setOutStorageId(supplierDto.getSupplier().getSupplierId());
                        billAtom.setOutStorageCode(supplierDto.getSupplier().getSupplierCode());
                        billAtom.setOutStorageName(supplierDto.getSupplier().getSupplierName());
                        supplierNameTv.setText(supplierDto.getSupplier().getSupplierName());
                        supplierDialog.dismiss();
                    });
                }
                supplierDialog.show();
                break;

            case R.id.bill_info_outChannelLayout:
                if (channelDialog == null) {
                    // Created with the tab code and channel control current at first click. Later
                    // source changes update it through setCodeAndChannelCtr.
                    channelDialog = new ChannelDialog(getContext(), tabCodeOutChannel, channelCtrl);
                    channelDialog.setOnItemClickListener((channelDto, position) -> {
                        billAtom.setOutChannelCode(channelDto.getAtom().getChannelCode());
                        billAtom.setOutChannelId(channelDto.getAtom().getChannelId());
                        billAtom.setOutChannelName(channelDto.getAtom().getChannelName());
                        // The channel path is stored with the id because the out-storage dialog is
                        // filtered by both.
                        billAtom.setOutChannelPath(channelDto.getAtom().getOpChannelPath());
                        outChannelNameTv.setText(channelDto.getAtom().getChannelName());
                        // Keeps an existing out-storage dialog in step with the newly chosen
                        // channel. A dialog not yet built reads the channel from billAtom when
                        // created.
                        if (outStorageDialog != null) {
                            outStorageDialog.setChannel(billAtom.getOutChannelId(), billAtom.getOutChannelPath());
                        }
                        channelDialog.dismiss();
                    });
                }
                channelDialog.show();
                break;

            case R.id.bill_info_outStorageLayout:
                // Out storage depends on the out channel, so it stays blocked until a channel id
                // is set. The toast asks the user to choose the shipping channel first.
                if (StringUtil.isNull(billAtom.getOutChannelId())) {
                    ToastUtils.showToast(getContext(), "请先选择发货渠道");
                    return;
                }
                if (outStorageDialog == null) {
                    outStorageDialog = new StorageDialog(getContext(), tabCodeOutStorage, billAtom.getOutChannelId(), billAtom.getOutChannelPath());
                    outStorageDialog.setOnItemClickListener((item, position) -> {
                        billAtom.setOutStorageId(item.getAtom().getStorageId());
                        billAtom.setOutStorageCode(item.getAtom().getStorageCode());
                        billAtom.setOutStorageName(item.getAtom().getName());
                        outStorageNameTv.setText(item.getAtom().getName());
                        outStorageDialog.dismiss();
                    });
                }
                outStorageDialog.show();
                break;

            case R.id.bill_info_inStorageLayout:
                // The in-storage side always uses the channel saved in preferences, not one from
                // the bill. It is read on every click but only used when the dialog is first
                // built.
                String inChannelId = (String) SharedPreferencesUtil.get(getContext(), "channelId", "");
                String inChannelPath = (String) SharedPreferencesUtil.get(getContext(), "opChannelPath", "");
                if (inStorageDialog == null) {
                    inStorageDialog = new StorageDialog(getContext(), tabCodeInStorage, inChannelId, inChannelPath);
                    inStorageDialog.setOnItemClickListener((item, position) -> {
                        billAtom.setInStorageId(item.getAtom().getStorageId());
                        billAtom.setInStorageCode(item.getAtom().getStorageCode());
                        billAtom.setInStorageName(item.getAtom().getName());
                        inStorageNameTv.setText(item.getAtom().getName());
                        inStorageDialog.dismiss();
                    });
                }
                inStorageDialog.show();
                break;

            case R.id.bill_info_billDate:
                dateClick();
                break;
        }
    }

    public void onCodeListChange(List<HandCodeVo> handCodeVoList) {
        // Replaces the list reference and hands the new list to the adapter, which rebinds the
        // rows below the header.
        this.handCodeVos = handCodeVoList;
        handCodeApdapter.setNewData(handCodeVos);
    }

    public void clear() {
        // The fresh bill has no source, so setBillInfo hides the conditional rows and blanks the
        // texts. initBillInfo then restores the default in-storage and the current time.
        setBillInfo(new BillAtom(30));
        initBillInfo();
    }

    /**
     * Returns the live object that the pickers have been writing into, not a copy.
     */
    public BillAtom getBillAtom() {
        return billAtom;
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        if (what == 0) {
            // The reply body is parsed as a ResultDto wrapping a BillDto.
            ResultDto<BillDto> resultDto = GsonUtil.getInstance().fromJson((String) response.get(),
                    new TypeToken<ResultDto<BillDto>>() {
                    }.getType());
            // This local shadows the billAtom field. The field is replaced only by setBillInfo
            // once every check passes.
            BillAtom billAtom = resultDto.getResultObject().getBill();
            // 判断是否具备
            if (billAtom == null){
                return;
            } else if (billAtom.getBillType().intValue() != 30){
                ToastUtils.showToast(getContext(),"只有入库单据才能进行录入！");
                billCodeEt.setText("");
                return;
            } else if (billAtom.getBillState() != 5){
                ToastUtils.showToast(getContext(),"只有已提交单据才能进行录入！");
                billCodeEt.setText("");
                return;
            }
            setBillInfo(resultDto.getResultObject().getBill());
        }
    }
}
