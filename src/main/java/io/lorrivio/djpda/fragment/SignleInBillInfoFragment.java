/*
 * Edits the header of an inbound bill on a scanning screen: a bill code, a bill source, and
 * optionally a supplier, a sending channel, outbound and inbound storages, a date-time and a
 * remark, all shown above a list of scanned codes. Each pick made through the lazily built dialogs
 * is written straight into the shared billAtom and echoed into a TextView, so the object returned
 * by getBillAtom carries the selections. The chosen source decides which rows are visible and
 * which tab codes and channel control value the dialogs receive. Entering a bill code fetches that
 * bill through TaskApi, and onTaskFinished loads it into the form only if its type is 30 and its
 * state is 5.
 */
package io.lorrivio.djpda.fragment;

import android.annotation.SuppressLint;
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
import io.lorrivio.djpda.adapter.UniCode2Apdapter;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BillAtom;
import io.lorrivio.djpda.entity.BillDto;
import io.lorrivio.djpda.entity.BillSourceInfo;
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

public class SignleInBillInfoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Constants are grouped per bill source as showViewWithBillSource maps them: CG for 3020, PH
     * for 3000, DB for 3010 and TH for 3030. Each group gives the channel control value and the
     * tab codes handed to the dialogs; the CG group uses -1 for the rows it hides.
     */
    public final int CHANNELCTRL_IN_CG_CHANNEL = -1;//采购入库
    /**
     * Unlike the other codes, this one is not set through the source switch; it is passed only
     * when the supplier dialog is first built.
     */
    public final int BILLAUTHTABCODE_IN_CG_SUPPLIER = 50232;//采购入库->供应商
    public final int BILLAUTHTABCODE_IN_CG_INSTORAGE = 50231;//采购入库->入仓仓门
    public final int BILLAUTHTABCODE_IN_CG_OUTSTORAGE = -1;//采购入库
    public final int BILLAUTHTABCODE_IN_CG_OUTCHANNEL = -1;//采购入库

    public final int CHANNELCTRL_IN_PH_CHANNEL = 1;//配货入库
    public final int BILLAUTHTABCODE_IN_PH_INSTORAGE = 50211;//配货入库->入仓仓门
    public final int BILLAUTHTABCODE_IN_PH_OUTSTORAGE = 50212;//配货入库->出仓仓门
    /**
     * In each of these groups the out-channel code equals the out-storage code, so passing either
     * one to the channel dialog gives the same value.
     */
    public final int BILLAUTHTABCODE_IN_PH_OUTCHANNEL = 50212;// 配货入库

    public final int CHANNELCTRL_IN_DB_CHANNEL = 1;// 调拨入库
    public final int BILLAUTHTABCODE_IN_DB_INSTORAGE = 50221;//调拨入库->入仓仓门
    public final int BILLAUTHTABCODE_IN_DB_OUTSTORAGE = 50222; //调拨入库->出仓仓门
    public final int BILLAUTHTABCODE_IN_DB_OUTCHANNEL = 50222;// 调拨入库

    public final int CHANNELCTRL_IN_TH_CHANNEL = 6;// 退货入库
    public final int BILLAUTHTABCODE_IN_TH_INSTORAGE = 50241;//退货入库->入仓仓门
    public final int BILLAUTHTABCODE_IN_TH_OUTSTORAGE = 50242;//退货入库->出仓仓门
    public final int BILLAUTHTABCODE_IN_TH_OUTCHANNEL = 50242;//退货入库

    private RecyclerView codeRv;
    private UniCode2Apdapter uniCodeApdapter;// 扫码列表
    private LinearLayout supplierLayout; // 供应商布局
    private TextView supplierNameTv;// 供应商名称
    private LinearLayout outChannellayout; // 发货渠道布局
    private TextView outChannelNameTv;// 发货渠道名称
    private LinearLayout outStorageLayout; // 出仓布局
    private TextView outStorageValidTv;// 出仓有效性
    private TextView outStorageNameTv;// 出仓名称
    private LinearLayout inStorageLayout; // 入仓布局
    private TextView inStorageNameTv;// 入仓名称
    private TextView billDateTv;// 入库时间
    private TextView remarkTv;// 备注
    private EditText billCodeEt;// 入库单编号
    private TextView billSourceTv;//入库原因
    private StorageDialog outStorageDialog;
    private StorageDialog inStorageDialog;
    private ChannelDialog channelDialog;
    private BillSourceDialog billSourceDialog;
    private SupplierDialog supplierDialog;

    /**
     * These are the values currently fed to the dialogs. They keep these defaults until
     * showViewWithBillSource overwrites them for a known source.
     */
    private int channelCtrl = 1;//控制渠道选择框现实
    private int tabCodeInStorage = 50231;//入仓仓门
    private int tabCodeOutStorage = -1;//出仓仓门
    private int tabCodeOutChannel = -1;//渠道

    /**
     * onCodeListChange replaces this list as a whole and hands the new list to the adapter.
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();
    private List<BillSourceInfo> billSourceList = new ArrayList<>();
    /**
     * This is the bill being edited. The 30 matches the type that onTaskFinished requires, so a
     * blank form and a fetched bill have the same type.
     */
    private BillAtom billAtom = new BillAtom(30);
    /**
     * Holds the yyyy-MM-dd part chosen in the date picker until the time picker that follows
     * completes it.
     */
    private String datePre = "";

    /**
     * The arguments bundle is empty, so no state is passed in at creation.
     */
    public static SignleInBillInfoFragment newInstance() {
        SignleInBillInfoFragment fragment = new SignleInBillInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_info, container, false);
        // Order matters here: intView creates the TextViews that initBillInfo writes into.
        intView(view);
        initBillSouce();
        initBillInfo();
        return view;
    }


    private void intView(View view) {
        codeRv = view.findViewById(R.id.bill_info_code_list);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The header is inflated without a parent so the adapter can attach it as the first row of
        // the list; its fields then scroll together with the scanned codes.
        @SuppressLint("InflateParams") View headerView = layoutInflater.inflate(R.layout.header_signle_in_bill_info, null);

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

        // The four optional rows stay hidden until a chosen source or a fetched bill calls
        // showViewWithBillSource.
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
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // This fires on the send or done IME actions, or on an Enter key-down; the null
                // check covers IME actions that arrive without a key event. Returning true
                // consumes every editor action, including those that do not start a lookup.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                    String code = billCodeEt.getText().toString();
                    getBillInfo(code);
                }
                return true;
            }
        });

        codeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        uniCodeApdapter = new UniCode2Apdapter(getContext(), uniCodeVos);
        uniCodeApdapter.addHeaderView(headerView);
        codeRv.setAdapter(uniCodeApdapter);
    }

    private void initBillInfo() {

        // Defaults come from preferences, and a missing key yields an empty string. The seconds
        // are fixed at 00, which matches the format timeClick produces.
        String storageId = (String) SharedPreferencesUtil.get(getContext(), "storageId", "");
        String storageCode = (String) SharedPreferencesUtil.get(getContext(), "storageCode", "");
        String storageName = (String) SharedPreferencesUtil.get(getContext(), "storageName", "");
        String date = TimeUtils.dataFormat(new Date(), "yyyy-MM-dd HH:mm:00");

        billAtom.setInStorageId(storageId);
        billAtom.setInStorageCode(storageCode);
        billAtom.setInStorageName(storageName);
        billAtom.setBillDate(date);

        inStorageNameTv.setText(storageName);
        billDateTv.setText(date);
    }

    private void getBillInfo(String billCode) {

        // what = 0 routes the reply to the matching branch in onTaskFinished, with this fragment
        // acting as the callback.
        TaskApi.getBill(getContext(), billCode, this, 0);
    }

    private void initBillSouce() {

        // These ids are the same values switched on in showViewWithBillSource and setBillInfo. The
        // list order is the order the source dialog shows them.
        billSourceList.add(new BillSourceInfo(3020, "采购入库"));
        billSourceList.add(new BillSourceInfo(3000, "配货入库"));
        billSourceList.add(new BillSourceInfo(3010, "调拨入库"));
        billSourceList.add(new BillSourceInfo(3030, "退货入库"));
    }

    /**
     * 根据出入仓单据来源来显示 供应商、发货渠道、出仓、入仓，并初始化相关控件
     */
    private void showViewWithBillSource(Integer billSource) {

        // A null source hides all four rows. A non-null id outside the four cases leaves the
        // visibility and the tab codes as they were.
        if (billAtom.getBillSource() != null) {
            switch (billSource) {

                case 3020:
                    // For a purchase, the supplier row takes the place of the outbound channel and
                    // storage rows, and the supplier choice is stored in the out-storage fields.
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
                    // The validity label is shown for 3000 and 3010 and hidden for 3030. The 3020
                    // case does not touch it while its row is hidden.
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
            // Dialogs that already exist must be updated here because they keep the codes they
            // were built with. Dialogs not yet built read the current fields when they are
            // constructed.
            if (inStorageDialog != null)
                inStorageDialog.setBillAuthTabCode(tabCodeInStorage);

            if (outStorageDialog != null)
                outStorageDialog.setBillAuthTabCode(tabCodeOutStorage);

            // The channel dialog receives tabCodeOutStorage, which equals the out-channel code in
            // every group.
            if(channelDialog != null)
                channelDialog.setCodeAndChannelCtr(tabCodeOutStorage, channelCtrl);

        } else {
            supplierLayout.setVisibility(View.GONE);
            outChannellayout.setVisibility(View.GONE);
            outStorageLayout.setVisibility(View.GONE);
            inStorageLayout.setVisibility(View.GONE);
        }

    }


    private void setBillInfo(BillAtom billAtom) {

        // A null bill is ignored and leaves the form unchanged.
        if (billAtom == null) return;

        // The dialog listeners read the billAtom field at click time, so after this swap their
        // picks write into the fetched bill.
        this.billAtom = billAtom;
        // This scopes the outbound storage dialog to the fetched bill's channel, so later picks
        // list storages under that channel.
        if (outStorageDialog != null) {
            outStorageDialog.setChannel(billAtom.getOutChannelId(), billAtom.getOutChannelPath());
        }

        // This runs before the texts are set and uses the new bill's source to choose the rows.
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
                    billSourceTv.setText("");
                    break;
            }
        } else {
            billSourceTv.setText("");
        }

        billCodeEt.setText(billAtom.getBillCode());
        outStorageNameTv.setText(billAtom.getOutStorageName());
        inStorageNameTv.setText(billAtom.getInStorageName());
        outChannelNameTv.setText(billAtom.getOutChannelName());
        billDateTv.setText(billAtom.getBillDate());
        remarkTv.setText(billAtom.getBillRemark());
        // The supplier name is shown from the out-storage name, because a supplier pick is saved
        // into the out-storage fields.
        supplierNameTv.setText(billAtom.getOutStorageName());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bill_info_billDate:
                dateClick();
                break;
            case R.id.bill_info_supplierLayout:
                // Each dialog is built once on its first click and reused afterwards, so later
                // clicks only show it again.
                if (supplierDialog == null) {
                    supplierDialog = new SupplierDialog(getContext(), BILLAUTHTABCODE_IN_CG_SUPPLIER);
                    supplierDialog.setOnItemClickListener((data, index) -> {
                        // The supplier's id, code and name overwrite the out-storage fields of the
                        // bill.
                        billAtom.setOutStorageId(data.getSupplier().getSupplierId());
                        billAtom.setOutStorageCode(data.getSupplier().getSupplierCode());
                        billAtom.setOutStorageName(data.getSupplier().getSupplierName());
                        supplierNameTv.setText(data.getSupplier().getSupplierName());
                        supplierDialog.dismiss();
                    });
                }
                supplierDialog.show();

                break;
            case R.id.bill_info_outChannelLayout:
                if (channelDialog == null) {
                    // This dialog is built with the tabCodeOutChannel and channelCtrl current at
                    // that moment. Later source changes reach it through showViewWithBillSource.
                    channelDialog = new ChannelDialog(getContext(), tabCodeOutChannel, channelCtrl);
                    channelDialog.setOnItemClickListener((data, index) -> {
                        billAtom.setOutChannelCode(data.getAtom().getChannelCode());
                        billAtom.setOutChannelId(data.getAtom().getChannelId());
                        billAtom.setOutChannelName(data.getAtom().getChannelName());
                        billAtom.setOutChannelPath(data.getAtom().getOpChannelPath());

                        outChannelNameTv.setText(data.getAtom().getChannelName());

                        // This keeps the outbound storage dialog in step with the chosen channel.
                        // If that dialog is not built yet, it picks up the channel at construction
                        // instead.
                        if(outStorageDialog != null){
                            outStorageDialog.setChannel(billAtom.getOutChannelId(),billAtom.getOutChannelPath());
                        }

                        channelDialog.dismiss();
                    });
                }
                channelDialog.show();
                break;
            case R.id.bill_info_outStorageLayout:
                // A channel must be chosen first, because the outbound storage dialog is scoped by
                // the channel id and path.
                if (StringUtil.isNull(billAtom.getOutChannelId())) {
                    ToastUtils.showToast(getContext(), "请先选择发货渠道");
                    return;
                }

                if (outStorageDialog == null) {

                    outStorageDialog = new StorageDialog(getContext(), tabCodeOutStorage, billAtom.getOutChannelId(), billAtom.getOutChannelPath());
                    outStorageDialog.setOnItemClickListener((data, index) -> {
                        billAtom.setOutStorageId(data.getAtom().getStorageId());
                        billAtom.setOutStorageCode(data.getAtom().getStorageCode());
                        billAtom.setOutStorageName(data.getAtom().getName());
                        outStorageNameTv.setText(data.getAtom().getName());
                        outStorageDialog.dismiss();
                    });
                }
                outStorageDialog.show();
                break;
            case R.id.bill_info_inStorageLayout:
                // The inbound storage is scoped by the channel stored in preferences, not by the
                // bill's sending channel. These values are read on every click but only used when
                // the dialog is first built.
                String channelId = (String) SharedPreferencesUtil.get(getContext(), "channelId", "");
                String opChannelPath = (String) SharedPreferencesUtil.get(getContext(), "opChannelPath", "");

                if (inStorageDialog == null) {
                    inStorageDialog = new StorageDialog(getContext(), tabCodeInStorage, channelId, opChannelPath);
                    inStorageDialog.setOnItemClickListener((data, index) -> {

                        billAtom.setInStorageId(data.getAtom().getStorageId());
                        billAtom.setInStorageCode(data.getAtom().getStorageCode());
                        billAtom.setInStorageName(data.getAtom().getName());

                        inStorageNameTv.setText(data.getAtom().getName());
                        inStorageDialog.dismiss();
                    });
                }
                inStorageDialog.show();
                break;
            case R.id.bill_info_billSource:
                if (billSourceDialog == null) {
                    billSourceDialog = new BillSourceDialog(getContext());
                    billSourceDialog.setOnItemClickListener(new BillSourceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(BillSourceInfo billSourceInfo, int index) {
                            billAtom.setBillSource(billSourceInfo.getId());
                            billSourceTv.setText(billSourceInfo.getName());

                            // Supplier and outbound storage share this id, so it is cleared when
                            // the source changes to keep the old pick from carrying over. Only the
                            // id is reset; the code, the name and the shown text stay.
                            billAtom.setOutStorageId(null);
                            showViewWithBillSource(billAtom.getBillSource());
                            billSourceDialog.dismiss();
                        }
                    });
                }
                billSourceDialog.show();
                // The list is handed to the dialog after each show.
                billSourceDialog.setData(billSourceList);
                break;
            default:
                break;
        }
    }

    private void dateClick() {
        Calendar calendar = Calendar.getInstance();

        // The picker opens at today's date. Confirming it stores the date part and chains to the
        // time picker; the bill date changes only when the time picker is confirmed.
        new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // the picker's month is zero-based
                int month = m + 1;
                // For example, m = 2 and d = 7 give month 3 and the text "-03-07", with zero
                // padding below 10.
                datePre = y + "-" + (month > 9 ? month : "0" + month) + "-" + (d > 9 ? d : "0" + d);

                timeClick();
            }
        }, calendar.get(Calendar.YEAR), // 传入年份
                calendar.get(Calendar.MONTH), // 传入月份
                calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
        ).show();
    }

    public void timeClick() {
        Calendar calendar = Calendar.getInstance();

        new TimePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int h, int m) {
                // For example, h = 9 and m = 5 give "09:05:00", which is appended to datePre after
                // a space. The true argument selects a 24-hour picker.
                String time = datePre + " " + (h > 9 ? h : "0" + h) + ":" + (m > 9 ? m : "0" + m) + ":" + "00";

                billAtom.setBillDate(time);
                billDateTv.setText(time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), //传入小时
                calendar.get(Calendar.MINUTE), //传入分钟
                true).show();
    }

    public void onCodeListChange(List<UniCodeVo> uniCodeVos) {
        // Keeps the field and the adapter on the same list instance.
        this.uniCodeVos = uniCodeVos;
        uniCodeApdapter.setNewData(uniCodeVos);
    }

    public void clear() {
        // A fresh type-30 bill blanks every field and hides the optional rows. initBillInfo then
        // restores the default inbound storage and the current time, so it must run second.
        setBillInfo(new BillAtom(30));
        initBillInfo();
    }

    /**
     * Returns the edited instance itself, so callers see every later pick made on the form.
     */
    public BillAtom getBillAtom() {
        return billAtom;
    }


    @Override
    public void onTaskFinished(int what, Response response) {
        // The base class handles the response first.
        super.onTaskFinished(what, response);
        if (what == 0) {

            // The body is parsed as ResultDto<BillDto>, but the raw ResultDto type means the
            // result object needs a cast.
            ResultDto resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillDto>>() {
            }.getType());

            BillAtom billAtom = ((BillDto) resultDto.getResultObject()).getBill();

            // A reply without a bill is ignored, and the typed code stays in the field.
            if (billAtom == null) return;
            // Bills that are not inbound (type 30) or not in state 5 are rejected. The code field
            // is cleared for a new entry, and the form keeps its previous contents.
            if (billAtom.getBillType() != 30) {
                ToastUtils.showToast(getContext(), "只有入库单据才能进行录入！");
                billCodeEt.setText("");
                return;
            }
            if (billAtom.getBillState() != 5) {
                ToastUtils.showToast(getContext(), "只有已提交单据才能进行录入！");
                billCodeEt.setText("");
                return;
            }

            // Reads the same bill again and loads it into the form.
            setBillInfo(((BillDto) resultDto.getResultObject()).getBill());
        }
    }
}
