package bom.brirator.pzhiboplay.adapter;

/**
 * The app's name for the shared adapter base; NormalAdapterDelegate is inherited from it.
 */
public abstract class BaseRecyclerAdapter extends com.beldavio.tou.adapter.BaseRecyclerAdapter {

    public BaseRecyclerAdapter(NormalAdapterDelegate normalAdapterDelegate) {
        super(normalAdapterDelegate);
    }
}
