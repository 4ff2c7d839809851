/*
 * Base for message-list fragments: each must refresh on demand and mark everything read, reporting
 * the remaining unread count back.
 */
package bom.hzxmkuar.pzhiboplay.fragment.message;

import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;

public abstract class BaseMessageFragment extends BaseFragment {
    public abstract void readAll(MessageDelegate messageDelegate);

    public abstract void refresh();

    public interface MessageDelegate {
        void readAllEnd(int unReadNumber);
    }
}
