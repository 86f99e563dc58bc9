// Stand-in for the app's warehouse server (its data): the in-memory state of server.WarehouseServer,
// for runs and tests, seeded from one plain data file (stubs/server/seed.json). Public, so that tests
// can read and set it.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    public Map<String, Object> company;                 // entId, name
    public List<Staff> staff = new ArrayList<>();
    public List<Role> roles = new ArrayList<>();
    public List<Map<String, Object>> menus, functions;  // catalogues: modules with children; functions with menuId
    public List<Map<String, Object>> storages, channels, suppliers, expresses;
    public List<Map<String, Object>> customFields, tacticsTypes, priceTactics;
    public Map<String, List<String>> requiredFields = new HashMap<>();   // billSource -> field names
    public List<Spu> goods = new ArrayList<>();
    public Map<String, String> uniqueCodes = new LinkedHashMap<>();    // unique code -> skuId
    public List<HandRule> handRules = new ArrayList<>();
    public List<Hand> hands = new ArrayList<>();
    public List<Box> boxes = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();          // in/out (billType 20/30), packing (25), stocktaking (50)
    public Map<String, Map<String, Integer>> stock = new LinkedHashMap<>();   // storageId -> skuId -> quantity
    public Map<String, Object> codeConfig, version, continueOut;
    public double saleTaxRate, purchaseTaxRate;
    public int printTemplate = 1;
    public Map<String, Integer> printCounts = new HashMap<>();   // hand or box code -> times printed
    public Map<String, String> smsCodes = new HashMap<>();      // mobile -> last SMS code
    public Map<String, String> sessions = new HashMap<>();      // appkey -> staffId
    public Set<String> kicked = new HashSet<>();                // appkeys ended by a later login of their staff
    public int seq = 100;

    public static class Staff {
        public String staffId, entAccountId, account, mobilePhone, password, displayName, headerPicUrl, roleId, storageId;
    }

    public static class Role {
        public String roleId, roleName;
        public List<String> menus = new ArrayList<>(), functions = new ArrayList<>();
    }

    public static class Spu {
        public String spuId, spuCode, spuName, picUrl, childBrandId, childBrandCode, childBrandName;
        public double suggestPrice, costPrice;
        public List<Map<String, String>> colors = new ArrayList<>(), sizes = new ArrayList<>();  // colorId/Code/Name, sizeId/Code/Name
        public List<Sku> skus = new ArrayList<>();
    }

    public static class Sku {
        public String skuId, colorId, sizeId, skuCode, barCode;
        transient Spu spu;
    }

    public static class HandRule {
        public String ruleId, ruleCode, spuId, colorId;
        public int ruleType;
        public Map<String, Integer> ratio = new LinkedHashMap<>();  // sizeId -> pieces
    }

    public static class Hand {
        public String handId, handCode, handName, ruleCode, ruleType;
        public List<String> codes = new ArrayList<>();  // unique codes
    }

    public static class Box {
        public String boxId, boxCode, boxName;
        public int boxType;
        public List<String> codes = new ArrayList<>();  // unique codes, hand codes and sub-box codes
    }

    /** A bill: its header as the app reads it, the demanded (paper) quantities per sku, and the scanned
     *  quantities per group (in/out bills: ""; packing: box code; stocktaking: taking code). */
    public static class Bill {
        public Map<String, Object> head = new LinkedHashMap<>();
        public Map<String, Integer> demand = new LinkedHashMap<>();
        public Map<String, Map<String, Integer>> groups = new LinkedHashMap<>();

        public String s(String key) {
            Object v = head.get(key);
            return v == null ? null : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
        }

        public int type() {
            return Integer.parseInt(s("billType"));
        }

        public boolean inOut() {
            return type() == 20 || type() == 30;
        }

        public int state() {
            return Integer.parseInt(s(type() == 50 ? "billStatus" : "billState"));
        }

        public void state(int state) {
            String desc = state == 1 ? "未提交" : state == 9 ? "已作废" : inOut() ? "已提交" : "已完成";
            head.put(type() == 50 ? "billStatus" : "billState", state);
            head.put(type() == 50 ? "billStatusDesc" : type() == 25 ? "billStateName" : "billStateDesc", desc);
        }

        /** Scanned quantity per sku over all groups. */
        public Map<String, Integer> counted() {
            Map<String, Integer> sum = new LinkedHashMap<>();
            groups.values().forEach(g -> g.forEach((sku, n) -> sum.merge(sku, n, Integer::sum)));
            return sum;
        }

        /** Every sku on the bill: demanded ones first, then the scanned ones. */
        public List<String> skus() {
            List<String> skus = new ArrayList<>(demand.keySet());
            counted().keySet().stream().filter(k -> !skus.contains(k)).forEach(skus::add);
            return skus;
        }
    }

    public static Store load(String file, Gson gson) {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Store store = gson.fromJson(in, Store.class);
            store.goods.forEach(spu -> spu.skus.forEach(sku -> sku.spu = spu));
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + file, e);
        }
    }

    public Sku sku(String skuId) {
        for (Spu spu : goods) {
            for (Sku sku : spu.skus) {
                if (sku.skuId.equals(skuId)) {
                    return sku;
                }
            }
        }
        return null;
    }

    /** The sku whose sku code or bar code is the given code. */
    public Sku skuByCode(String code) {
        for (Spu spu : goods) {
            for (Sku sku : spu.skus) {
                if (code.equals(sku.skuCode) || code.equals(sku.barCode)) {
                    return sku;
                }
            }
        }
        return null;
    }

    public Hand hand(String code) {
        return hands.stream().filter(h -> h.handCode.equals(code)).findFirst().orElse(null);
    }

    public Box box(String code) {
        return boxes.stream().filter(b -> b.boxCode.equals(code)).findFirst().orElse(null);
    }

    public Bill bill(String billId) {
        return bills.stream().filter(b -> b.head.get("billId").equals(billId)).findFirst().orElse(null);
    }

    /** The hand or box code that holds the given code, or null. */
    public String holder(String code) {
        for (Hand h : hands) {
            if (h.codes.contains(code)) {
                return h.handCode;
            }
        }
        for (Box b : boxes) {
            if (b.codes.contains(code)) {
                return b.boxCode;
            }
        }
        return null;
    }

    /** The unique codes in a hand or box (through its sub-boxes), or the unique code itself. */
    public List<String> uniqueCodesIn(String code) {
        List<String> out = new ArrayList<>();
        Hand h = hand(code);
        Box b = box(code);
        if (h != null) {
            out.addAll(h.codes);
        } else if (b != null) {
            b.codes.forEach(c -> out.addAll(uniqueCodesIn(c)));
        } else if (uniqueCodes.containsKey(code)) {
            out.add(code);
        }
        return out;
    }

    public Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        return list.stream().filter(m -> String.valueOf(m.get(key)).equals(String.valueOf(value))).findFirst().orElse(null);
    }

    public String next(String prefix) {
        return prefix + String.format("%06d", ++seq);
    }
}
