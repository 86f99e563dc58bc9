/*
 * Lets the user fill in the header of an outbound bill, or load an existing one by its code, above
 * a scrolling list of scanned codes. onCreateView builds the header, loads the four bill sources
 * and prefills the out-storage and date; entering a bill code sends request 0 through TaskApi, and
 * onTaskFinished checks the reply and hands the bill to setBillInfo. Choosing a bill source calls
 * showViewWithBillSource, which decides which picker rows show and which tab codes and channel
 * control the lazily created dialogs use. Every picker writes into the shared billAtom, and the
 * in-storage picker needs an in-channel first. The host reads the result with getBillAtom, pushes
 * scanned codes with onCodeListChange and resets the form with clear.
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
import io.lorrivio.djpda.adapter.UniCode2Apdapter;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BillAtom;
import io.lorrivio.djpda.entity.BillDto;
import io.lorrivio.djpda.entity.BillSourceInfo;
import io.lorrivio.djpda.entity.SupplierDto;
import io.lorrivio.djpda.entity.UniCodeVo;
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
 * Fragment whose form state lives in billAtom; the widgets only mirror it, and each picker updates
 * both the field and its label.
 */
public class SignleOutBillInfoFragment extends BaseFragment implements View.OnClickListener {
    private EditText billCodeEt;
    private TextView billSourceTv;
    private LinearLayout supplierLayout;
    private TextView supplierNameTv;
    private LinearLayout inChannellayout;
    private TextView inChannelNameTv;
    private LinearLayout outStorageLayout;
    private TextView outStorageNameTv;
    private TextView inStorageValidTv;
    private LinearLayout inStorageLayout;
    private TextView inStorageNameTv;
    private TextView billDateTv;
    private TextView remarkTv;

    private RecyclerView codeRv;
    private UniCode2Apdapter uniCodeApdapter;

    private BillSourceDialog billSourceDialog;
    private SupplierDialog supplierDialog;
    private ChannelDialog channelDialog;
    private StorageDialog inStorageDialog;
    private StorageDialog outStorageDialog;

    /**
     * One group per bill source, picked in showViewWithBillSource: CG for 2020, PH for 2000, DB
     * for 2010 and TH for 2030. In the PH, DB and TH groups the in-channel code equals the
     * in-storage code.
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
     * Starting values mix the PH channel control with CG tab codes; they only reach a dialog built
     * before any source is chosen, and the rows that open those dialogs stay hidden until then.
     */
    private int channelCtrl = CHANNELCTRL_OUT_PH_CHANNEL;
    private int tabCodeInStorage = BILLAUTHTABCODE_OUT_CG_INSTORAGE;
    private int tabCodeOutStorage = BILLAUTHTABCODE_OUT_CG_OUTSTORAGE;
    private int tabCodeInChannel = BILLAUTHTABCODE_OUT_CG_INCHANNEL;

    /**
     * Backing list for the adapter; onCodeListChange swaps in a new list rather than editing this
     * one.
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();
    private List<BillSourceInfo> billSourceList = new ArrayList<>();
    /**
     * Bill being edited; setBillInfo replaces the whole object and getBillAtom hands out this same
     * reference.
     */
    private BillAtom billAtom = new BillAtom(20);

    /**
     * Date part ("yyyy-MM-dd") kept between the date picker and the time picker that finishes the
     * value.
     */
    private String datePre = "";

    public static SignleOutBillInfoFragment newInstance() {

        Bundle args = new Bundle();

        SignleOutBillInfoFragment fragment = new SignleOutBillInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_info, container, false);

        // intView must run before initBillInfo, which writes into outStorageNameTv and billDateTv.
        intView(view);
        initBillSouce();
        initBillInfo();

