/*
 * Converts between comma-joined strings, string lists and SKUElementModule lists for the SKU
 * editing dialog.
 */
package bom.brirator.pzhiboplay.util.sku;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.common.retrofit.entity.result.sku.SKUModule;

import java.util.ArrayList;
import java.util.List;

public class SKUUtils {
	/**
	 * The same separator is used for joining and splitting, so a value containing a comma comes
	 * back as two values.
	 */
	static String split = ",";
	
	public static String convertSKUElementModuleListToString(List<SKUElementModule> skuElementModules) {
		if (skuElementModules != null) {
			StringBuilder sb = new StringBuilder();
			for(SKUElementModule skuElementModule:skuElementModules) {
				sb.append(skuElementModule.getValue());
				// The separator goes only between values, so [a, b] gives "a,b".
				if (skuElementModules.indexOf(skuElementModule)<skuElementModules.size()-1) {
					sb.append(split);
				}
			}
			return sb.toString();
		}else {
			return "";
		}
	}
	
	public static List<String> convertStringToStringList(String string){
		if (string!=null) {
			// String.split drops trailing empty strings, so "a,b," gives [a, b].
			String[] elements = string.split(split);
			List<String> strings = new ArrayList<>();
			for (String element:elements) {
				strings.add(element);
			}
			return strings;
		}else {
			return null;
		}
	}
	
	/**
	 * Each value becomes an element flagged true when it appears in the use-element list; a null
	 * use list flags every element false.
	 */
	public static List<SKUElementModule> convertListStringToSKUElementModuleList(SKUModule skuModule) {
		List<String> lists = skuModule.getList();
		List<String> elements = skuModule.getUseElementList();
		if (elements==null) {
			elements = new ArrayList<>();
		}
		List<SKUElementModule> defeatList = new ArrayList<>();
		for (String m:lists) {
			defeatList.add(new SKUElementModule(m, elements.contains(m)));
		}
		return defeatList;
	}
	
	public static List<String> convertSKUElementModuleListToListStr(List<SKUElementModule> list) {
		List<String> result = new ArrayList<>();
		for (SKUElementModule v:list) {
			result.add(v.getValue());
		}
		return result;
	}
	
	public static String convertStringListToString(List<String> strings) {
		if (strings != null) {
			StringBuilder sb = new StringBuilder();
			// An empty list gives "".
			for(int i=0;i<strings.size();i++) {
				sb.append(strings.get(i));
				if (i<strings.size()-1) {
					sb.append(split);
				}
			}
			return sb.toString();
		}else {
			return "";
		}
	}
	
}
