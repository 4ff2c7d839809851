package bom.hzxmkuar.pzhiboplay.fragment.find;

import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;

/**
 * A page of the Discover tab; FindFragment hands it the current filters.
 */
public abstract class BaseFindFragment extends BaseFragment {

    /**
     * Replaces the filters (category id, search text, city id) and loads the first page again.
     */
    public abstract void publish(String caId, String searchKey, String city);
}