        return view;
    }

    private void intView(View view) {
        codeRv = view.findViewById(R.id.bill_info_code_list);
        // The form is inflated on its own and added as the adapter's header, so it scrolls
        // together with the code list.
        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.header_signle_out_bill_info, null);
        billCodeEt = heardView.findViewById(R.id.bill_info_billCode);
        billSourceTv = heardView.findViewById(R.id.bill_info_billSource);
        supplierLayout = heardView.findViewById(R.id.bill_info_supplierLayout);
        supplierNameTv = heardView.findViewById(R.id.bill_info_supplierName);
        inChannellayout = heardView.findViewById(R.id.bill_info_inChannelLayout);
        inChannelNameTv = heardView.findViewById(R.id.bill_info_inChannelName);
        outStorageLayout = heardView.findViewById(R.id.bill_info_outStorageLayout);
        inStorageValidTv = heardView.findViewById(R.id.bill_info_inStorage_valid);
        outStorageNameTv = heardView.findViewById(R.id.bill_info_outStorageName);
        inStorageLayout = heardView.findViewById(R.id.bill_info_inStorageLayout);
        inStorageNameTv = heardView.findViewById(R.id.bill_info_inStorageName);
        billDateTv = heardView.findViewById(R.id.bill_info_billDate);
        remarkTv = heardView.findViewById(R.id.bill_info_remark);

        // All four picker rows start hidden; showViewWithBillSource reveals them once a source is
        // known.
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
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Reacts to the send or done IME actions or a hardware Enter key-down; the
                // listener returns true for every action, so all editor actions are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // The text is sent as typed, including an empty string.
                    String billCode = billCodeEt.getText().toString();
                    getBillInfo(billCode);
                }
                return true;
            }
        });

        codeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        uniCodeApdapter = new UniCode2Apdapter(getContext(), uniCodeVos);
        uniCodeApdapter.addHeaderView(heardView);
        codeRv.setAdapter(uniCodeApdapter);

    }

    private void initBillInfo() {
        // Prefill comes from stored preferences, with "" when a key is missing. The date keeps
        // hours and minutes but fixes seconds at 00, so 14:37:52 becomes "14:37:00".
        String storageId = (String) SharedPreferencesUtil.get(getContext(), "storageId", "");
        String storageCode = (String) SharedPreferencesUtil.get(getContext(), "storageCode", "");
        String storageName = (String) SharedPreferencesUtil.get(getContext(), "storageName", "");
        String billDate = TimeUtils.dataFormat(new Date(),"yyyy-MM-dd HH:mm:00");
        billAtom.setOutStorageId(storageId);
        billAtom.setOutStorageCode(storageCode);
        billAtom.setOutStorageName(storageName);
        billAtom.setBillDate(billDate);

        outStorageNameTv.setText(storageName);
        billDateTv.setText(billDate);

    }

    private void getBillInfo(String billCode) {
        // Request id 0 is the case handled in onTaskFinished, with this fragment as the callback.
        TaskApi.getBill(getContext(), billCode, this, 0);
    }

    private void initBillSouce() {
        // The ids must match the cases in showViewWithBillSource and setBillInfo; list order is
        // the order the source dialog shows.
        billSourceList.add(new BillSourceInfo(2020, "采购出库"));
        billSourceList.add(new BillSourceInfo(2000, "配货出库"));
        billSourceList.add(new BillSourceInfo(2010, "调拨出库"));
        billSourceList.add(new BillSourceInfo(2030, "退货出库"));
    }

    /*
     * 根据单据来源显示，部件UI
     * */
    private void showViewWithBillSource(Integer billSource) {
        // The null check reads billAtom's source, not the argument; every caller passes that same
        // value, so it also keeps the switch from unboxing a null Integer.
        if (billAtom.getBillSource() != null) {
            // Example: 2010 shows the channel, in-storage, validity marker and out-storage rows
            // and sets codes 50121, 50122, 50121 with channel control 1. A value with no case
            // leaves visibility and codes as they were.
            switch (billSource) {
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
                case 2000:
                    supplierLayout.setVisibility(View.GONE);

                    inChannellayout.setVisibility(View.VISIBLE);
                    inStorageLayout.setVisibility(View.VISIBLE);
                    // Only 2000 hides the validity marker; 2020 leaves it alone because its whole
                    // in-storage row is hidden.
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

            // Dialogs keep the codes they were built with, so ones that already exist are updated
            // here; dialogs not yet built read the current fields when onClick creates them.
            if (inStorageDialog != null) {
                inStorageDialog.setBillAuthTabCode(tabCodeInStorage);
            }

            if (outStorageDialog != null) {
                outStorageDialog.setBillAuthTabCode(tabCodeOutStorage);
            }

            if (channelDialog != null) {
                channelDialog.setCodeAndChannelCtr(tabCodeInChannel, channelCtrl);
            }
        } else {
            // With no source, every picker row is hidden.
            supplierLayout.setVisibility(View.GONE);

            inChannellayout.setVisibility(View.GONE);
            inStorageLayout.setVisibility(View.GONE);

            outStorageLayout.setVisibility(View.GONE);
        }
    }

    /*
    * 根据单据信息，部件UI信息
    * */
    private void setBillInfo(BillAtom billAtom) {
        // A null bill leaves the form unchanged.
        if (billAtom == null) {
            return;
        }
        // Assigned first because showViewWithBillSource reads this.billAtom; later picker edits
        // then change the loaded object itself.
        this.billAtom = billAtom;
        // Points the in-storage picker at the loaded bill's channel so it lists that channel's
        // storages.
        if (inStorageDialog != null) {
            inStorageDialog.setChannel(billAtom.getInChannelId(), billAtom.getInChannelPath());
        }

        showViewWithBillSource(billAtom.getBillSource());
        if (billAtom.getBillSource() != null) {
            switch (billAtom.getBillSource()) {
                case 2020:
                    billSourceTv.setText("采购出库");
                    break;
                case 2000:
                    billSourceTv.setText("配货出库");
                    break;
                case 2010:
                    billSourceTv.setText("调拨出库");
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
        // The supplier label reads the in-storage name because picking a supplier stores it in the
        // in-storage fields.
        supplierNameTv.setText(billAtom.getInStorageName());
    }

    @Override
    public void onClick(View v) {
        // Each dialog is built on its first click and then reused, listener included.
        switch (v.getId()) {
            case R.id.bill_info_billSource:
                if (billSourceDialog == null) {
                    billSourceDialog = new BillSourceDialog(getContext());
                    billSourceDialog.setOnItemClickListener(new BillSourceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(BillSourceInfo info, int position) {
                            // Switching source clears only the in-storage id, so a storage or
                            // supplier chosen under the previous source is not kept as the id. Its
                            // code, name and the channel fields remain.
                            billAtom.setBillSource(info.getId());
                            billSourceTv.setText(info.getName());
                            billAtom.setInStorageId(null);
                            showViewWithBillSource(billAtom.getBillSource());
                            billSourceDialog.dismiss();
                        }
                    });
                }
                // The source list is set again after each show.
                billSourceDialog.show();
                billSourceDialog.setData(billSourceList);
                break;

            case R.id.bill_info_supplierLayout:
                if (supplierDialog == null) {
                    // The supplier picker always uses 50132; its row is visible only for source
                    // 2020.
                    supplierDialog = new SupplierDialog(getContext(), BILLAUTHTABCODE_OUT_CG_SUPPLIER);
                    supplierDialog.setOnItemClickListener((SupplierDto dto, int position) -> {
                        // The supplier's id, code and name go into the bill's in-storage fields.
                        billAtom.setInStorageId(dto.getSupplier().getSupplierId());
                        billAtom.setInStorageCode(dto.getSupplier().getSupplierCode());
                        billAtom.setInStorageName(dto.getSupplier().getSupplierName());
                        supplierNameTv.setText(dto.getSupplier().getSupplierName());
                        supplierDialog.dismiss();
                    });
                }
                supplierDialog.show();
                break;

            case R.id.bill_info_inChannelLayout:
                if (channelDialog == null) {
                    // Built with the channel code and control current at first open; later source
                    // changes reach it through setCodeAndChannelCtr.
                    channelDialog = new ChannelDialog(getContext(), tabCodeInChannel, channelCtrl);
                    channelDialog.setOnItemClickListener((dto, position) -> {
                        billAtom.setInChannelCode(dto.getAtom().getChannelCode());
                        billAtom.setInChannelId(dto.getAtom().getChannelId());
                        billAtom.setInChannelName(dto.getAtom().getChannelName());
                        billAtom.setInChannelPath(dto.getAtom().getOpChannelPath());

                        inChannelNameTv.setText(dto.getAtom().getChannelName());

                        // Keeps an existing in-storage picker limited to the channel just chosen.
                        if (inStorageDialog != null) {
                            inStorageDialog.setChannel(billAtom.getInChannelId(), billAtom.getInChannelPath());
                        }
                        channelDialog.dismiss();
                    });
                }
                channelDialog.show();
                break;

            case R.id.bill_info_outStorageLayout:
                if (outStorageDialog == null) {
                    // The out-storage picker is tied to the channel in stored preferences, read
                    // once when the dialog is built.
                    String outChannelId = (String) SharedPreferencesUtil.get(getContext(), "channelId", "");
                    String outChannelPath = (String) SharedPreferencesUtil.get(getContext(), "opChannelPath", "");
                    outStorageDialog = new StorageDialog(getContext(), tabCodeOutStorage, outChannelId, outChannelPath);
                    outStorageDialog.setOnItemClickListener((dto, position) -> {
                        billAtom.setOutStorageId(dto.getAtom().getStorageId());
                        billAtom.setOutStorageCode(dto.getAtom().getStorageCode());
                        billAtom.setOutStorageName(dto.getAtom().getName());

                        outStorageNameTv.setText(dto.getAtom().getName());
                        outStorageDialog.dismiss();
                    });
                }
                outStorageDialog.show();
                break;

            case R.id.bill_info_inStorageLayout:
                // An in-storage can only be picked after an in-channel, because the picker is
                // filtered by channel id and path.
                if (StringUtil.isNull(billAtom.getInChannelId())) {
                    ToastUtils.showToast(getContext(), "请先选择收货渠道");
                    return;
                }

                if (inStorageDialog == null) {
                    // The channel given here is the one at first open; later channel choices
                    // update it through setChannel.
                    inStorageDialog = new StorageDialog(getContext(), tabCodeInStorage, billAtom.getInChannelId(), billAtom.getInChannelPath());
                    inStorageDialog.setOnItemClickListener((dto, position) -> {
                        billAtom.setInStorageId(dto.getAtom().getStorageId());
                        billAtom.setInStorageCode(dto.getAtom().getStorageCode());
                        billAtom.setInStorageName(dto.getAtom().getName());

                        inStorageNameTv.setText(dto.getAtom().getName());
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

    /**
     * Two steps: the date picker fills datePre, then onDateSet opens the time picker, which writes
     * the full value.
     */
    private void dateClick() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthIndex, int day) {
                // the picker reports months starting at 0
                int month = monthIndex + 1;
                // Month and day are zero-padded to two digits: monthIndex 2 and day 7 give
                // "Y-03-07" for year Y.
                datePre = year + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
                timeClick();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();

    }

    /**
     * Builds the final value from datePre, so it depends on dateClick running first; called alone
     * with an empty datePre, the result starts with a space.
     */
    public void timeClick() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(getContext(), 3, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Uses the 24-hour clock with zero-padding and fixed seconds: hour 9 and minute 5
                // give "09:05:00" after the date.
                String billDate = datePre + " " + (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute) + ":00";
                billAtom.setBillDate(billDate);
                billDateTv.setText(billDate);

            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();
    }

    public void onCodeListChange(List<UniCodeVo> uniCodeVos) {
        // Both the field and the adapter switch to the list the caller passes in.
        this.uniCodeVos = uniCodeVos;
        uniCodeApdapter.setNewData(uniCodeVos);
    }

    public void clear() {
        // setBillInfo with a new BillAtom(20) blanks the labels; initBillInfo runs after it so the
        // out-storage and current date are filled in again and not wiped.
        setBillInfo(new BillAtom(20));
        initBillInfo();
    }

    public BillAtom getBillAtom() {
        // Live object: later edits in the form show up in what the caller holds.
        return billAtom;
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        // The base class handles the response first.
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                // The response body is cast to String and parsed as a ResultDto wrapping a
                // BillDto.
                ResultDto<BillDto> resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillDto>>() {
                }.getType());
                BillAtom atom = resultDto.getResultObject().getBill();
                // A reply with no bill leaves both the form and the typed code as they are.
                if (atom == null) {
                    return;
                }
                // Only bill type 20 (the value new BillAtom takes here) is accepted; any other
                // type shows a message and clears the code field.
                if (atom.getBillType() != 20) {
                    ToastUtils.showToast(getContext(), "只有出库单据才能进行录入！");
                    billCodeEt.setText("");
                    return;
                }
                // The bill state must also be 5; otherwise the same clearing happens.
                if (atom.getBillState() != 5) {
                    ToastUtils.showToast(getContext(), "只有已提交单据才能进行录入！");
                    billCodeEt.setText("");
                    return;
                }
                // Passes the same bill that was just checked, so setBillInfo replaces billAtom and
                // refreshes every label.
                setBillInfo(resultDto.getResultObject().getBill());
                break;
        }
    }
}
