/*
 * Maps this app's data-bound layouts to their binding classes and back. A layout resource id is
 * first turned into a local id from 1 to 29 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * checks the root view's tag string and builds the matching binding. getLayoutId goes the other
 * way, from a tag string to a resource id, and convertBrIdToString turns a small integer into a
 * property name. The constants, the switch and both layout tables cover the same 29 layouts, so
 * adding or renaming a layout means editing all of them together.
 */
package io.lorrivio.djpda;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.lorrivio.djpda.databinding.ActivityAddressEditBindingImpl;
import io.lorrivio.djpda.databinding.ActivityBillCodeScanBindingImpl;
import io.lorrivio.djpda.databinding.ActivityBoxCodeReprintBindingImpl;
import io.lorrivio.djpda.databinding.ActivityBoxPackBindingImpl;
import io.lorrivio.djpda.databinding.ActivityBoxUnpackBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockDetailBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockEditAllocateBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockEditBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockEditDistributionBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockEditPurchaseBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInStockEditRefundBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInventoryBindingImpl;
import io.lorrivio.djpda.databinding.ActivityInventoryDetailBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockDetailBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockEditAllocateBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockEditBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockEditDistributionBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockEditPurchaseBindingImpl;
import io.lorrivio.djpda.databinding.ActivityOutStockEditRefundBindingImpl;
import io.lorrivio.djpda.databinding.ActivityPackingBindingImpl;
import io.lorrivio.djpda.databinding.ActivityPackingDetailBindingImpl;
import io.lorrivio.djpda.databinding.ActivityPickingBindingImpl;
import io.lorrivio.djpda.databinding.ActivityReprintHandCodeBindingImpl;
import io.lorrivio.djpda.databinding.FragmentInventoryGoodsByCodeBindingImpl;
import io.lorrivio.djpda.databinding.FragmentInventoryGoodsBySummaryBindingImpl;
import io.lorrivio.djpda.databinding.FragmentPackingBoxGoodsByCodeBindingImpl;
import io.lorrivio.djpda.databinding.FragmentPackingBoxGoodsBySummaryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method answers one kind of lookup for the data binding runtime and keeps no state
 * between calls. Every table is filled once by a static initializer and only read afterward.
 */
