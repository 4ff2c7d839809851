/*
 * Works over a list of SelectSKUModule combinations, each holding SKUModule options, to build a
 * per-title display of choices and to test which options can coexist. getShowMap groups options
 * from all combinations by title, and getTitleSortList takes the title order from the first
 * combination. The getSKUString methods walk titles in that order, collect the chosen options and
 * build a "title:value value" text. judgeSKUModuleDoubleAt and judgeSKUModuleListAt test whether
 * options appear together in some combination. getNumberFromDouble returns the number of the
 * combination that matches a set of chosen options. Options are compared by string equality of
 * getSelectValue throughout.
 */
package bom.brirator.pzhiboplay.util.sku;

import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SKUShowUtils {

    /**
     * 判断SKUModule是否符合指定的规则列表(返回true说明,满足)
     *
     * @param list 规则列表
     * @param selectSKUModuleList 要判断的List.如果为空返回true。如果列表为0表示不需要满足任何规则，直接返回true
     * @param skuModule A
     */
    public static boolean judgeSKUModuleListAt(List<SelectSKUModule> list, List<SKUModule> selectSKUModuleList, SKUModule skuModule) {
        if (selectSKUModuleList == null) {
            return true;
        } else {
            // Fails on the first module that shares no combination with skuModule; every module
            // must pass.
            for (SKUModule m : selectSKUModuleList) {
                if (!judgeSKUModuleDoubleAt(list, m, skuModule)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 判断两个sk在List中是否符合规则
     *
     * @param list A
     * @param skuModuleA A
     * @param skuModuleB B
     * @return 符合规则返回true，没有符合规则返回false
     */
    public static boolean judgeSKUModuleDoubleAt(List<SelectSKUModule> list, SKUModule skuModuleA, SKUModule skuModuleB) {
        // Any null argument counts as compatible.
        if (list == null || skuModuleA == null || skuModuleB == null) {
            return true;
        } else {
            // True once a single combination holds both select values; with combinations [red,S]
            // and [blue,M], red with S is true and red with M is false; an empty list gives false.
            for (SelectSKUModule skuModule : list) {
                boolean containA = false, containB = false;
                for (SKUModule skuModule1 : skuModule.getList()) {
                    if (skuModule1.getSelectValue().equals(skuModuleA.getSelectValue())) {
                        containA = true;
                    }
                    if (skuModule1.getSelectValue().equals(skuModuleB.getSelectValue())) {
                        containB = true;
                    }
                }
                if (containA && containB) {
                    return true;
                }
            }
            return false;
        }
    }

    public static List<String> getTitleSortList(List<SelectSKUModule> list) {
        List<String> titleList = new ArrayList<>();
        // Order comes only from the first combination, so titles that appear only in later
        // combinations are left out.
        if (!list.isEmpty()) {
            for (SKUModule m : list.get(0).getList()) {
                titleList.add(m.getTitle());
            }
        }
        return titleList;
    }

    /**
     * 获取SKUString
     * @param list 排序的Title
     * @param showMap 展示的Map
     * @param showSKUModuleList 要填充的ShowList
     */
    public static String getSKUString(List<String> list, Map<String, List<SKUModule>> showMap, List<SKUModule> showSKUModuleList) {
        // For titles [Color, Size] with red and M chosen, this gives "Color:red Size:M"; a title
        // in showMap with no chosen option still adds "Color:" with no value.
        StringBuilder sb = new StringBuilder();
        boolean lastTitle = false;
        for (String title : list) {
            // Once set, lastTitle stays true; only under the final title is the trailing space
            // dropped after its last chosen value.
            if (list.indexOf(title) == list.size() - 1) {
                lastTitle = true;
            }
            if (showMap.containsKey(title)) {
                sb.append(title).append(":");
                List<SKUModule> lists = showMap.get(title);
                for (SKUModule skuModule : lists) {
                    if (skuModule.isCardChoose()) {
                        // Chosen options are collected in display order as a side effect on the
                        // caller's list.
                        showSKUModuleList.add(skuModule);
                        sb.append(skuModule.getSelectValue());
                        // Skips the space after the final chosen value, so the string has no
                        // trailing space.
                        if (lastTitle && !hasCardChooseAfter(lists, lists.indexOf(skuModule))) {
                            continue;
                        }
                            sb.append(" ");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getSKUString(List<SelectSKUModule> list, List<String> titleSortList, Map<String, List<SKUModule>> showMap, List<SKUModule> showSKUModuleList, SKUModule selectSKUModule) {
        StringBuilder sb = new StringBuilder();
        boolean lastTitle = false;
        for (String title : titleSortList) {
            if (titleSortList.indexOf(title) == titleSortList.size() - 1) {
                lastTitle = true;
            }
            if (showMap.containsKey(title)) {
                sb.append(title).append(":");
                List<SKUModule> lists = showMap.get(title);
                for (SKUModule skuModule : lists) {
                    // Shows only chosen options that are selectSKUModule itself or share a
                    // combination with it; a null list lets every chosen option pass.
                    if (skuModule.isCardChoose() && (skuModule == selectSKUModule || SKUShowUtils.judgeSKUModuleDoubleAt(list, skuModule, selectSKUModule))) {
                        showSKUModuleList.add(skuModule);
                        sb.append(skuModule.getSelectValue());
                        if (lastTitle && !hasCardChooseAfter(lists, lists.indexOf(skuModule))) {
                            continue;
                        }
                        sb.append(" ");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the number of the first combination that has the same size and holds every chosen
     * select value. For chosen [red, M] against [red,S] then [red,M], the first fails on M and the
     * second's number is returned. It returns -1 for null input and 0 when nothing matches.
     */
    public static int getNumberFromDouble(List<SelectSKUModule> list, List<SKUModule> skuModuleList) {
        if (list != null && skuModuleList != null) {
            for (SelectSKUModule selectSKUModule : list) {
                boolean contain = false;
                List<SKUModule> skuModuleList1 = selectSKUModule.getList();
                if (skuModuleList1.size() == skuModuleList.size()) {
                    for (SKUModule skuModule : skuModuleList) {
                        contain = selectValueInList(skuModule.getSelectValue(), skuModuleList1);
                        if (!contain)
                            break;
                    }
                } else {
                    // A size mismatch in any combination reached ends the search with -1, even if
                    // a later combination would match.
                    return -1;
                }
                // With an empty chosen list, contain stays false, so no combination is returned.
                if (contain)
                return selectSKUModule.getNumber();
            }
        }else{
            return -1;
        }
        return 0;
    }

    /**
     * True when any option after index is chosen; used to place separating spaces.
     */
    private static boolean hasCardChooseAfter(List<SKUModule> list, int index) {
        for (int i = index + 1; i < list.size(); i++) {
            if (list.get(i).isCardChoose()) {
                return true;
            }
        }
        return false;
    }

    private static boolean selectValueInList(String value,List<SKUModule> skuModuleList) {
        for (SKUModule skuModule : skuModuleList) {
            if (value.equals(skuModule.getSelectValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For combinations [[Color:red, Size:S], [Color:red, Size:M]] this gives {Color:[red],
     * Size:[S, M]}. The first option seen for each select value is kept, and each list follows
     * first appearance. Keys carry no order, which is why getTitleSortList exists.
     */
    public static Map<String, List<SKUModule>> getShowMap(List<SelectSKUModule> list) {
        if (list == null) return null;
        Map<String, List<SKUModule>> showMap = new HashMap<>();
        List<String> titles = new ArrayList<>();
        for (SelectSKUModule selectSKUModule : list) {
            for (SKUModule skuModule : selectSKUModule.getList()) {
                String title = skuModule.getTitle();
                if (titles.contains(title)) {
                    if (!judgeSKUDouble(showMap.get(title), skuModule)) {
                        showMap.get(title).add(skuModule);
                    }
                } else {
                    titles.add(title);
                    List<SKUModule> show = new ArrayList<>();
                    show.add(skuModule);
                    showMap.put(title, show);
                }
            }
        }
        return showMap;
    }

    /**
     * Duplicates are judged by select value only; a null list means no duplicate.
     */
    private static boolean judgeSKUDouble(List<SKUModule> list, SKUModule skuModule) {
        if (list == null) return false;
        boolean result = false;
        for (SKUModule skuModule1 : list) {
            if (skuModule1.getSelectValue().equals(skuModule.getSelectValue())) {
                result = true;
                break;
            }
        }
        return result;
    }
}
