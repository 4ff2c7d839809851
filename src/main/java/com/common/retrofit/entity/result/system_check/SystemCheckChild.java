/*
 * Holds version details, all as strings: ver_num, describe, is_force and terminal. Comparing
 * versions or testing is_force needs the string parsed first.
 */
package com.common.retrofit.entity.result.system_check;

public class SystemCheckChild {
    private String ver_num;
    private String describe;
    private String is_force;
    private String terminal;

    public String getVer_num() {
        return ver_num;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getTerminal() {
        return terminal;
    }
}
