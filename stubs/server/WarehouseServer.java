// Stand-in for the app's warehouse server, for runs and tests: a small working replacement written from
// the app's own calls (client/TaskApi). It serves the paths TaskApi posts or gets, the logout path and the
// APK file its version info names, keeps its state in memory (Store, seeded from stubs/server/seed.json)
// and answers every call with a ResultDto {"resultCode","exceptionMessage","resultObject","extPara"}:
// "00000" on success, "loginfailure" without a valid appkey (header "appkey"), "kickout" for an appkey
// ended by a later login of the same staff, "00001" with a message for refused input.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import server.Store.Bill;
import server.Store.Box;
import server.Store.Hand;
import server.Store.Sku;
import server.Store.Spu;
import server.Store.Staff;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WarehouseServer {
    static final String OK = "00000", REFUSED = "00001";
    static final List<String> OPEN = Arrays.asList("ent/mobile/login", "ent/mobile/logout",
            "smsGateWay/smsOperation/staff_send_v_code_with_call_back", "sys/version/check_client");
    static final Map<String, String> SOURCES = new HashMap<>();
    static final String[] SHIPPING = {"无需物流", "快递", "快运", "物流", "自提"};

    static {
        String[] names = {"配货", "调拨", "采购", "退货", "零售"};
        for (int i = 0; i < names.length; i++) {
            SOURCES.put(String.valueOf(2000 + i * 10), names[i] + "出库");
            SOURCES.put(String.valueOf(3000 + i * 10), names[i] + "入库");
        }
    }

    public final Store store;
    final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private HttpServer http;
    private String host;
    private Map<String, Object> extPara;

    /** A refused call: its resultCode and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(REFUSED, message);
    }

    WarehouseServer(String seed) {
        store = Store.load(seed, gson);
        store.bills.forEach(this::fill);
        for (Bill b : store.bills) {
            if (b.type() == 50 && b.demand.isEmpty()) {  // the paper quantities of a stocktaking: its storage's stock
                b.demand.putAll(store.stock.getOrDefault(b.s("storageId"), Collections.emptyMap()));
            }
        }
    }

    public static WarehouseServer start(int port) {
        try {
            WarehouseServer s = new WarehouseServer("stubs/server/seed.json");
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.http.createContext("/", s::exchange);
            s.http.start();
            System.out.println("warehouse server on 127.0.0.1:" + s.getPort());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        System.out.println(ex.getRequestMethod() + " " + path);
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        String appkey = ex.getRequestHeaders().getFirst("appkey");
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        if (path.equals(store.version.get("apkUrl"))) {
            // The APK path answers with a short text body that names the display version, not the
            // package file a real download gives, so an update fetched from here cannot be
            // installed.
            out = ("stand-in apk " + store.version.get("versionNumDisplay")).getBytes(UTF_8);
            type = "application/vnd.android.package-archive";
        } else {
            synchronized (store) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h != null ? h : "127.0.0.1:" + getPort();
                extPara = null;
                Map<String, Object> result = mapOf("resultCode", OK, "exceptionMessage", null, "resultObject", null, "extPara", null);
                try {
                    result.put("resultObject", call(path, p, appkey));
                } catch (Fail f) {
                    status = f.code.equals("00404") ? 404 : 200;
                    result.put("resultCode", f.code);
                    result.put("exceptionMessage", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result.put("resultCode", "00017");
                    result.put("exceptionMessage", "服务异常: " + e);
                }
                result.put("extPara", extPara);
                out = gson.toJson(result).getBytes(UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
    }

    Object call(String path, Map<String, String> p, String appkey) {
        Staff me = null;
        if (!OPEN.contains(path)) {
            String staffId = appkey == null ? null : store.sessions.get(appkey);
            me = store.staff.stream().filter(s -> s.staffId.equals(staffId)).findFirst().orElse(null);
            if (me == null && store.kicked.contains(appkey)) {
                throw new Fail("kickout", "该账号已在其他设备登录");
            } else if (me == null) {
                throw new Fail("loginfailure", "登录已失效，请重新登录");
            }
        }
        switch (path) {
            case "ent/mobile/login": return login(p);
            case "ent/mobile/logout": return store.sessions.remove(appkey) != null;
            case "smsGateWay/smsOperation/staff_send_v_code_with_call_back": return sendCode(p);
            case "sys/version/check_client": return version(p);
            case "corp/staffmobile/get_detail": return staffDetail(p, me);
            case "ent/mobile/get_menus": return menus(me);
            case "ent/mobile/get_functions": return functions(p, me);
            // hands and boxes
            case "goodsx/config/get_code_config": return store.codeConfig;
            case "goods/handsrule/get_skc_rules": return skcRules(req(p, "code"));
            case "goodsx/scancode/scan": return uniqueScan(req(p, "code"));
            case "goods/handscode/pack": return handPack(json(req(p, "pack")));
            case "goods/handscode/get_pack":
            case "goods/handscode/get_hand_code": return handView(findHand(req(p, "code")));
            case "goods/handscode/unpack": return handUnpack(json(req(p, "pack")), "true".equals(p.get("upwardCascade")));
            case "goodsx/handcode/get_skc_hands": return skcHands(req(p, "code"));
            case "wms/setting/get_handscode_print_template": return store.printTemplate;
            case "wms/setting/set_handscode_print_template": return setTemplate(req(p, "value"));
            case "goods/typecode/add_print_num": return addPrintNum(req(p, "code"), req(p, "type"));
            case "goods/boxcode/scan_code": return boxScan(req(p, "goodsCode"), num(p.get("goodsType"), 0), p.get("boxCode"));
            case "goods/boxcode/pack": return boxPack(json(req(p, "pack")));
            case "goods/boxcode/get_pack":
            case "goods/boxcode/get_box_code": return boxView(findBox(req(p, "code"), "true".equals(p.get("isUnicode"))));
            case "goods/boxcode/unpack": return boxUnpack(json(req(p, "pack")), "true".equals(p.get("upwardCascade")));
            case "goodsx/unicode/pack":
            case "goodsx/unicode/unpack": return uniPack(json(req(p, "pack")), req(p, "items"), path.endsWith("/pack"));
            case "goodsx/unicode/get_unicode_dto_by_code": return uniCodeDto(req(p, "uniCode"));
            case "goodsx/unicode/get_unicode_dto_list":
                return store.uniqueCodesIn(req(p, "boxCode")).stream().map(this::uniCodeDto).collect(Collectors.toList());
            // in and out bills
            case "wms/bill/get_bill_page": return page(billPage(p), p);
            case "wms/bill/get_bill_by_id": return mapOf("bill", view(bill(p, "20 30")), "uniCodeCtrl", 0);
            case "wms/bill/get_bill":
                return mapOf("bill", view(store.bills.stream().filter(Bill::inOut)
                        .filter(b -> req(p, "billCode").equals(b.s("billCode"))).findFirst().orElseThrow(() -> fail("单据不存在"))));
            case "wms/bill_item/get_bill_item_list": return billItems(bill(p, "20 30"));
            case "wms/bill/batch_submit": return submit(p);
            case "wms/bill/cancel":
                bill(p, "20 30", 1).state(9);
                return true;
            case "wms/bill/create_packing_bill": return createPacking(bill(p, "20", 1));
            case "wms/bill/create_picking_bill": return createPicking(bill(p, "20", 1));
            case "wms/code/scan": return billScan(p);
            case "wms/bill/save": return view(save(p));
            case "wms/unicode/record_to_submitted_bill": return record(json(req(p, "billAtom")), req(p, "detailAtoms"));
            case "wms/bill/modify_express": return modifyExpress(p);
            case "drp/allocatebill/enable_continue_out": return continueOut(p);
            case "drp/billengine/create_next_bill": return view(nextBill(p));
            // bill helpers
            case "wms/billcustomfields/get_dto_list":
                return store.customFields.stream().filter(f -> String.valueOf(((Map<?, ?>) f.get("atom")).get("billBiz"))
                        .equals(p.getOrDefault("billBiz", ""))).collect(Collectors.toList());
            case "wms/bill/get_required_fields":
                return store.requiredFields.getOrDefault(p.get("billSource"), Collections.emptyList());
            case "wms/bill/get_address": return address(p, me);
            case "wms/setting/get_sale_tax_rate": return store.saleTaxRate;
            case "wms/setting/get_purchase_tax_rate": return store.purchaseTaxRate;
            case "goodsx/tacticstype/get_tactics_type_list": return store.tacticsTypes;
            case "goodsx/tacticsdelivery/get_dto_page":
                return page(store.priceTactics.stream().filter(t -> match((Map<String, Object>) t.get("atom"), p,
                        "tacticsTypeId=tacticsTypeId")).collect(Collectors.toList()), p);
            case "corp/components/get_storage_page": return page(storages(p), p);
            case "corp/components/get_channel_dto_page":
                return page(store.channels.stream().filter(c -> match(c, p, "channelName~keyword", "status@statuses"))
                        .map(c -> mapOf("atom", c)).collect(Collectors.toList()), p);
            case "corp/components/get_supplier_page":
                return page(store.suppliers.stream().filter(s -> match(s, p, "supplierName~keyword",
                        "supplierName~supplierNameLike", "status@supplierStatuses")).map(s -> mapOf("supplier", s,
                        "provinceCodeDesc", s.get("province"), "cityCodeDesc", s.get("city"), "regionCodeDesc", s.get("region")))
                        .collect(Collectors.toList()), p);
            case "system/entexpress/get_page":
                return page(store.expresses.stream().filter(e -> match(e, p, "expressName~expressName")).collect(Collectors.toList()), p);
            // packing bills
            case "wms/packing_bill/get_page_list":
                return page(list(25, p, "billState@billStates", "billCode~billCodeLike", "billRemark~billRemarkLike",
                        "origStorageId@storageIds"), p);
            case "wms/packing_bill/get": return view(bill(p, "25"));
            case "wms/packing_bill/complete": return completePacking(bill(p, "25", 1));
            case "wms/packing_bill/invalid": return invalidPacking(bill(p, "25", 1));
            case "wms/packing_box/add": return addBoxes(p);
            case "wms/packing_box/delete": return deleteBoxes(bill(p, "25", 1), req(p, "boxIdArr"));
            case "wms/packing_bill_item/get_box_list": return boxList(bill(p, "25"));
            case "wms/packing_bill_item/get_list":
                return items(bill(p, "25"), "true".equals(p.get("isSum")) ? null : p.get("boxId"));
            // stocktaking
            case "wms/stocktaking/get_list":
                return page(list(50, p, "billStatus@billStates", "billStatus@billStatusArr", "billCode~billCodeLike",
                        "storageId@storageIds", "comments~commentsLike", "brandId=brandId"), p);
            case "wms/stocktaking/get_header": return view(bill(p, "50"));
            case "wms/stocktaking/complete": return completeTaking(bill(p, "50", 1));
            case "wms/stocktaking/cancel":
                bill(p, "50", 1).state(9);
                return true;
            case "wms/stocktaking/get_sum_count_list": return takingCodes(bill(p, "50"));
            case "wms/stocktaking/get_item_list": return items(bill(p, "50"), p.get("takingCode"));
            case "wms/stocktaking/get_item_sum_list": return items(bill(p, "25 50"), null);
            case "wms/stocktaking/save_taking_code": return addGroup(bill(p, "50", 1), req(p, "takingCode"), "盘点号");
            case "wms/stocktaking/remove_taking_code": return group(bill(p, "50", 1), req(p, "takingCode"), true) != null;
            case "wms/stocktaking/remove":
                return group(bill(p, "25 50", 1), req(p, "takingCode"), false).remove(req(p, "skuId")) != null;
            case "wms/stocktaking/update_bill_num":
                return updateNums(bill(p, "25 50", 1), req(p, "takingCode"), req(p, "itemList"));
            case "wms/stock/get_sku_stock_list": return page(stockRows(p), p);
            default:
                throw new Fail("00404", "unknown path " + path);
        }
    }

    // ---- session, account, permissions

    Object login(Map<String, String> p) {
        if (!String.valueOf(store.company.get("entId")).equals(p.get("entId"))) {
            throw fail("公司代码不存在");
        }
        String user = decode(req(p, "username"));
        Staff st = store.staff.stream().filter(s -> user.equals(s.account) || user.equals(s.mobilePhone))
                .findFirst().orElseThrow(() -> fail("账号或密码错误"));
        if ("2".equals(p.get("loginType"))) {
            if (!decode(req(p, "verifyCode")).equals(store.smsCodes.get(st.mobilePhone))) {
                throw fail("验证码错误");
            }
            store.smsCodes.remove(st.mobilePhone);
        } else if (!decode(req(p, "password")).equals(st.password)) {
            throw fail("账号或密码错误");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        store.sessions.entrySet().removeIf(e -> e.getValue().equals(st.staffId) && store.kicked.add(e.getKey()));
        store.sessions.put(key, st.staffId);
        Map<String, Object> storage = store.find(store.storages, "storageId", st.storageId);
        Map<String, Object> channel = store.find(store.channels, "channelId", storage.get("channelId"));
        Store.Role role = role(st);
        Object entId = store.company.get("entId");
        return mapOf("key", key, "headerPicUrl", st.headerPicUrl,
                "atom", mapOf("entAccountId", st.entAccountId, "entId", entId, "staffId", st.staffId, "displayName", st.displayName,
                        "headerPicUrl", st.headerPicUrl, "mobilePhone", st.mobilePhone),
                "otherInfos", mapOf("storageId", st.storageId, "storageName", storage.get("name"), "storageCode", storage.get("storageCode"),
                        "storageType", storage.get("type"), "roleId", st.roleId, "channelId", channel.get("channelId"),
                        "channelName", channel.get("channelName"), "channelPath", channel.get("opChannelPath")),
                "auths", Collections.singletonList(mapOf("roleId", role.roleId, "roleName", role.roleName, "entId", entId,
                        "entAccountId", st.entAccountId)));
    }

    Object sendCode(Map<String, String> p) {
        if (!String.valueOf(store.company.get("entId")).equals(p.get("brandId"))) {
            throw fail("公司代码不存在");
        }
        String mobile = "1".equals(p.get("isEncode")) ? decode(req(p, "mobilePhone")) : req(p, "mobilePhone");
        if (store.staff.stream().noneMatch(s -> mobile.equals(s.mobilePhone))) {
            throw fail("手机号未注册");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        store.smsCodes.put(mobile, code);
        // No SMS is sent here. A real gateway delivers the code to the phone, but here it is only
        // printed to the console and kept in smsCodes, where login with loginType 2 compares it
        // and then removes it.
        System.out.println("SMS code for " + mobile + ": " + code);
        return true;
    }

    Object version(Map<String, String> p) {
        Map<String, Object> v = store.version;
        boolean isNew = num(String.valueOf(v.get("versionNum")), 0) > num(p.get("versionNum"), 0);
        return mapOf("clientVersionAtom", mapOf("isNew", isNew ? 1 : 0, "strategy", v.get("strategy"), "versionNum", String.valueOf(v.get("versionNum")),
                "versionNumDisplay", v.get("versionNumDisplay"), "instruction", v.get("instruction"), "url", "http://" + host + "/" + v.get("apkUrl")),
                "fileSizeName", v.get("fileSizeName"), "versionName", v.get("versionNumDisplay"), "strategyName", v.get("strategyName"));
    }

    Object staffDetail(Map<String, String> p, Staff me) {
        Staff st = store.staff.stream().filter(s -> s.staffId.equals(p.get("staffId"))).findFirst().orElse(me);
        return mapOf("staffAtom", mapOf("staffId", st.staffId, "realName", st.displayName, "mobilePhone", st.mobilePhone),
                "portraitUrl", st.headerPicUrl, "storgeName", store.find(store.storages, "storageId", st.storageId).get("name"));
    }

    Store.Role role(Staff st) {
        return store.roles.stream().filter(r -> r.roleId.equals(st.roleId)).findFirst().orElseThrow(() -> fail("角色不存在"));
    }

    Object menus(Staff me) {
        Store.Role role = role(me);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> module : store.menus) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> child : (List<Map<String, Object>>) module.get("children")) {
                if (role.menus.contains(String.valueOf(child.get("menuId")))) {
                    Map<String, Object> c = new LinkedHashMap<>(child);
                    c.put("parentId", module.get("menuId"));
                    c.put("enabled", true);
                    children.add(c);
                }
            }
            Map<String, Object> mod = new LinkedHashMap<>(module);
            mod.put("enabled", !children.isEmpty());
            mod.put("sysCode", "djpda");
            mod.put("children", children);
            out.add(mod);
        }
        return out;
    }

    Object functions(Map<String, String> p, Staff me) {
        Store.Role role = role(me);
        String menuId = p.getOrDefault("menuId", "");
        return store.functions.stream().filter(f -> menuId.isEmpty() || menuId.equals(f.get("menuId"))).map(f -> {
            Map<String, Object> out = new LinkedHashMap<>(f);
            out.put("permission", role.functions.contains(String.valueOf(f.get("functionId"))));
            out.put("enabled", 1);
            out.put("sysCode", "djpda");
            return out;
        }).collect(Collectors.toList());
    }

    // ---- goods, hands and boxes

    Map<String, Object> skuInfo(Sku sku) {
        Spu spu = sku.spu;
        Map<String, String> color = attr(spu.colors, "colorId", sku.colorId), size = attr(spu.sizes, "sizeId", sku.sizeId);
        Map<String, Object> out = mapOf("spuId", spu.spuId, "spuCode", spu.spuCode, "spuName", spu.spuName, "goodsName", spu.spuName,
                "skuId", sku.skuId, "skuCode", sku.skuCode, "barCode", sku.barCode, "picUrl", spu.picUrl, "mainPicUrl", spu.picUrl,
                "childBrandId", spu.childBrandId, "childBrandCode", spu.childBrandCode, "childBrandName", spu.childBrandName,
                "colorSortOrder", spu.colors.indexOf(color) + 1, "sizeSortOrder", spu.sizes.indexOf(size) + 1);
        out.putAll(color);
        out.putAll(size);
        return out;
    }

    static Map<String, String> attr(List<Map<String, String>> list, String key, String id) {
        return list.stream().filter(a -> a.get(key).equals(id)).findFirst().orElse(new HashMap<>());
    }

    Sku uniqueSku(String code) {
        String skuId = store.uniqueCodes.get(code);
        if (skuId == null) {
            throw fail("唯一码不存在: " + code);
        }
        return store.sku(skuId);
    }

    Object skcRules(String code) {
        Sku sku = store.uniqueCodes.containsKey(code) ? uniqueSku(code) : store.skuByCode(code);
        if (sku == null) {
            throw fail("商品不存在: " + code);
        }
        Spu spu = sku.spu;
        Map<String, Object> out = skuInfo(sku);
        Map<String, Object> sizeNames = new LinkedHashMap<>(), skuMap = new LinkedHashMap<>();
        for (Map<String, String> size : spu.sizes) {
            sizeNames.put(size.get("sizeId"), size.get("sizeName"));
        }
        for (Sku s : spu.skus) {
            if (s.colorId.equals(sku.colorId)) {
                skuMap.put(s.sizeId, mapOf("sizeId", s.sizeId, "skuId", s.skuId, "ruleId", null, "ruleNum", null));
            }
        }
        List<Object> rules = new ArrayList<>();
        for (Store.HandRule r : store.handRules) {
            if (r.spuId.equals(spu.spuId) && r.colorId.equals(sku.colorId)) {
                Map<String, Object> ruleSkus = new LinkedHashMap<>();
                r.ratio.forEach((sizeId, n) -> ruleSkus.put(sizeId, mapOf("sizeId", sizeId, "ruleId", r.ruleId, "ruleNum", n,
                        "skuId", skuMap.containsKey(sizeId) ? ((Map<?, ?>) skuMap.get(sizeId)).get("skuId") : null)));
                rules.add(mapOf("entId", store.company.get("entId"), "spuId", r.spuId, "colorId", r.colorId, "ruleId", r.ruleId,
                        "ruleCode", r.ruleCode, "ruleType", r.ruleType, "skuMap", ruleSkus));
            }
        }
        out.putAll(mapOf("entId", store.company.get("entId"), "sizeNameMap", sizeNames, "skuMap", skuMap, "handRules", rules));
        return out;
    }

    Object uniqueScan(String code) {
        Sku sku = uniqueSku(code);
        if (store.holder(code) != null) {
            throw fail("唯一码" + code + "已在" + store.holder(code) + "中");
        }
        Map<String, Object> row = skuInfo(sku);
        row.put("num", 1);
        return mapOf("scanCode", code, "scanSkus", Collections.singletonList(row));
    }

    Object handPack(Map<String, Object> pack) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) pack.get("items");
        if (items == null || items.isEmpty()) {
            throw fail("无打包记录");
        }
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> item : items) {
            String code = String.valueOf(item.get("scanCode"));
            Sku sku = uniqueSku(code), first = uniqueSku(codes.isEmpty() ? code : codes.get(0));
            if (codes.contains(code) || store.holder(code) != null) {
                throw fail("唯一码" + code + "已打包");
            }
            if (!sku.spu.spuId.equals(first.spu.spuId) || !sku.colorId.equals(first.colorId)) {
                throw fail("唯一码" + code + "与其他商品款色不一致");
            }
            codes.add(code);
        }
        Hand h = new Hand();
        h.handCode = code(String.valueOf(pack.getOrDefault("handCode", "")), "autoGenerateHandCode", "H", "手码");
        h.handId = store.next("HID");
        h.handName = Objects.toString(pack.get("handName"), null);
        h.ruleCode = Objects.toString(pack.get("ruleCode"), null);
        h.ruleType = Objects.toString(pack.get("ruleType"), null);
        h.codes = codes;
        store.hands.add(h);
        return handView(h);
    }

    /** The given hand or box code, checked as free, or a new one when empty and the config generates them. */
    String code(String code, String configKey, String prefix, String what) {
        if (code.isEmpty() || code.equals("null")) {
            if (!Boolean.TRUE.equals(store.codeConfig.get(configKey))) {
                throw fail("请输入" + what);
            }
            do {
                code = store.next(prefix);
            } while (store.hand(code) != null || store.box(code) != null);
        } else if (store.hand(code) != null || store.box(code) != null || store.uniqueCodes.containsKey(code)) {
            throw fail(what + "已存在: " + code);
        }
        return code;
    }

    Hand findHand(String code) {
        Hand h = store.hand(code);
        if (h == null && store.uniqueCodes.containsKey(code)) {
            h = store.hand(String.valueOf(store.holder(code)));
        }
        if (h == null) {
            throw fail("手码不存在: " + code);
        }
        return h;
    }

    Map<String, Object> handView(Hand h) {
        Sku first = uniqueSku(h.codes.get(0));
        Map<String, Object> out = skuInfo(first);
        Map<String, Object> sizeNames = new LinkedHashMap<>(), skuMap = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        for (Map<String, String> size : first.spu.sizes) {
            sizeNames.put(size.get("sizeId"), size.get("sizeName"));
        }
        for (String code : h.codes) {
            Sku sku = uniqueSku(code);
            Map<String, Object> entry = (Map<String, Object>) skuMap.computeIfAbsent(sku.sizeId, k -> mapOf("skuId", sku.skuId,
                    "sizeId", sku.sizeId, "ruleId", null, "ruleNum", 0));
            entry.put("ruleNum", (Integer) entry.get("ruleNum") + 1);
            items.add(mapOf("skuId", sku.skuId, "scanCode", code, "sizeName", sizeNames.get(sku.sizeId), "handId", h.handId));
        }
        String scale = first.spu.sizes.stream().filter(s -> skuMap.containsKey(s.get("sizeId")))
                .map(s -> String.valueOf(((Map<?, ?>) skuMap.get(s.get("sizeId"))).get("ruleNum"))).collect(Collectors.joining(":"));
        out.putAll(mapOf("entId", store.company.get("entId"), "handId", h.handId, "handCode", h.handCode, "handName", h.handName,
                "handType", 0, "ruleCode", h.ruleCode, "ruleType", h.ruleType, "ruleScale", scale, "goodsNum", h.codes.size(),
                "skuMap", skuMap, "sizeNameMap", sizeNames, "items", items, "boxCode", store.holder(h.handCode)));
        return out;
    }

    Object handUnpack(Map<String, Object> pack, boolean upward) {
        Hand h = findHand(String.valueOf(pack.get("handCode")));
        List<String> removed = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) pack.getOrDefault("items", Collections.emptyList())) {
            removed.add(String.valueOf(item.get("scanCode")));
        }
        if (!h.codes.containsAll(removed)) {
            throw fail("有唯一码不在手码" + h.handCode + "中");
        }
        h.codes.removeAll(removed);
        String box = store.holder(h.handCode);
        if (box != null && (upward || h.codes.isEmpty())) {
            store.box(box).codes.remove(h.handCode);
        }
        if (h.codes.isEmpty()) {
            store.hands.remove(h);
            return mapOf("handCode", h.handCode, "goodsNum", 0, "items", Collections.emptyList());
        }
        return handView(h);
    }

    Object skcHands(String code) {
        Sku sku = uniqueSku(code);
        return store.hands.stream().filter(h -> {
            Sku s = uniqueSku(h.codes.get(0));
            return s.spu == sku.spu && s.colorId.equals(sku.colorId);
        }).map(this::handView).collect(Collectors.toList());
    }

    Object setTemplate(String value) {
        int v = num(value, 0);
        if (v != 1 && v != 2) {
            throw fail("模板不存在: " + value);
        }
        store.printTemplate = v;
        return true;
    }

    Object addPrintNum(String code, String type) {
        if ("1".equals(type) ? store.hand(code) == null : store.box(code) == null) {
            throw fail(("1".equals(type) ? "手码" : "箱码") + "不存在: " + code);
        }
        return store.printCounts.merge(code, 1, Integer::sum);
    }

    /** A hand, box or unique code as a box row (BoxGoodsInfo); goodsType 1 hand, 2 sub-box, 3 unique code. */
    Map<String, Object> boxRow(String code) {
        int type = store.hand(code) != null ? 1 : store.box(code) != null ? 2 : 3;
        List<String> codes = store.uniqueCodesIn(code);
        Map<String, Object> out = codes.isEmpty() ? new LinkedHashMap<>() : skuInfo(uniqueSku(codes.get(0)));
        out.putAll(mapOf("boxId", null, "goodsCode", code, "goodsType", type, "goodsNum", codes.size(), "deleted", false,
                "ruleCode", type == 1 ? store.hand(code).ruleCode : null,
                "handName", type == 1 ? store.hand(code).handName : type == 2 ? store.box(code).boxName : null));
        return out;
    }

    /** Checks that the code exists, is of the asked type (0 any) and is in no box nor hand. */
    String packable(String code, int type, String box) {
        int actual = store.hand(code) != null ? 1 : store.box(code) != null ? 2 : store.uniqueCodes.containsKey(code) ? 3 : 0;
        if (actual == 0 || (type != 0 && type != actual)) {
            throw fail("未查询到商品信息: " + code);
        }
        String holder = store.holder(code);
        if (holder != null || code.equals(box)) {
            throw fail(code + (code.equals(box) || holder.equals(box) ? "已在本箱中" : "已在" + holder + "中"));
        }
        return code;
    }

    Object boxScan(String code, int type, String box) {
        return boxRow(packable(code, type, box));
    }

    Object boxPack(Map<String, Object> pack) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) pack.get("items");
        if (items == null || items.isEmpty()) {
            throw fail("箱内没有商品");
        }
        Box b = new Box();
        for (Map<String, Object> item : items) {
            String code = packable(String.valueOf(item.get("goodsCode")), 0, null);
            if (b.codes.contains(code)) {
                throw fail(code + "重复");
            }
            b.codes.add(code);
        }
        b.boxCode = code(String.valueOf(pack.getOrDefault("boxCode", "")), "autoGenerateBoxCode", "B", "箱码");
        b.boxId = store.next("BID");
        b.boxName = Objects.toString(pack.get("boxName"), null);
        store.boxes.add(b);
        return boxView(b);
    }

    Box findBox(String code, boolean inner) {
        Box b = store.box(code);
        for (String c = code; b == null && inner && (c = store.holder(c)) != null; ) {
            b = store.box(c);
        }
        if (b == null) {
            throw fail("箱码不存在: " + code);
        }
        return b;
    }

    Map<String, Object> boxView(Box b) {
        List<Object> items = new ArrayList<>();
        int[] n = new int[4];
        for (String code : b.codes) {
            Map<String, Object> row = boxRow(code);
            row.put("boxId", b.boxId);
            items.add(row);
            n[(Integer) row.get("goodsType")]++;
        }
        List<String> codes = store.uniqueCodesIn(b.boxCode);
        return mapOf("boxId", b.boxId, "boxCode", b.boxCode, "boxName", b.boxName, "boxType", b.boxType, "singleNum", n[3],
                "handsNum", n[1], "subBoxNum", n[2], "goodsNum", codes.size(),
                "childBrandName", codes.isEmpty() ? null : uniqueSku(codes.get(0)).spu.childBrandName, "items", items);
    }

    Object boxUnpack(Map<String, Object> pack, boolean upward) {
        Box b = findBox(String.valueOf(pack.get("boxCode")), false);
        List<String> removed = new ArrayList<>(), added = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) pack.getOrDefault("items", Collections.emptyList())) {
            String code = String.valueOf(item.get("goodsCode"));
            if (!Boolean.TRUE.equals(item.get("deleted"))) {
                added.add(packable(code, 0, b.boxCode));
            } else if (!b.codes.contains(code)) {
                throw fail(code + "不在箱" + b.boxCode + "中");
            } else {
                removed.add(code);
            }
        }
        b.codes.removeAll(removed);
        b.codes.addAll(added);
        String outer = store.holder(b.boxCode);
        if (outer != null && (upward || b.codes.isEmpty())) {
            store.box(outer).codes.remove(b.boxCode);
        }
        Map<String, Object> out = boxView(b);
        if (b.codes.isEmpty()) {
            store.boxes.remove(b);
        }
        return out;
    }

    /** The deprecated unique-code pack and unpack: pack = {boxCode, boxName}, items = unique codes (or {uniCode}). */
    Object uniPack(Map<String, Object> pack, String itemsJson, boolean packing) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : gson.fromJson(itemsJson, List.class)) {
            items.add(mapOf("goodsCode", o instanceof Map ? ((Map<?, ?>) o).get("uniCode") : o, "deleted", !packing));
        }
        pack.put("items", items);
        return packing ? boxPack(pack) : boxUnpack(pack, false);
    }

    Object uniCodeDto(String code) {
        Sku sku = uniqueSku(code);
        Map<String, Object> info = skuInfo(sku);
        return mapOf("atom", mapOf("uniCodeId", code, "uniCode", code, "entId", store.company.get("entId"), "spuId", sku.spu.spuId,
                "skuId", sku.skuId, "boxCode", store.holder(code)),
                "skuBaseDto", mapOf("brandId", store.company.get("entId"), "brandSpuId", sku.spu.spuId, "brandSkuId", sku.skuId,
                        "title", sku.spu.spuName, "spuMerchantCode", sku.spu.spuCode, "merchantCode", sku.skuCode,
                        "standardCode", sku.barCode, "colorId", sku.colorId, "colorName", info.get("colorName"), "sizeId", sku.sizeId,
                        "sizeName", info.get("sizeName"), "sizeCode", info.get("sizeCode"), "mainPicUrl", sku.spu.picUrl,
                        "childBrandId", sku.spu.childBrandId, "childBrandName", sku.spu.childBrandName,
                        "suggestPrice", mapOf("amount", sku.spu.suggestPrice), "costPrice", mapOf("amount", sku.spu.costPrice)));
    }

    // ---- bills

    /** The bill named by the parameter billId, of one of the types listed ("20 30"), and (when given) in the state asked. */
    Bill bill(Map<String, String> p, String types, int... state) {
        Bill b = store.bill(req(p, "billId"));
        if (b == null || !(" " + types + " ").contains(" " + b.type() + " ")) {
            throw fail("单据不存在: " + p.get("billId"));
        }
        if (state.length > 0 && b.state() != state[0]) {
            throw fail("单据" + b.s("billCode") + "状态不允许此操作");
        }
        return b;
    }

    /** Completes a bill's header: names from its storage, channel and supplier ids, descriptions, defaults. */
    void fill(Bill b) {
        Map<String, Object> h = b.head;
        for (String side : new String[]{"out", "in", "orig", "target", ""}) {
            Map<String, Object> st = store.find(store.storages, "storageId", h.get(key(side, "StorageId")));
            Map<String, Object> sp = store.find(store.suppliers, "supplierId", h.get(key(side, "StorageId")));
            if (st != null) {
                h.putIfAbsent(key(side, "StorageName"), st.get("name"));
                h.putIfAbsent(key(side, "StorageCode"), st.get("storageCode"));
                h.putIfAbsent(key(side, "StorageType"), st.get("type"));
                h.putIfAbsent(key(side, "ChannelId"), st.get("channelId"));
            } else if (sp != null) {
                h.putIfAbsent(key(side, "StorageName"), sp.get("supplierName"));
                h.putIfAbsent(key(side, "StorageCode"), sp.get("supplierCode"));
            }
            Map<String, Object> ch = store.find(store.channels, "channelId", h.get(key(side, "ChannelId")));
            if (ch != null) {
                h.putIfAbsent(key(side, "ChannelName"), ch.get("channelName"));
                h.putIfAbsent(key(side, "ChannelCode"), ch.get("channelCode"));
                h.putIfAbsent(key(side, "ChannelPath"), ch.get("opChannelPath"));
                h.putIfAbsent(key(side, "ChannelLevel"), ch.get("opChannelLevel"));
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        h.putIfAbsent("senderName", h.get("outStorageName"));
        h.putIfAbsent("receiverName", h.get("inStorageName") != null ? h.get("inStorageName") : h.get("inChannelName"));
        h.putIfAbsent("billSourceDesc", SOURCES.get(b.s("billSource")));
        h.putIfAbsent("entId", store.company.get("entId"));
        h.putIfAbsent("brandId", store.company.get("entId"));
        h.putIfAbsent("billDate", now.substring(0, 10));
        h.putIfAbsent("createTime", now);
        h.putIfAbsent("createDate", now);
        for (String k : new String[]{"shippingMethod", "shippingSettlementMethod", "taxRate"}) {
            h.putIfAbsent(k, -1);
        }
        for (String k : new String[]{"isHandWork", "isPacking", "isPicking"}) {
            h.putIfAbsent(k, false);
        }
        h.putIfAbsent("packingState", 1);
        h.putIfAbsent("pickingState", 1);
        h.putIfAbsent("extend", new LinkedHashMap<>());
        b.state(b.state());
    }

    static String key(String side, String name) {
        return side.isEmpty() ? Character.toLowerCase(name.charAt(0)) + name.substring(1) : side + name;
    }

    /** A bill's header with its quantities, summed from demand and scans, as strings. */
    Map<String, Object> view(Bill b) {
        Map<String, Object> v = new LinkedHashMap<>(b.head);
        Map<String, Integer> counted = b.counted();
        int demand = sum(b.demand), count = sum(counted), profit = 0, losses = 0;
        double paperAmount = 0, amount = 0;
        for (String sku : b.skus()) {
            int diff = counted.getOrDefault(sku, 0) - b.demand.getOrDefault(sku, 0);
            profit += Math.max(diff, 0);
            losses += Math.min(diff, 0);
            paperAmount += b.demand.getOrDefault(sku, 0) * store.sku(sku).spu.suggestPrice;
            amount += counted.getOrDefault(sku, 0) * store.sku(sku).spu.suggestPrice;
        }
        v.put("demandNum", "" + demand);
        v.put("paperNum", "" + demand);
        v.put("billNum", "" + (b.type() == 25 ? demand : count));
        v.put("packingNum", "" + count);
        v.put("diffNum", "" + (count - demand));
        v.put("profitNum", "" + profit);
        v.put("lossesNum", "" + losses);
        v.put("skuNum", "" + b.skus().size());
        v.put("spuNum", "" + b.skus().stream().map(s -> store.sku(s).spu).distinct().count());
        if (b.type() == 25 || b.type() == 50) {
            v.put("totalSuggestPrice", mapOf("amount", amount));
            v.put("billAmount", mapOf("amount", amount));
            v.put("paperAmount", mapOf("amount", paperAmount));
            v.put("diffAmount", mapOf("amount", amount - paperAmount));
        }
        return v;
    }

    static int sum(Map<String, Integer> m) {
        return m.values().stream().mapToInt(Integer::intValue).sum();
    }

    List<Object> billPage(Map<String, String> p) {
        String storage = req(p, "billType").equals("20") ? "outStorageId=outStorageId" : "inStorageId=inStorageId";
        return list(num(p.get("billType"), 0), p, "billState@billStates", "billSource@billSources", "billCode~billCodeLike",
                storage, "receiverName~receiverNameLike", "senderName~senderNameLike", "packingState@packingStates",
                "pickingState@pickingStates", "billRemark~billRemarkLike");
    }

    /** The bills of a type that match the rules, the dates and the goods codes sent, newest first. */
    List<Object> list(int type, Map<String, String> p, String... rules) {
        List<Object> out = new ArrayList<>();
        for (Bill b : store.bills) {
            String date = type == 20 || type == 30 ? b.s("createTime") : b.s("createDate");
            String from = p.getOrDefault("startCreateTime", p.get("startCreateDate"));
            String to = p.getOrDefault("endCreateTime", p.get("endCreateDate"));
            if (b.type() == type && match(b.head, p, rules) && (from == null || date.compareTo(from) >= 0)
                    && (to == null || date.substring(0, Math.min(to.length(), date.length())).compareTo(to) <= 0)
                    && hasGoods(b, p)) {
                out.add(0, view(b));
            }
        }
        return out;
    }

    boolean hasGoods(Bill b, Map<String, String> p) {
        return b.skus().stream().map(s -> skuInfo(store.sku(s))).anyMatch(s -> match(s, p, "spuCode~spuCodes", "skuCode~skuCodes", "barCode~barCodes"))
                || Arrays.asList("spuCodes", "skuCodes", "barCodes").stream().allMatch(k -> p.getOrDefault(k, "").isEmpty());
    }

    /** Rules "field~param" (contains one of the param's values), "field@param" (one of them), "field=param";
     *  a rule whose param is not sent passes. */
    static boolean match(Map<String, Object> row, Map<String, String> p, String... rules) {
        for (String rule : rules) {
            String[] r = rule.split("[~@=]");
            char op = rule.charAt(r[0].length());
            String value = p.get(r[1]), field = row.get(r[0]) == null ? "" : String.valueOf(row.get(r[0]));
            if (value == null || value.isEmpty()) {
                continue;
            }
            List<String> values = values(value);
            if (op == '~' ? values.stream().noneMatch(v -> field.toLowerCase().contains(v.toLowerCase()))
                    : op == '@' ? !values.contains(field) : !field.equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** "a,b", "[a,b]" or "[\"a\",\"b\"]" as a list. */
    static List<String> values(String s) {
        return Arrays.stream(s.replaceAll("[\\[\\]\"]", "").split(",")).map(String::trim).filter(v -> !v.isEmpty()).collect(Collectors.toList());
    }

    Map<String, Object> page(List<?> rows, Map<String, String> p) {
        int current = Math.max(1, num(p.get("currentPage"), 1)), count = Math.max(1, num(p.get("showCount"), 10));
        int from = Math.min(rows.size(), (current - 1) * count), to = Math.min(rows.size(), from + count);
        return mapOf("results", new ArrayList<>(rows.subList(from, to)), "pagination", mapOf("currentPage", current, "showCount", count,
                "totalResult", rows.size(), "totalPage", (rows.size() + count - 1) / count));
    }

    Object billItems(Bill b) {
        Map<String, Integer> counted = b.counted();
        List<Object> out = new ArrayList<>();
        for (String skuId : b.skus()) {
            Sku sku = store.sku(skuId);
            Map<String, Object> goods = skuInfo(sku);
            goods.put("suggestPrice", sku.spu.suggestPrice);
            goods.put("costPrice", sku.spu.costPrice);
            int demand = b.demand.getOrDefault(skuId, 0), count = counted.getOrDefault(skuId, 0);
            out.add(mapOf("goods", goods, "demandNum", demand, "billNum", count, "diffNum", count - demand));
        }
        return out;
    }

    Object submit(Map<String, String> p) {
        Object out = null;
        for (String id : values(req(p, "billId"))) {
            Bill b = bill(paramOf("billId", id), "20 30", 1);
            if (sum(b.counted()) == 0) {
                throw fail("单据" + b.s("billCode") + "没有录入商品，不能提交");
            }
            String storage = b.type() == 20 ? b.s("outStorageId") : b.s("inStorageId");
            b.counted().forEach((sku, n) -> store.stock.computeIfAbsent(storage, k -> new LinkedHashMap<>())
                    .merge(sku, b.type() == 20 ? -n : n, Integer::sum));
            b.state(5);
            b.head.put("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            out = view(b);
        }
        return out;
    }

    Object createPacking(Bill out) {
        if (Boolean.TRUE.equals(out.head.get("isPacking"))) {
            throw fail("单据" + out.s("billCode") + "已在装箱中");
        }
        Bill pk = new Bill();
        String id = store.next("PK");
        pk.head.putAll(mapOf("billId", id, "billCode", store.next("ZX"), "billType", 25, "billState", 1, "refBillId", out.s("billId"),
                "refBillCode", out.s("billCode"), "refBillType", 20, "billRemark", out.head.get("billRemark"), "isHandWork", true));
        for (String k : new String[]{"StorageId", "ChannelId"}) {
            pk.head.put("orig" + k, out.head.get("out" + k));
            pk.head.put("target" + k, out.head.get("in" + k));
        }
        out.head.forEach((k, v) -> {
            if (k.startsWith("sender") || k.startsWith("receiver") || k.startsWith("exp") || k.startsWith("shipping")) {
                pk.head.put(k, v);
            }
        });
        pk.demand.putAll(out.demand.isEmpty() ? out.counted() : out.demand);
        fill(pk);
        store.bills.add(pk);
        out.head.putAll(mapOf("isPacking", true, "packingBillId", id, "packingState", 2));
        return id;
    }

    Object createPicking(Bill out) {
        if (Boolean.TRUE.equals(out.head.get("isPicking"))) {
            throw fail("单据" + out.s("billCode") + "已在拣货中");
        }
        String id = store.next("JH");
        out.head.putAll(mapOf("isPicking", true, "pickingBillId", id, "pickingState", 2));
        return id;
    }

    /** Resolves a scanned code to sku quantities: a unique code, a hand or box code, or a sku or bar code. */
    Map<String, Integer> resolve(String code) {
        Map<String, Integer> out = new LinkedHashMap<>();
        store.uniqueCodesIn(code).forEach(c -> out.merge(store.uniqueCodes.get(c), 1, Integer::sum));
        Sku sku = store.skuByCode(code);
        if (out.isEmpty() && sku != null) {
            out.put(sku.skuId, 1);
        }
        if (out.isEmpty()) {
            throw fail("条码不存在: " + code);
        }
        return out;
    }

    Object billScan(Map<String, String> p) {
        Bill b = bill(p, "20 25 30 50", 1);
        String code = req(p, "code"), groupCode = b.type() == 25 || b.type() == 50 ? req(p, "groupCode") : "";
        int n = num(p.getOrDefault("num", "1"), 0);
        if (n <= 0) {
            throw fail("数量必须大于0");
        }
        Map<String, Integer> group = b.inOut() ? b.groups.computeIfAbsent("", k -> new LinkedHashMap<>())
                : group(b, groupCode, false);
        int type = store.hand(code) != null ? 2 : store.box(code) != null ? 3 : store.uniqueCodes.containsKey(code) ? 1 : 4;
        if (p.containsKey("codeTypes") && !values(p.get("codeTypes")).contains("" + type)) {
            throw fail("条码类型不符: " + code);
        }
        if (type == 2 && !"true".equals(p.get("splitHands")) || type == 3 && !"true".equals(p.get("splitBox"))) {
            throw fail((type == 2 ? "手码需自动分手: " : "箱码需自动拆箱: ") + code);
        }
        Map<String, Integer> skus = resolve(code);
        boolean add = !"false".equals(p.get("add"));
        for (Map.Entry<String, Integer> e : skus.entrySet()) {
            if (!add && group.getOrDefault(e.getKey(), 0) < e.getValue() * n) {
                throw fail("商品数量不足，不能减少: " + store.sku(e.getKey()).skuCode);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : skus.entrySet()) {
            group.merge(e.getKey(), (add ? 1 : -1) * e.getValue() * n, Integer::sum);
            group.remove(e.getKey(), 0);
            rows.add(skuInfo(store.sku(e.getKey())));
        }
        return mapOf("scanCode", code, "scanType", type, "scanSkus", rows);
    }

    Map<String, Integer> group(Bill b, String code, boolean remove) {
        Map<String, Integer> g = remove ? b.groups.remove(code) : b.groups.get(code);
        if (g == null) {
            throw fail((b.type() == 25 ? "箱号" : "盘点号") + "不存在: " + code);
        }
        return g;
    }

    Object addGroup(Bill b, String code, String what) {
        if (b.groups.containsKey(code)) {
            throw fail(what + "已存在: " + code);
        }
        b.groups.put(code, new LinkedHashMap<>());
        return code;
    }

    Bill save(Map<String, String> p) {
        String id = p.getOrDefault("billId", "");
        Bill b = id.isEmpty() ? new Bill() : bill(p, "20 30", 1);
        int type = num(p.get("billType"), id.isEmpty() ? 0 : b.type());
        if (type != 20 && type != 30) {
            throw fail("单据类型错误");
        }
        if (p.getOrDefault(type == 20 ? "outStorageId" : "inStorageId", "").isEmpty() && id.isEmpty()) {
            throw fail(type == 20 ? "请选择出库仓库" : "请选择入库仓库");
        }
        List<String> numeric = Arrays.asList("billType", "billSource", "armyType", "shippingMethod", "shippingSettlementMethod", "taxRate",
                "operFinanceFlag", "bizType");
        Map<String, Object> extend = (Map<String, Object>) b.head.getOrDefault("extend", new LinkedHashMap<>());
        p.forEach((k, v) -> {
            if (k.startsWith("extend.")) {
                extend.put(k.substring(7), v);
            } else if (!k.equals("billId") && !(numeric.contains(k) && v.isEmpty())) {
                b.head.put(k, v);
            }
        });
        b.head.put("extend", extend);
        if (id.isEmpty()) {
            b.head.putAll(mapOf("billId", store.next("BL"), "billCode", store.next(type == 20 ? "CK" : "RK"), "billType", type,
                    "billState", 1, "isHandWork", true));
            store.bills.add(b);
        }
        b.head.remove("senderName");
        b.head.remove("receiverName");
        b.head.remove("billSourceDesc");
        if (!p.getOrDefault("shippingMethod", "").isEmpty()) {
            b.head.put("shippingMethodDesc", SHIPPING[num(p.get("shippingMethod"), 0)]);
        }
        fill(b);
        return b;
    }

    Object modifyExpress(Map<String, String> p) {
        Bill b = bill(p, "20 25 30");
        if (b.state() == 9) {
            throw fail("单据已作废");
        }
        int method = num(req(p, "shippingMethod"), -1);
        if (method < 0 || method >= SHIPPING.length) {
            throw fail("配送方式错误");
        }
        Map<String, Object> exp = store.find(store.expresses, "expressId", p.get("expCompId"));
        b.head.putAll(mapOf("shippingMethod", method, "shippingMethodDesc", SHIPPING[method], "expCompId", p.get("expCompId"),
                "expCompName", exp == null ? null : exp.get("expressName"), "expOrderNo", p.get("expOrderNo")));
        return true;
    }

    /** The latest submitted distribution-out bill of an allocation order, not yet continued. */
    Bill allocated(String allocateBillId) {
        Bill found = null;
        for (Bill b : store.bills) {
            if (b.type() == 20 && allocateBillId.equals(b.s("upBillId")) && b.state() == 5 && b.head.get("nextBillId") == null) {
                found = b;
            }
        }
        return found;
    }

    Object continueOut(Map<String, String> p) {
        Bill b = allocated(req(p, "allocateBillId"));
        extPara = new LinkedHashMap<>();
        store.continueOut.forEach((k, v) -> extPara.put(k, String.valueOf(v)));
        return b != null && num(String.valueOf(view(b).get("lossesNum")), 0) < 0;
    }

    Bill nextBill(Map<String, String> p) {
        Bill up = allocated(req(p, "billId"));
        Map<String, Object> storage = store.find(store.storages, "storageId", req(p, "content"));
        if (up == null || storage == null) {
            throw fail(up == null ? "没有可继续出库的单据" : "仓库不存在");
        }
        Bill b = new Bill();
        up.head.forEach((k, v) -> {
            if (k.startsWith("in") || k.startsWith("receiver") || k.startsWith("bill") && !k.startsWith("billState") || k.equals("upBillId")) {
                b.head.put(k, v);
            }
        });
        b.head.putAll(mapOf("billId", store.next("BL"), "billCode", store.next("CK"), "billState", 1, "outStorageId", storage.get("storageId"),
                "upBillCode", up.s("billCode"), "isHandWork", false));
        Map<String, Integer> counted = up.counted();
        up.demand.forEach((sku, n) -> {
            if (n > counted.getOrDefault(sku, 0)) {
                b.demand.put(sku, n - counted.getOrDefault(sku, 0));
            }
        });
        fill(b);
        store.bills.add(b);
        up.head.put("nextBillId", b.s("billId"));
        return b;
    }

    Object address(Map<String, String> p, Staff me) {
        Map<String, Object> st = store.find(store.storages, "storageId", p.getOrDefault("storageId", me.storageId));
        if (st == null) {
            st = store.find(store.storages, "storageId", me.storageId);
        }
        return mapOf("linkman", st.get("linkMan"), "linkPhone", st.get("linkPhone"), "province", st.get("province"),
                "provinceCode", st.get("provinceCode"), "city", st.get("city"), "cityCode", st.get("cityCode"), "area", st.get("region"),
                "areaCode", st.get("regionCode"), "detailAddress", st.get("detailAddress"),
                "targetAddress", "" + st.get("province") + st.get("city") + st.get("region") + st.get("detailAddress"));
    }

    List<Object> storages(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> st : store.storages) {
            String channel = p.getOrDefault("channelId", "");  // storages of the channel and of its sub-channels
            boolean inChannel = channel.isEmpty() || String.valueOf(st.get("opChannelPath")).contains("/" + channel + "/");
            if (inChannel && match(st, p, "name~keyword", "status@statuses", "type@types")) {
                Map<String, Object> ch = store.find(store.channels, "channelId", st.get("channelId"));
                out.add(mapOf("atom", st, "channelName", ch.get("channelName"), "channelCode", ch.get("channelCode"),
                        "provinceCodeDesc", st.get("province"), "cityCodeDesc", st.get("city"), "regionCodeDesc", st.get("region")));
            }
        }
        return out;
    }

    // ---- packing and stocktaking

    Object completePacking(Bill pk) {
        if (sum(pk.counted()) == 0) {
            throw fail("装箱单" + pk.s("billCode") + "还没有装箱");
        }
        pk.state(5);
        Bill out = store.bill(pk.s("refBillId"));
        if (out != null) {
            out.groups.put("", pk.counted());
            out.head.put("packingState", 3);
        }
        return true;
    }

    Object invalidPacking(Bill pk) {
        pk.state(9);
        Bill out = store.bill(pk.s("refBillId"));
        if (out != null) {
            out.head.putAll(mapOf("isPacking", false, "packingBillId", null, "packingState", 1));
        }
        return true;
    }

    Object addBoxes(Map<String, String> p) {
        Bill pk = bill(paramOf("billId", req(p, "packingBillId")), "25", 1);
        List<Object> added = new ArrayList<>();
        if ("true".equals(p.get("auto"))) {
            int need = num(p.get("needNum"), 0);
            if (need <= 0 || need > 100) {
                throw fail("箱数必须在1到100之间");
            }
            for (int i = 1; added.size() < need; i++) {
                String code = String.format("%03d", i);
                if (!pk.groups.containsKey(code)) {
                    added.add(addGroup(pk, code, "箱号"));
                }
            }
        } else {
            added.add(addGroup(pk, req(p, "boxNo"), "箱号"));
        }
        return added;
    }

    Object deleteBoxes(Bill pk, String ids) {
        for (String id : values(ids)) {
            group(pk, id, true);
        }
        return true;
    }

    Object boxList(Bill pk) {
        List<Object> out = new ArrayList<>();
        pk.groups.forEach((code, g) -> out.add(mapOf("billId", pk.s("billId"), "boxId", code, "boxCode", code, "packingNum", "" + sum(g),
                "brandId", pk.s("brandId"), "totalSuggestPrice", mapOf("amount", amount(g)), "emptyFlag", g.isEmpty() ? 1 : 0)));
        return out;
    }

    double amount(Map<String, Integer> g) {
        return g.entrySet().stream().mapToDouble(e -> e.getValue() * store.sku(e.getKey()).spu.suggestPrice).sum();
    }

    /** Item rows of a packing or stocktaking bill: per sku over the bill (group null), or per sku of one
     *  box or taking code; paper (demand), counted and diff quantities as strings. */
    Object items(Bill b, String group) {
        Map<String, Integer> counted = b.counted(), rows = group == null || group.isEmpty() ? counted : group(b, group, false);
        List<String> skus = group == null || group.isEmpty() ? b.skus() : new ArrayList<>(rows.keySet());
        List<Object> out = new ArrayList<>();
        for (String skuId : skus) {
            Sku sku = store.sku(skuId);
            int paper = b.demand.getOrDefault(skuId, 0), n = rows.getOrDefault(skuId, 0);
            Map<String, Object> row = skuInfo(sku);
            row.putAll(mapOf("billItemId", b.s("billId") + "-" + skuId, "billId", b.s("billId"), "brandId", b.s("brandId"),
                    "boxId", group, "boxCode", group, "takingCode", group, "paperNum", "" + paper, "packingNum", "" + n,
                    "billNum", "" + (b.type() == 25 ? paper : n), "diffNum", "" + (counted.getOrDefault(skuId, 0) - paper),
                    "suggestPrice", mapOf("amount", sku.spu.suggestPrice), "costPrice", mapOf("amount", sku.spu.costPrice),
                    "totalSuggestPrice", mapOf("amount", n * sku.spu.suggestPrice), "billAmount", mapOf("amount", n * sku.spu.suggestPrice)));
            out.add(row);
        }
        return out;
    }

    Object takingCodes(Bill b) {
        List<Object> out = new ArrayList<>();
        b.groups.forEach((code, g) -> out.add(mapOf("billId", b.s("billId"), "brandId", b.s("brandId"), "takingCode", code,
                "billNum", "" + sum(g), "billAmount", mapOf("amount", amount(g)))));
        return out;
    }

    Object completeTaking(Bill b) {
        Map<String, Integer> stock = store.stock.computeIfAbsent(b.s("storageId"), k -> new LinkedHashMap<>());
        Map<String, Integer> counted = b.counted();
        if ("1".equals(b.s("takingScope"))) {  // a full stocktaking: what was not counted is gone
            stock.replaceAll((sku, n) -> 0);
        }
        stock.putAll(counted);
        b.state(5);
        return true;
    }

    Object updateNums(Bill b, String code, String itemList) {
        Map<String, Integer> g = group(b, code, false), nums = new LinkedHashMap<>();
        for (Object o : gson.fromJson(itemList, List.class)) {
            Map<?, ?> item = (Map<?, ?>) o;
            String skuId = String.valueOf(item.get("skuId"));
            int n = num(String.valueOf(item.get("billNum")), -1);
            if (store.sku(skuId) == null || n < 0) {
                throw fail("商品或数量错误: " + skuId);
            }
            nums.put(skuId, n);
        }
        g.putAll(nums);
        g.values().removeIf(n -> n == 0);
        return true;
    }

    List<Object> stockRows(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        List<String> storages = values(p.getOrDefault("storageIds", ""));
        for (Map.Entry<String, Map<String, Integer>> e : store.stock.entrySet()) {
            Map<String, Object> st = store.find(store.storages, "storageId", e.getKey());
            if (!storages.isEmpty() && !storages.contains(e.getKey())) {
                continue;
            }
            e.getValue().forEach((skuId, n) -> {
                Map<String, Object> row = skuInfo(store.sku(skuId));
                if ((n != 0 || !"true".equals(p.get("excludeZeroStock"))) && match(row, p, "spuCode~spuCodes")
                        && (match(row, p, "skuCode~skuCodes") || match(row, p, "barCode~skuCodes"))) {
                    row.putAll(mapOf("storageId", e.getKey(), "storageName", st.get("name"), "storageCode", st.get("storageCode"),
                            "realNum", "" + n, "expectedNum", "" + n));
                    out.add(row);
                }
            });
        }
        return out;
    }

    /** The legacy recording against a submitted bill (or a new, submitted one built from billAtom). */
    Object record(Map<String, Object> atom, String detailsJson) {
        Bill b = atom.get("billId") == null ? null : store.bill(String.valueOf(atom.get("billId")));
        if (b == null) {
            b = new Bill();
            b.head.putAll(atom);
            b.head.putAll(mapOf("billId", store.next("BL"), "billCode", store.next(num(String.valueOf(atom.get("billType")), 0) == 20 ? "CK" : "RK"),
                    "billState", 5));
            fill(b);
            store.bills.add(b);
        } else if (b.state() != 5) {
            throw fail("只有已提交单据才能进行录入");
        }
        Map<String, Integer> scanned = b.groups.computeIfAbsent("", k -> new LinkedHashMap<>());
        String storage = b.type() == 20 ? b.s("outStorageId") : b.s("inStorageId");
        for (Object o : gson.fromJson(detailsJson, List.class)) {
            Map<?, ?> d = (Map<?, ?>) o;
            String skuId = d.get("uniCode") != null ? uniqueSku(String.valueOf(d.get("uniCode"))).skuId : String.valueOf(d.get("skuId"));
            int n = d.get("num") == null ? 1 : ((Number) d.get("num")).intValue();
            scanned.merge(skuId, n, Integer::sum);
            store.stock.computeIfAbsent(storage, k -> new LinkedHashMap<>()).merge(skuId, b.type() == 20 ? -n : n, Integer::sum);
        }
        return true;
    }

    // ---- small helpers

    static String decode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
                    new DESedeKeySpec("1234567890abcDEFghiJKLmn".getBytes(UTF_8))), new IvParameterSpec("01234567".getBytes(UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text.replace(' ', '+'))), UTF_8);
        } catch (Exception e) {
            throw fail("账号或密码错误");
        }
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw fail("缺少参数: " + key);
        }
        return v;
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    Map<String, Object> json(String s) {
        try {
            return gson.fromJson(s, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            throw fail("数据格式错误");
        }
    }

    static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    static Map<String, String> paramOf(String k, String v) {
        Map<String, String> out = new HashMap<>();
        out.put(k, v);
        return out;
    }
}
