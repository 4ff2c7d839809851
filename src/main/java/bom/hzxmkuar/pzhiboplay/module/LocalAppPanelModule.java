package bom.hzxmkuar.pzhiboplay.module;

import com.common.retrofit.entity.result.system_check.AppPanelModule;

/**
 * The bundled/downloaded panel config file: {"data": AppPanelModule}.
 */
public class LocalAppPanelModule {

    private AppPanelModule data;

    public AppPanelModule getData() {
        return data;
    }
}
