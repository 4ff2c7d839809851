/*
 * Callback through which a live room reports its loaded goods list and a change in its follow
 * state.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import com.common.module.GoodsModule;

import java.util.List;

public interface LiveInRoomBackDelegate {
    void goodsBack(List<GoodsModule> goodsModuleList);

    void focusBack(boolean isFocus);
}
