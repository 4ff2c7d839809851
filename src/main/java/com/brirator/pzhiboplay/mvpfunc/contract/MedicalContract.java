/*
 * Pairs a view told of cart additions and uploaded picture URLs with a presenter that adds a
 * quantity of goods, by id, to the cart.
 */
package com.brirator.pzhiboplay.mvpfunc.contract;

import com.common.mvp.BasePresenter;
import com.common.mvp.BaseView;

public interface MedicalContract {

    interface View extends BaseView{

        void cartSuccess();
        void uploadSuccess(String picUrl);
    }

    abstract class Presenter extends BasePresenter<View>{

        public abstract void addToCart(int goodsId, int num);

    }
}
