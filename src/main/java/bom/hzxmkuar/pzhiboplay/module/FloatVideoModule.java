package bom.hzxmkuar.pzhiboplay.module;

import com.common.module.ImmerseModule;

/**
 * EventBus event that shows (with the video to play) or hides the floating video window.
 */
public class FloatVideoModule {

    private ImmerseModule immerseModule;
    private final boolean show;

    public FloatVideoModule(boolean show) {
        this.show = show;
    }

    public FloatVideoModule(ImmerseModule immerseModule, boolean show) {
        this.immerseModule = immerseModule;
        this.show = show;
    }

    public ImmerseModule getImmerseModule() {
        return immerseModule;
    }

    public boolean isShow() {
        return show;
    }
}
