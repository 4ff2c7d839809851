/*
 * Renders one SKU attribute as a card: a title, a collapsible flow of value chips built from the
 * SKUModule, and a header control that depends on mode. In manager mode, edit and delete go
 * through ElementDelegate. When canOperator() is false, the user must first confirm clearing
 * stock, and the delegate's removeAllSKUNumber callback then resumes the edit dialog or the
 * deletion. In person-manager mode, a checkbox writes hasChoose on the module. Chip toggles are
 * mirrored into the module's use-element list, so the module field is the shared state every
 * listener reads and writes.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.util.sku.SKUElementDialogUtils;
import bom.brirator.pzhiboplay.util.sku.SKUUtils;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.utils.DialogUtils;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class ElementView extends RelativeLayout {
    /**
     * Only TYPE_PERSON_MANAGER is tested, so any other elementType value, including this one,
     * shows the edit button and hides the checkbox.
     */
    public static final int TYPE_KUCUN_MANAGER = 0;
    public static final int TYPE_PERSON_MANAGER = 1;
    /**
     * Listeners read this field at click time, so after publishElements they act on the new
     * module.
     */
    SKUModule skuModule;

    TextView tv_title;
    TextView tv_edit;
    TextView tv_delete;

    ImageView iv_scroll;

    RelativeLayout rl_scroll;

    AutoLinefeedLayout alfl_element;

    ElementDelegate elementDelegate;

    CheckBox cb_select;

    RelativeLayout rl_top;
    boolean canChoose = false;
    int elementType;


    public ElementView(Context context, int elementType, SKUModule skuModule, ElementDelegate elementDelegate, boolean canChoose) {
        super(context);
        this.elementDelegate = elementDelegate;
        this.skuModule = skuModule;
        this.elementType = elementType;
        this.canChoose = canChoose;
        // init reads the module's title and hasChoose flag right away, so the fields must be
        // assigned first.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_element, this);
        tv_title = findViewById(R.id.tv_title);
        tv_edit = findViewById(R.id.tv_edit);
        tv_delete = findViewById(R.id.tv_delete);
        iv_scroll = findViewById(R.id.iv_scroll);
        rl_scroll = findViewById(R.id.rl_scroll);
        alfl_element = findViewById(R.id.alfl_element);
        cb_select = findViewById(R.id.cb_select);
        rl_top = findViewById(R.id.rl_top);

        // The delete button isn't touched here, so it stays as the layout defines it in both
        // modes.
        tv_edit.setVisibility(isPersonManager() ? GONE : VISIBLE);
        cb_select.setVisibility(isPersonManager() ? VISIBLE : GONE);
        cb_select.setChecked(skuModule.isHasChoose());
        tv_title.setText(TextUtils.isEmpty(skuModule.getTitle()) ? "未知" : skuModule.getTitle());

        // The checkbox's initial setChecked above runs before its listener is attached, so it
        // doesn't write back to the module.
        addElements();

        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ElementView.this.skuModule.setHasChoose(isChecked);

            }
        });

        rl_scroll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing shows the up arrow and hides the chips; expanding shows the down
                // arrow. The starting state is whatever visibility the layout gives the chip
                // container.
                if (alfl_element.getVisibility() == VISIBLE) {
                    iv_scroll.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.arrow_up));
                    alfl_element.setVisibility(GONE);
                } else {
                    iv_scroll.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.arrow_dowm));
                    alfl_element.setVisibility(VISIBLE);
                }
            }
        });

        tv_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (elementDelegate != null) {
                    // A false canOperator() blocks the edit dialog and instead offers to clear
                    // stock first.
                    if (elementDelegate.canOperator()) {
                        // The cast requires the view's context to be an Activity; otherwise this
                        // click throws ClassCastException.
                        SKUElementDialogUtils.showElementDialog((Activity) getContext(), skuModule, new SKUElementDialogUtils.ElementDialogDelegate() {
                            @Override
                            public void finish(SKUModule skuModule) {
                                if (elementDelegate != null) {
                                    // The dialog's resulting module is only forwarded to the
                                    // delegate, and this view's chips change only through
                                    // publishElements.
                                    elementDelegate.edit(skuModule);
                                }
                            }
                        });
                    } else {
                        DialogUtils.showDialog((Activity) getContext(), getContext().getString(R.string.app_name), "清除库存后才可以编辑商品属性", new DialogUtils.DialogButtonModule("清除库存", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                if (elementDelegate != null) {
                                    // The edit dialog opens only when the delegate invokes this
                                    // callback, and the Message argument is ignored.
                                    elementDelegate.removeAllSKUNumber(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            SKUElementDialogUtils.showElementDialog((Activity) getContext(), skuModule, new SKUElementDialogUtils.ElementDialogDelegate() {
                                                @Override
                                                public void finish(SKUModule skuModule) {
                                                    if (elementDelegate != null) {
                                                        elementDelegate.edit(skuModule);
                                                    }
                                                }
                                            });
                                            return false;
                                        }
                                    });
                                }
                            }
                        }));
                    }
                }
            }
        });

        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (elementDelegate != null) {
                    if (elementDelegate.canOperator()) {
                        // Even when operations are allowed, deletion waits for a confirmation
                        // dialog.
                        DialogUtils.showDialog((Activity) getContext(), "删除属性", "您是否要删除商品属性？", new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                if (elementDelegate != null) {
                                    elementDelegate.delete(skuModule);
                                }
                            }
                        }));
                    } else {
                        DialogUtils.showDialog((Activity) getContext(), getContext().getString(R.string.app_name), "清除库存后才可以删除商品属性", new DialogUtils.DialogButtonModule("清除库存", new DialogUtils.DialogClickDelegate() {
                            @Override
                            public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                                if (elementDelegate != null) {
                                    // Deletion runs straight from the callback without a second
                                    // prompt, because the stock-clearing dialog already served as
                                    // confirmation.
                                    elementDelegate.removeAllSKUNumber(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            if (elementDelegate != null) {
                                                elementDelegate.delete(skuModule);
                                            }
                                            return false;
                                        }
                                    });
                                }
                            }
                        }));
                    }
                }
            }
        });

        rl_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In person-manager mode, tapping the header toggles the checkbox, whose listener
                // updates hasChoose. Otherwise the tap acts like the arrow and collapses or
                // expands the chips.
                if (cb_select.getVisibility() == VISIBLE) {
                    cb_select.setChecked(!skuModule.isHasChoose());
                } else {
                    rl_scroll.callOnClick();
                }
            }
        });

    }

    /**
     * Adds one ElementItemView per value that SKUUtils derives from the module, and a null list
     * adds nothing. Chips are appended, so the container has to be cleared first, as
     * publishElements does.
     */
    private void addElements() {
        List<SKUElementModule> moduleList = SKUUtils.convertListStringToSKUElementModuleList(skuModule);
        if (moduleList != null) {
            for (SKUElementModule module : moduleList) {
                alfl_element.addView(new ElementItemView(getContext(), module, canChoose, new ElementItemView.ElementItemDelegate() {
                    @Override
                    public void change(SKUElementModule module) {
                        // Keeps the use-element list free of duplicates: selecting adds a value
                        // once and deselecting removes it. For example, with [red], selecting blue
                        // gives [red, blue], and then deselecting red gives [blue]. A null list is
                        // replaced by a new one, which is why the list is stored back on every
                        // path.
                        List<String> list = skuModule.getUseElementList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (module.isSelected()) {
                            if (!list.contains(module.getValue())) {
                                list.add(module.getValue());
                            }
                        } else {
                            if (list.contains(module.getValue())) {
                                list.remove(module.getValue());
                            }
                        }
                        skuModule.setUseElementList(list);
                    }

                    @Override
                    public void selectSKUItem() {
                        if (elementDelegate != null) {
                            elementDelegate.selectSKUItem();
                        }
                    }
                }));
            }
        }
    }

    /**
     * Only the chips are rebuilt. The title and checkbox keep the values set at construction,
     * though the click handlers read the new module through the field.
     */
    public void publishElements(SKUModule skuModule) {
        this.skuModule = skuModule;
        alfl_element.removeAllViews();
        addElements();
    }


    private boolean isPersonManager() {
        return elementType == TYPE_PERSON_MANAGER;
    }


    /**
     * Every call site checks for null first, so without a delegate, edit, delete and chip
     * selection simply do nothing.
     */
    public interface ElementDelegate {
        void edit(SKUModule skuModule);

        void delete(SKUModule skuModule);

        /**
         * The pending edit dialog or deletion runs only when the supplied callback's handleMessage
         * is invoked; if it never is, nothing follows.
         */
        void removeAllSKUNumber(Handler.Callback callback);

        boolean canOperator();

        void selectSKUItem();
    }

    public SKUModule getSkuModule() {
        return skuModule;
    }
}
