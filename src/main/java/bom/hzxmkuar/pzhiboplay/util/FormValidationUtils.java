/*
 * Keeps a list of form field modules and reports the first one whose text view is empty, checked
 * in the order the modules were added.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.text.TextUtils;

import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;

import java.util.ArrayList;
import java.util.List;

public class FormValidationUtils {

    private List<FormValidationModule> validationList;

    public FormValidationUtils() {
        validationList = new ArrayList<>();
    }

    public void addValidationModule(FormValidationModule moudle) {
        validationList.add(moudle);
    }

    public void removeValidationModule(FormValidationModule moudle) {
        if (validationList.contains(moudle)) {
            validationList.remove(moudle);
        }
    }

    /**
     * @return 有空栏目就返回第一个为空的格式错误提示视图 OK就返回没有形如的FormValidationModule
     */
    public FormValidationModule validationEmpty() {
        for (FormValidationModule temp : validationList) {
            if (TextUtils.isEmpty(temp.getErrorTextView().getText())) {
                // The empty module is flagged not OK and returned. When none is empty, a new
                // module built with true stands for success, so the result is never null.
                temp.setValidationOK(false);
                return temp;
            }
        }
        return new FormValidationModule(true);
    }
}
