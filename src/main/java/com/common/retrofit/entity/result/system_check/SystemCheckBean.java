/*
 * Holds a check result: url, file and config_version strings plus a nested SystemCheckChild under
 * version, which is null when absent.
 */
package com.common.retrofit.entity.result.system_check;

public class SystemCheckBean {
    private String url;
    private String file;
    private String config_version;
    private SystemCheckChild version;

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public String getConfig_version() {
        return config_version;
    }

    public SystemCheckChild getVersion() {
        return version;
    }
}
