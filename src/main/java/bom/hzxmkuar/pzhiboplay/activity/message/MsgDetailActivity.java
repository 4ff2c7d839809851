/*
 * Shows the system message list in a single container and asks the server to mark the message
 * named by the "id" extra as read. onViewCreated adds the fragment only if none is there yet.
 * doLogicFunc sends the read request only for a positive id and ignores the reply.
 */
package bom.hzxmkuar.pzhiboplay.activity.message;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

import com.brirator.pzhiboplay.R;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;

/**
 * Opened from a "msg" link (extra "id" = message id): marks that system message read and shows
 * the system message list it belongs to.
 */
public class MsgDetailActivity extends BaseActivity {

    @Override
    protected void setNavigation() {
        setNavigationBack("消息详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_contain_fragment;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void initDataFromServer(boolean isScrollToTop) {
    }

    @Override
    protected void onViewCreated() {
        // A restored fragment means the add is skipped, so recreation does not stack a second
        // list.
        if (getSupportFragmentManager().findFragmentById(R.id.view_contain) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.view_contain, MessageActivity.normalMessage(MessageActivity.TYPE_SYSTEM)).commit();
    }

    @Override
    protected void doLogicFunc() {
        long id = getIntent().getLongExtra("id", 0);
        // A missing extra reads as 0, so no request is sent.
        if (id <= 0) {
            return;
        }
        // Both callbacks are empty, so success and failure alike leave the screen unchanged.
        CommonSubscriber<Integer> subscriber = new CommonSubscriber<>(new SubscriberListener<Integer>() {
            @Override
            public void onNext(Integer unread) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        rxManager.add(subscriber);
        // The id is sent with the system type, the same type as the list shown.
        NormalMethods.getInstance("message").messageAll_read(subscriber, id, MessageActivity.TYPE_SYSTEM);
    }
}
