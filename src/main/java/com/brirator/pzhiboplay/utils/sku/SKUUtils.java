/*
 * Converts between comma-joined strings, string lists and SKUElementModule lists, using one shared
 * separator for both joining and splitting.
 */
package com.brirator.pzhiboplay.utils.sku;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.common.retrofit.entity.result.sku.SKUModule;

import java.util.ArrayList;
import java.util.List;

public class SKUUtils {
	/**
	 * String.split reads this as a regular expression, where a comma is literal; values containing
	 * a comma will not survive a round trip.
	 */
	static String split = ",";

	public static String convertSKUElementModuleListToString(List<SKUElementModule> list) {
		if (list != null) {
			StringBuilder sb = new StringBuilder();
			for (SKUElementModule sem : list) {
				sb.append(sem.getValue());
				if (list.indexOf(sem) < list.size() - 1) {
					sb.append(split);
				}
			}
			return sb.toString();
		}
		return "";
	}

	public static List<String> convertStringToStringList(String sSKU) {
		if (sSKU != null) {
			// A null input returns null rather than an empty list, and String.split drops trailing
			// empty strings. Example: "a,,b," gives a, "", b.
			String[] list = sSKU.split(split);
			List<String> stringList = new ArrayList<>();
			for (String s : list) {
				stringList.add(s);
			}
			return stringList;
		}
		return null;
	}

	public static List<SKUElementModule> convertListStringToSKUElementModuleList(SKUModule skuModule) {
		// getList must be non-null. Each value is marked as used when it appears in the
		// use-element list, and a null use-element list counts as empty.
		List<String> list = skuModule.getList();
		List<String> useElement = skuModule.getUseElementList();
		if (useElement == null) {
			useElement = new ArrayList<>();
		}
		List<SKUElementModule> sList = new ArrayList<>();
		for (String s : list) {
			SKUElementModule skuElement;
			skuElement = new SKUElementModule(s, useElement.contains(s));
			sList.add(skuElement);
		}
		return sList;
	}

	public static List<String> convertSKUElementModuleListToListStr(List<SKUElementModule> list) {
		List<String> sList = new ArrayList<>();
		for (SKUElementModule item : list) {
			sList.add(item.getValue());
		}
		return sList;
	}

	public static String convertStringListToString(List<String> list) {
		if (list != null) {
			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (String sem : list) {
				sb.append(sem);
				// The counter places separators only between items. Example: a, b, c give "a,b,c".
				if (i++ < list.size() - 1) {
					sb.append(split);
				}
			}
			return sb.toString();
		}
		return "";
	}
}
