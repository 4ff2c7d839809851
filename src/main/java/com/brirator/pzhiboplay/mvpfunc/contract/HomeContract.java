/*
 * Pairs a view that receives a resolved AMapLocation with a presenter that requests the location
 * and loads home pictures by id.
 */
package com.brirator.pzhiboplay.mvpfunc.contract;

import com.amap.api.location.AMapLocation;
import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface HomeContract {

    interface View extends BaseView{
      void locationSuccess(AMapLocation location);

    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void getLocation();

        public abstract void getHomePic(int id);
    }
}
