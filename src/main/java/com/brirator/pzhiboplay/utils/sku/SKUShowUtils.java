/*
 * Helpers for displaying SKU selections. Each SelectSKUModule is one combination holding
 * SKUModules across attribute titles, plus a number. getShowMap groups the distinct values under
 * each title, and getTitleSortList takes the title order from the first combination. The
 * getSKUString overloads walk that order to build "title:value" text from chosen modules,
 * collecting those modules into the caller's list. The judge methods test whether values occur
 * together in some combination, and getNumberFromDouble returns the number of the combination
 * matching a selection.
 */
package com.brirator.pzhiboplay.utils.sku;

import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SKUShowUtils {


	//检测两个模块是否具有共通性
	public static boolean judgeSKUModuleListAt(List<SelectSKUModule> list, List<SKUModule> skuList, SKUModule lastModule) {
		// A null skuList counts as compatible; otherwise the result is true only if every module
		// co-occurs with lastModule.
		boolean can = true;
		if (skuList == null) {
			return true;
		}
		for (SKUModule myModule : skuList) {
			if (!judgeSKUModuleDoubleAt(list, myModule, lastModule)) {
				can = false;
				break;
			}
		}
		return can;
	}

	//检测两个模块是否具有共通性
	public static boolean judgeSKUModuleDoubleAt(List<SelectSKUModule> allModule, SKUModule firstModule, SKUModule lastModule) {
		// Any null argument counts as compatible. Otherwise the result is true once a single
		// combination contains both select values, and false for an empty list. Example:
		// combinations {Red,S} and {Blue,M} give true for Red/S and false for Red/M.
		boolean can = false;
		if (allModule == null || firstModule == null || lastModule == null) {
			return true;
		}
		for (SelectSKUModule module : allModule) {
			List<SKUModule> skuModuleList = module.getList();
			boolean isFind_first = false;
			boolean isFind_last = false;
			for (SKUModule skuModule : skuModuleList) {
				if (skuModule.getSelectValue().equals(firstModule.getSelectValue())) {
					isFind_first = true;
				}
				if (skuModule.getSelectValue().equals(lastModule.getSelectValue())) {
					isFind_last = true;
				}
			}
			if (isFind_first && isFind_last) {
				can = true;
				break;
			} else {
				can = false;
			}
		}
		return can;
	}

	//获取SKU展示的标题集合
	public static List<String> getTitleSortList(List<SelectSKUModule> datas) {
		List<String> titles = new ArrayList<>();
		// datas must be non-null; an empty list yields no titles, and otherwise titles follow the
		// module order of the first combination.
		if (datas.isEmpty()) {
			return titles;
		}
		List<SKUModule> skuModules = datas.get(0).getList();
		for (SKUModule sku : skuModules) {
			titles.add(sku.getTitle());
		}
		return titles;
	}


	//根据所给的title 组装所选中的SKU
	public static String getSKUString(List<String> titles, Map<String, List<SKUModule>> showMap, List<SKUModule> list) {

		StringBuilder sb = new StringBuilder();

		boolean isLast = false;
		for (String title : titles) {
			// isLast uses indexOf and, once set, stays true. Example: titles Color and Size set it
			// at Size, index 1 of 2.
			if (titles.indexOf(title) == titles.size() - 1) {
				isLast = true;
			}
			if (showMap.containsKey(title)) {
				// Titles absent from showMap are skipped, while a present title with nothing
				// chosen still adds its "title:" prefix.
				sb.append(title).append(":");
				List<SKUModule> moduleList = showMap.get(title);
				for (SKUModule skuModule2 : moduleList) {
					// Chosen modules are appended to the caller's list as a side effect. Each
					// value is followed by a space except the final chosen value of the last
					// title. Example: Red under Color and M under Size give "Color:Red Size:M".
					if (skuModule2.isCardChoose()) {
						list.add(skuModule2);
						if (isLast && !hasCardChooseAfter(moduleList, moduleList.indexOf(skuModule2))) {
							sb.append(skuModule2.getSelectValue());
						} else {
							sb.append(skuModule2.getSelectValue()).append(" ");
						}
					}
				}
			}
		}
		return sb.toString();
	}

	//根据模块数量和所选模块和所给的SKUShowMap 组装所选中的第二份SKU
	public static String getSKUString(List<SelectSKUModule> datas, List<String> titles, Map<String, List<SKUModule>> showMap, List<SKUModule> skuModules, SKUModule lastModule) {
		StringBuilder sb = new StringBuilder();
		boolean isLast = false;
		for (String title : titles) {
			if (titles.indexOf(title) == titles.size() - 1) {
				isLast = true;
			}
			if (showMap.containsKey(title)) {
				sb.append(title).append(":");
				List<SKUModule> moduleList = showMap.get(title);
				for (SKUModule skuModule2 : moduleList) {
					if (skuModule2.isCardChoose()) {
						// Beyond being chosen, a value is kept only if it is lastModule itself or
						// shares some combination with it.
						if (skuModule2 == lastModule || SKUShowUtils.judgeSKUModuleDoubleAt(datas, skuModule2, lastModule)) {
							skuModules.add(skuModule2);
							if (isLast && !hasCardChooseAfter(moduleList, moduleList.indexOf(skuModule2))) {
								sb.append(skuModule2.getSelectValue());
							} else {
								sb.append(skuModule2.getSelectValue()).append(" ");
							}
						}
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns -1 for null input, or as soon as a combination's size differs from the selection's
	 * size. It returns the number of the first combination containing every selected value, and 0
	 * if none does. Example: selection Red and M against {Red,S}, {Red,M} returns the second
	 * combination's number.
	 */
	public static int getNumberFromDouble(List<SelectSKUModule> datas, List<SKUModule> skuModules) {
		if (datas == null || skuModules == null) return -1;
		for (SelectSKUModule itemSkuModule : datas) {
			List<SKUModule> list = itemSkuModule.getList();
			if (list.size() != skuModules.size()) {
				return -1;
			}
			boolean isName = false;
			for (SKUModule sku : skuModules) {
				isName = selectValueInList(sku.getSelectValue(), list);
				if (!isName) {
					break;
				}
			}
			if (isName) return itemSkuModule.getNumber();
		}
		return 0;
	}

	/**
	 * Tells whether any module after index is chosen; getSKUString uses this to decide whether to
	 * append a trailing space.
	 */
	private static boolean hasCardChooseAfter(List<SKUModule> list, int index) {
		for (int i = index + 1; i < list.size(); i++) {
			if (list.get(i).isCardChoose()) {
				return true;
			}
		}
		return false;
	}

	private static boolean selectValueInList(String selectValue, List<SKUModule> list) {
		boolean isIn = false;
		for (SKUModule item : list) {
			if (selectValue.equals(item.getSelectValue())) {
				isIn = true;
				break;
			}
		}
		return isIn;
	}

	public static Map<String, List<SKUModule>> getShowMap(List<SelectSKUModule> datas) {
		// Null input yields null rather than an empty map.
		if (datas == null) return null;
		Map<String, List<SKUModule>> map = new HashMap<>();
		List<String> list = new ArrayList<>();
		for (SelectSKUModule model : datas) {
			List<SKUModule> myList = model.getList();
			for (SKUModule sku : myList) {
				String title = sku.getTitle();
				// The title list mirrors the map's keys in first-seen order. Values under a title
				// are de-duplicated by select value. Example: {Red,S}, {Red,M} give Color [Red]
				// and Size [S, M].
				if (list.contains(title)) {
					if (!judgeSKUDouble(map.get(title), sku)) {
						map.get(title).add(sku);
					}
				} else {
					list.add(title);
					List<SKUModule> myList_1 = new ArrayList<>();
					myList_1.add(sku);
					map.put(title, myList_1);
				}
			}
		}

		return map;
	}

	private static boolean judgeSKUDouble(List<SKUModule> list, SKUModule sku) {
		boolean isIn = false;
		// A missing list means the value is not yet present.
		if (list == null) return false;
		for (SKUModule model : list) {
			if (model.getSelectValue().equals(sku.getSelectValue())) {
				isIn = true;
				break;
			}
		}
		return isIn;
	}
}
