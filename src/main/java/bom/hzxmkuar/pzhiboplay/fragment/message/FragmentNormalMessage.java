/*
 * Shows one paged list of server messages, system or member depending on the type argument, with
 * pull-to-refresh, load-more, mark-read, delete, and a tap that opens the message's link.
 * initDataFromServer requests page pageIndex for type; a refresh resets to page 1 and replaces the
 * rows, load-more appends the next page, and an empty page switches load-more off. Read and delete
 * responses carry the new unread count, which noticeSystemNumberChange keeps in allUnReadNum and
 * in shared preferences. Each request shows the circle progress and ends in loadComplete, which
 * also stops both the refresh and load-more animations.
 */
package bom.hzxmkuar.pzhiboplay.fragment.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.hzxmkuar.pzhiboplay.util.MessageUtils;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.message.MessageViewHolder;

import butterknife.BindView;

import com.common.module.MessageChildModule;
import com.common.module.MessageExtra;
import com.common.module.MessageModule;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.SPUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FragmentNormalMessage extends BaseMessageFragment {


    /**
     * Last unread count from the server, set by each list load and each read or delete response.
     */
    int allUnReadNum;

    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_normal_message;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    /**
     * Message category sent with every list request and with readAll; it also chooses which
     * preference key noticeSystemNumberChange writes.
     */
    int type;

    @Override
    protected void onViewCreated(View view) {
        // The fragment must be created with an arguments Bundle; an absent "type" entry falls back
        // to the system type.
        type = getArguments().getInt("type", MessageUtils.type_system);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request and stepped back in onError if that
                // request fails, so a failed load-more is retried on the same page.
                pageIndex++;
                initDataFromServer(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.viewholder_message_item, parent, false), new MessageViewHolder.MessageViewDelegate() {
                    @Override
                    public void clickItem(MessageChildModule module) {

                        if (module != null) {
                            if (module.getStatus() == 0) {//如果是未读状态  那么先设置成已读 然后执行点击事件跳转
                                // isRefresh is false, so the list is not reloaded; jumpUrl marks
                                // the row read locally instead. The jump waits for the server to
                                // accept the read and does not happen if the read fails.
                                read(module.getId(), module.getType(), false, new BaseMessageFragment.MessageDelegate() {
                                    @Override
                                    public void readAllEnd(int unReadNumber) {//请求已读之后 然后执行跳转事件
                                        jumpUrl(module);
                                    }
                                });
                                return;
                            }
                            //直接执行点击事件跳转
                            jumpUrl(module);
                        }
                    }

                    @Override
                    public void delete(MessageChildModule module) {
                        ProgressUtil.showCircleProgress(getActivity());
                        SubscriberListener<Integer> subscriberListener = new SubscriberListener<Integer>() {
                            @Override
                            public void onNext(Integer number) {
                                // The new unread count is saved and autoRefresh reloads page 1
                                // through the refresh listener, which drops the deleted row.
                                loadComplete();
                                noticeSystemNumberChange(number);
                                smartRefreshLayout.autoRefresh();
                                ToastManager.showShortToast("删除成功");
                            }

                            @Override
                            public void onError(String msg, int code) {
                                loadComplete();
                                ToastManager.showShortToast(msg);
                            }
                        };
                        CommonSubscriber commonSubscriber = new CommonSubscriber<>(subscriberListener);
                        // The server request identifies the message by both its id and its type.
                        NormalMethods.getInstance("message").messageDelete(commonSubscriber, module.getId(), module.getType());
                        rxManager.add(commonSubscriber);
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((MessageViewHolder) holder).bindData((MessageChildModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
    }

    /**
     * Only URLs JumpUtils recognises are opened; any other URL, or a module without extras, makes
     * the tap do nothing. After the jump the row shows as read (status 1) without a server round
     * trip.
     */
    private void jumpUrl(MessageChildModule module) {
        MessageExtra accountExtra = module.getExtras();
        if (accountExtra != null) {
            String origUrl = accountExtra.getUrl();
            if (JumpUtils.isKnownSchemes(origUrl)) {//如果是内部事件
                if (!JumpUtils.isHttp(origUrl)) {
                    // Non-http URLs get the sender's user type as a type_person query parameter:
                    // with user type 2, a URL already holding '?' gains '&type_person=2', one
                    // without gains '?type_person=2'.
                    if (origUrl.contains("?")) {
                        origUrl=origUrl + "&type_person=" + accountExtra.getUser_type();
                    }else {
                        origUrl = origUrl+ "?type_person=" + accountExtra.getUser_type();
                    }
                }
                JumpUtils.parseIntentAndJump(getContext(), origUrl, null);
                module.setStatus(1);
                baseEmptyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void doLogicFunc() {
        // The spinner shown here is dismissed by loadComplete whether the request succeeds or
        // fails.
        ProgressUtil.showCircleProgress(getActivity());
        initDataFromServer(true);
    }

    /**
     * Page of the current request; a refresh resets it to 1 and load-more increments it.
     */
    int pageIndex;

    @Override
    protected void initDataFromServer(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        SubscriberListener<MessageModule> extra = new SubscriberListener<MessageModule>() {
            @Override
            public void onNext(MessageModule messageModule) {
                loadComplete();
                // Old rows are cleared only once the new page has arrived, so a failed refresh
                // keeps the current list; load-more, which an earlier empty page may have switched
                // off, is turned back on.
                if (refresh) {
                    baseEmptyAdapter.clear();
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                baseEmptyAdapter.addAll(messageModule.getList());
                // An empty page marks the end of the list; a short but non-empty page leaves
                // load-more on, so one more pull fetches the empty page that turns it off.
                if (messageModule.getList().size() == 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                allUnReadNum = messageModule.getUnread();
            }

            @Override
            public void onError(String msg, int code) {
                // Only load-more advanced pageIndex, so only it steps back: page 3 fails, the
                // index returns to 2, and the next load-more asks for page 3 again.
                if (!refresh) {
                    pageIndex--;
                }
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        };
        CommonSubscriber commonSubscriber = new CommonSubscriber<MessageModule>(extra);
        NormalMethods.getInstance("message").messageList(commonSubscriber, type, pageIndex);
        rxManager.add(commonSubscriber);
    }

    /**
     * Stops both animations whichever one is running, since the same completion path serves
     * refresh, load-more, read and delete.
     */
    private void loadComplete() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ProgressUtil.missCircleProgress();
    }


    @Override
    public void readAll(MessageDelegate messageDelegate) {
        // Marks this fragment's type read with id 0, reloads the list after success and passes the
        // new count to the caller.
        read(0, type, true, messageDelegate);

    }


    /**
     * On success the returned count is stored, the list reloads only when isRefresh is true, and
     * messageDelegate, which may be null, receives the count; on failure only a toast is shown and
     * the delegate is not called.
     */
    public void read(long id, int type, boolean isRefresh, MessageDelegate messageDelegate) {
        ProgressUtil.showCircleProgress(getActivity());

        SubscriberListener<Integer> subscriberListener = new SubscriberListener<Integer>() {
            @Override
            public void onNext(Integer number) {
                loadComplete();
                noticeSystemNumberChange(number);
                if (isRefresh) {
                    smartRefreshLayout.autoRefresh();
                }
                if (messageDelegate != null) {
                    messageDelegate.readAllEnd(number);
                }
                // The same toast appears for a single tapped message and for readAll.
                ToastManager.showShortToast("已读");
            }

            @Override
            public void onError(String msg, int code) {
                loadComplete();
                ToastManager.showShortToast(msg);
            }
        };
        CommonSubscriber commonSubscriber = new CommonSubscriber<>(subscriberListener);
        NormalMethods.getInstance("message").messageAll_read(commonSubscriber, id, type);
        rxManager.add(commonSubscriber);
    }

    @Override
    public void refresh() {
        doLogicFunc();
    }

    /**
     * 更改 页面对应的 系统消息未读数量数据
     */
    private void noticeSystemNumberChange(int number) {
        // Writes the count under the system or member key chosen by type, then sets the total key
        // to the sum of the values under the two literal keys; system 3 and member 2 give 5.
        allUnReadNum = number;
        SPUtils.setShareInt(type == MessageUtils.type_system ? MessageUtils.SYSTEM_UN_READ_STR : MessageUtils.MEMEBER_UN_READ_STR, allUnReadNum);
        SPUtils.setShareInt("allUnReadNumber", SPUtils.getShareInt("systemUnReadNumber") + SPUtils.getShareInt("memberUnReadNumber"));
    }
}