public class DataBinderMapperImpl extends  DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that to tell an unknown layout (0) from a known one (greater than 0).
   */
  private static final int LAYOUT_ACTIVITYADDRESSEDIT = 1;
  private static final int LAYOUT_ACTIVITYBILLCODESCAN = 2;
  private static final int LAYOUT_ACTIVITYBOXCODEREPRINT = 3;
  private static final int LAYOUT_ACTIVITYBOXPACK = 4;
  private static final int LAYOUT_ACTIVITYBOXUNPACK = 5;
  private static final int LAYOUT_ACTIVITYINSTOCK = 6;
  private static final int LAYOUT_ACTIVITYINSTOCKDETAIL = 7;
  private static final int LAYOUT_ACTIVITYINSTOCKEDIT = 8;
  private static final int LAYOUT_ACTIVITYINSTOCKEDITALLOCATE = 9;
  private static final int LAYOUT_ACTIVITYINSTOCKEDITDISTRIBUTION = 10;
  private static final int LAYOUT_ACTIVITYINSTOCKEDITPURCHASE = 11;
  private static final int LAYOUT_ACTIVITYINSTOCKEDITREFUND = 12;
  private static final int LAYOUT_ACTIVITYINVENTORY = 13;
  private static final int LAYOUT_ACTIVITYINVENTORYDETAIL = 14;
  private static final int LAYOUT_ACTIVITYOUTSTOCK = 15;
  private static final int LAYOUT_ACTIVITYOUTSTOCKDETAIL = 16;
  private static final int LAYOUT_ACTIVITYOUTSTOCKEDIT = 17;
  private static final int LAYOUT_ACTIVITYOUTSTOCKEDITALLOCATE = 18;
  private static final int LAYOUT_ACTIVITYOUTSTOCKEDITDISTRIBUTION = 19;
  private static final int LAYOUT_ACTIVITYOUTSTOCKEDITPURCHASE = 20;
  private static final int LAYOUT_ACTIVITYOUTSTOCKEDITREFUND = 21;
  private static final int LAYOUT_ACTIVITYPACKING = 22;
  private static final int LAYOUT_ACTIVITYPACKINGDETAIL = 23;
  private static final int LAYOUT_ACTIVITYPICKING = 24;
  private static final int LAYOUT_ACTIVITYREPRINTHANDCODE = 25;
  private static final int LAYOUT_FRAGMENTINVENTORYGOODSBYCODE = 26;
  private static final int LAYOUT_FRAGMENTINVENTORYGOODSBYSUMMARY = 27;
  private static final int LAYOUT_FRAGMENTPACKINGBOXGOODSBYCODE = 28;
  private static final int LAYOUT_FRAGMENTPACKINGBOXGOODSBYSUMMARY = 29;
  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 29
   * equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);
  static {
    // Each put pairs one resource id with one local constant. A layout left out here is never
    // built by getDataBinder even if the switch has a case for it, because the lookup yields 0
    // first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_code_scan, LAYOUT_ACTIVITYBILLCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_code_reprint, LAYOUT_ACTIVITYBOXCODEREPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_pack, LAYOUT_ACTIVITYBOXPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_box_unpack, LAYOUT_ACTIVITYBOXUNPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock, LAYOUT_ACTIVITYINSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_detail, LAYOUT_ACTIVITYINSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_edit, LAYOUT_ACTIVITYINSTOCKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_edit_allocate, LAYOUT_ACTIVITYINSTOCKEDITALLOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_edit_distribution, LAYOUT_ACTIVITYINSTOCKEDITDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_edit_purchase, LAYOUT_ACTIVITYINSTOCKEDITPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_stock_edit_refund, LAYOUT_ACTIVITYINSTOCKEDITREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory, LAYOUT_ACTIVITYINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory_detail, LAYOUT_ACTIVITYINVENTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock, LAYOUT_ACTIVITYOUTSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_detail, LAYOUT_ACTIVITYOUTSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_edit, LAYOUT_ACTIVITYOUTSTOCKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_edit_allocate, LAYOUT_ACTIVITYOUTSTOCKEDITALLOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_edit_distribution, LAYOUT_ACTIVITYOUTSTOCKEDITDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_edit_purchase, LAYOUT_ACTIVITYOUTSTOCKEDITPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_stock_edit_refund, LAYOUT_ACTIVITYOUTSTOCKEDITREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_packing, LAYOUT_ACTIVITYPACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_packing_detail, LAYOUT_ACTIVITYPACKINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picking, LAYOUT_ACTIVITYPICKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reprint_hand_code, LAYOUT_ACTIVITYREPRINTHANDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_goods_by_code, LAYOUT_FRAGMENTINVENTORYGOODSBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_goods_by_summary, LAYOUT_FRAGMENTINVENTORYGOODSBYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_packing_box_goods_by_code, LAYOUT_FRAGMENTPACKINGBOXGOODSBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_packing_box_goods_by_summary, LAYOUT_FRAGMENTPACKINGBOXGOODSBYSUMMARY);
  }
  /**
   * Builds the binding for a single root view from the resource id the caller inflated and the tag
   * that layout's root view carries.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_picking yields 24 and goes on to the tag check. A layout id
    // this table does not hold yields 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with one message for every known
      // layout instead of reaching a per-case IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with a fixed string, then either construct
      // that layout's binding or throw. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSEDIT: {
          // The tag must match exactly, suffix included. A view tagged
          // "layout/activity_address_edit_0" gets an ActivityAddressEditBindingImpl, while
          // "layout/activity_address_edit_1" or another layout's tag reaches the throw below.
          // Calling equals on the literal works for a tag of any type.
          if ("layout/activity_address_edit_0".equals(tag)) {
            return new ActivityAddressEditBindingImpl(component, view);
          }
          // A known layout with a wrong tag is an error rather than "no binding". Because each of
          // the 29 local ids has its own case, callers never receive null for one of these
          // layouts.
          throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLCODESCAN: {
          if ("layout/activity_bill_code_scan_0".equals(tag)) {
            return new ActivityBillCodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_code_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXCODEREPRINT: {
          if ("layout/activity_box_code_reprint_0".equals(tag)) {
            return new ActivityBoxCodeReprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_code_reprint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXPACK: {
          if ("layout/activity_box_pack_0".equals(tag)) {
            return new ActivityBoxPackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOXUNPACK: {
          if ("layout/activity_box_unpack_0".equals(tag)) {
            return new ActivityBoxUnpackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_box_unpack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCK: {
          if ("layout/activity_in_stock_0".equals(tag)) {
            return new ActivityInStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKDETAIL: {
          if ("layout/activity_in_stock_detail_0".equals(tag)) {
            return new ActivityInStockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKEDIT: {
          if ("layout/activity_in_stock_edit_0".equals(tag)) {
            return new ActivityInStockEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKEDITALLOCATE: {
          if ("layout/activity_in_stock_edit_allocate_0".equals(tag)) {
            return new ActivityInStockEditAllocateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_edit_allocate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKEDITDISTRIBUTION: {
          if ("layout/activity_in_stock_edit_distribution_0".equals(tag)) {
            return new ActivityInStockEditDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_edit_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKEDITPURCHASE: {
          if ("layout/activity_in_stock_edit_purchase_0".equals(tag)) {
            return new ActivityInStockEditPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_edit_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTOCKEDITREFUND: {
          if ("layout/activity_in_stock_edit_refund_0".equals(tag)) {
            return new ActivityInStockEditRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_stock_edit_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVENTORY: {
          if ("layout/activity_inventory_0".equals(tag)) {
            return new ActivityInventoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inventory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVENTORYDETAIL: {
          if ("layout/activity_inventory_detail_0".equals(tag)) {
            return new ActivityInventoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inventory_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCK: {
          if ("layout/activity_out_stock_0".equals(tag)) {
            return new ActivityOutStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKDETAIL: {
          if ("layout/activity_out_stock_detail_0".equals(tag)) {
            return new ActivityOutStockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKEDIT: {
          if ("layout/activity_out_stock_edit_0".equals(tag)) {
            return new ActivityOutStockEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKEDITALLOCATE: {
          if ("layout/activity_out_stock_edit_allocate_0".equals(tag)) {
            return new ActivityOutStockEditAllocateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_edit_allocate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKEDITDISTRIBUTION: {
          if ("layout/activity_out_stock_edit_distribution_0".equals(tag)) {
            return new ActivityOutStockEditDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_edit_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKEDITPURCHASE: {
          if ("layout/activity_out_stock_edit_purchase_0".equals(tag)) {
            return new ActivityOutStockEditPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_edit_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTSTOCKEDITREFUND: {
          if ("layout/activity_out_stock_edit_refund_0".equals(tag)) {
            return new ActivityOutStockEditRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_stock_edit_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKING: {
          if ("layout/activity_packing_0".equals(tag)) {
            return new ActivityPackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_packing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKINGDETAIL: {
          if ("layout/activity_packing_detail_0".equals(tag)) {
            return new ActivityPackingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_packing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKING: {
          if ("layout/activity_picking_0".equals(tag)) {
            return new ActivityPickingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPRINTHANDCODE: {
          if ("layout/activity_reprint_hand_code_0".equals(tag)) {
            return new ActivityReprintHandCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reprint_hand_code is invalid. Received: " + tag);
        }
        // The four fragment layouts follow the same tag rule as the activity layouts above. Their
        // tags begin with "layout/fragment_" because the tag is built from the layout's own name.
        case  LAYOUT_FRAGMENTINVENTORYGOODSBYCODE: {
          if ("layout/fragment_inventory_goods_by_code_0".equals(tag)) {
            return new FragmentInventoryGoodsByCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inventory_goods_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVENTORYGOODSBYSUMMARY: {
          if ("layout/fragment_inventory_goods_by_summary_0".equals(tag)) {
            return new FragmentInventoryGoodsBySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inventory_goods_by_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKINGBOXGOODSBYCODE: {
          if ("layout/fragment_packing_box_goods_by_code_0".equals(tag)) {
            return new FragmentPackingBoxGoodsByCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_packing_box_goods_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKINGBOXGOODSBYSUMMARY: {
          if ("layout/fragment_packing_box_goods_by_summary_0".equals(tag)) {
            return new FragmentPackingBoxGoodsBySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_packing_box_goods_by_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, so null here means the layout id is not one of the 29
    // this mapper handles.
    return null;
  }

  /**
   * Array form of getDataBinder. It validates the first view's tag and never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. A known layout whose first view has no tag throws, and
    // the remaining views are not inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unknown layouts and for known layouts whose first view carries a
    // tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers can test one
    // value for "no layout".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_picking_0" yields R.layout.activity_picking. A string that is
    // not among the 29 keys gets null from the map, which becomes 0 here, because unboxing null
    // directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a small integer id into a property name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 7 return their stored names; for example, 3 gives "boxPackVM". Any other id,
    // negative ones included, returns null because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added. Each call builds new instances, with the
    // androidx base adapters mapper first and the other package's DataBinderMapperImpl second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalmetor.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in its own nested class means its static block runs on the first
   * convertBrIdToString call rather than when DataBinderMapperImpl is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the ids 0 through 7, matching the capacity of 8, and each value is the property
     * name for that id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 maps to "_all", and the other seven names follow in ASCII order, which puts the
      // capitalized name before the lowercase ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "HandCodeReprintVM");
      sKeys.put(2, "bcrVM");
      sKeys.put(3, "boxPackVM");
      sKeys.put(4, "boxUnPackVM");
      sKeys.put(5, "childBrandName");
      sKeys.put(6, "gbcVM");
      sKeys.put(7, "vm");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: each key is the exact string a case compares
   * against, and each value is the resource id whose local id selects that case. Like
   * InnerBrLookup, this table is filled on first use, which here is the first getLayoutId call
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 29 matches the number of tag strings put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every tag here ends in _0, the same suffix getDataBinder requires, so a tag with any other
      // suffix is unknown to getLayoutId as well.
      sKeys.put("layout/activity_address_edit_0", R.layout.activity_address_edit);
      sKeys.put("layout/activity_bill_code_scan_0", R.layout.activity_bill_code_scan);
      sKeys.put("layout/activity_box_code_reprint_0", R.layout.activity_box_code_reprint);
      sKeys.put("layout/activity_box_pack_0", R.layout.activity_box_pack);
      sKeys.put("layout/activity_box_unpack_0", R.layout.activity_box_unpack);
      sKeys.put("layout/activity_in_stock_0", R.layout.activity_in_stock);
      sKeys.put("layout/activity_in_stock_detail_0", R.layout.activity_in_stock_detail);
      sKeys.put("layout/activity_in_stock_edit_0", R.layout.activity_in_stock_edit);
      sKeys.put("layout/activity_in_stock_edit_allocate_0", R.layout.activity_in_stock_edit_allocate);
      sKeys.put("layout/activity_in_stock_edit_distribution_0", R.layout.activity_in_stock_edit_distribution);
      sKeys.put("layout/activity_in_stock_edit_purchase_0", R.layout.activity_in_stock_edit_purchase);
      sKeys.put("layout/activity_in_stock_edit_refund_0", R.layout.activity_in_stock_edit_refund);
      sKeys.put("layout/activity_inventory_0", R.layout.activity_inventory);
      sKeys.put("layout/activity_inventory_detail_0", R.layout.activity_inventory_detail);
      sKeys.put("layout/activity_out_stock_0", R.layout.activity_out_stock);
      sKeys.put("layout/activity_out_stock_detail_0", R.layout.activity_out_stock_detail);
      sKeys.put("layout/activity_out_stock_edit_0", R.layout.activity_out_stock_edit);
      sKeys.put("layout/activity_out_stock_edit_allocate_0", R.layout.activity_out_stock_edit_allocate);
      sKeys.put("layout/activity_out_stock_edit_distribution_0", R.layout.activity_out_stock_edit_distribution);
      sKeys.put("layout/activity_out_stock_edit_purchase_0", R.layout.activity_out_stock_edit_purchase);
      sKeys.put("layout/activity_out_stock_edit_refund_0", R.layout.activity_out_stock_edit_refund);
      sKeys.put("layout/activity_packing_0", R.layout.activity_packing);
      sKeys.put("layout/activity_packing_detail_0", R.layout.activity_packing_detail);
      sKeys.put("layout/activity_picking_0", R.layout.activity_picking);
      sKeys.put("layout/activity_reprint_hand_code_0", R.layout.activity_reprint_hand_code);
      sKeys.put("layout/fragment_inventory_goods_by_code_0", R.layout.fragment_inventory_goods_by_code);
      sKeys.put("layout/fragment_inventory_goods_by_summary_0", R.layout.fragment_inventory_goods_by_summary);
      sKeys.put("layout/fragment_packing_box_goods_by_code_0", R.layout.fragment_packing_box_goods_by_code);
      sKeys.put("layout/fragment_packing_box_goods_by_summary_0", R.layout.fragment_packing_box_goods_by_summary);
    }
  }
}
