/*
 * Shows a dialog for editing an SKUModule's title and its list of attribute values, and hands the
 * edited module to a delegate on confirm. The static entry point builds the dialog and posts
 * show() to the activity's UI thread. The dialog keeps a backing list of SKUElementModule objects
 * that mirrors the tag views in tag_layout. Adding a tag appends to both, each tag's text watcher
 * writes its trimmed text into its element, and deleting removes from both. On confirm, empty
 * elements are dropped, the title and remaining values are written into the module, and the
 * delegate is called before the dialog closes.
 */
package bom.brirator.pzhiboplay.util.sku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.view.sku.AutoLinefeedLayout;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.widget.toast.ToastManager;
import com.easeui.R;

import java.util.ArrayList;
import java.util.List;

public class SKUElementDialogUtils {
	
	/**
	 * The constructor, which inflates the views, runs on the calling thread; only show() is posted
	 * to the UI thread.
	 */
	public static void showElementDialog(Activity activity, SKUModule m,ElementDialogDelegate elementDialogDelegate) {
		CustomElementDialog dialog = new CustomElementDialog(activity, m, elementDialogDelegate);
		activity.runOnUiThread(new Runnable() {
            public void run() {
                dialog.show();
            }
        });
	}
	
	/**
	 * Opens the dialog for a fresh module, which the dialog creates itself because the module
	 * passed on is null.
	 */
	public static void showElementDialog(Activity activity,ElementDialogDelegate elementDialogDelegate) {
		showElementDialog(activity, null, elementDialogDelegate);
	}
	
	/**
	 * Receives the module passed in, or the one the dialog created, after setTitle and setList
	 * have been applied.
	 */
	public interface ElementDialogDelegate {
		void finish(SKUModule m);
	}
	
	private static class CustomElementDialog extends Dialog {

		LayoutInflater inflater;
		TextView tv_confirm,tv_cancel;
		/**
		 * Kept in step with tag_layout's children; confirm reads values from this list, not from
		 * the views.
		 */
		List<SKUElementModule> skuElementModules;
		AutoLinefeedLayout tag_layout;
		EditText et_title;
		LinearLayout ll_add;
		/**
		 * Replaced by a new SKUModule in the constructor when null, so confirm always has a module
		 * to write into.
		 */
		SKUModule skuModule;

		public CustomElementDialog(@NonNull Context context, SKUModule m, final ElementDialogDelegate elementDialogDelegate) {
			super(context, R.style.dialog_contact);
			inflater = LayoutInflater.from(context);
			View dialogView = inflater.inflate(com.brirator.pzhiboplay.R.layout.layout_sku_element_dialog, null);
			setContentView(dialogView);
			skuModule = m;
			if (skuModule != null) {
				// Each value becomes an element flagged by whether it also appears in the module's
				// use-element list.
				skuElementModules = SKUUtils.convertListStringToSKUElementModuleList(skuModule);
			}
			if (skuElementModules == null) {
				skuElementModules = new ArrayList<>();
			}
			et_title = dialogView.findViewById(com.brirator.pzhiboplay.R.id.et_title);
			ll_add = dialogView.findViewById(com.brirator.pzhiboplay.R.id.ll_add);
			tv_confirm = dialogView.findViewById(R.id.tv_confirm);
			tv_cancel = dialogView.findViewById(R.id.tv_cancel);
			// Looked up through the dialog rather than dialogView; this works because
			// setContentView has already run.
			tag_layout = findViewById(com.brirator.pzhiboplay.R.id.tag_layout);

			ll_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cap counts views in tag_layout, so a tap when 20 tags exist shows a
					// toast and adds nothing.
					if (tag_layout.getChildCount() >= 20) {
						ToastManager.showShortToast("最多添加20个属性");
						return;
					}
					// The element and its view are added together so the list and the layout stay
					// in step.
					SKUElementModule sem = new SKUElementModule();
					skuElementModules.add(sem);
					tag_layout.addView(createElement(sem));
				}
			});

			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Elements with empty values are left out of the saved result but stay in the
					// backing list, so they remain usable when confirm is rejected.
					List<SKUElementModule> removables = new ArrayList<>();
					for (SKUElementModule sem: skuElementModules) {
						if (TextUtils.isEmpty(sem.getValue())) {
							removables.add(sem);
						}
					}
					// For example, values [red, "", blue] leave filled as [red, blue].
					List<SKUElementModule> filled = new ArrayList<>(skuElementModules);
					if(removables.size()>0) {
						filled.removeAll(removables);
					}
					String title = et_title.getText().toString().trim();
					// The title is checked first, so an empty title with no values shows only the
					// title toast.
					if (TextUtils.isEmpty(title)) {
						ToastManager.showShortToast("请输入标题");
						return;
					} 
					if(filled.size()<=0) {
						ToastManager.showShortToast("请输入属性");
						return;
					}
					// The module is written only after both checks pass, so a rejected confirm
					// leaves it unchanged.
					skuModule.setTitle(title);
					skuModule.setList(SKUUtils.convertSKUElementModuleListToListStr(filled));
					if (elementDialogDelegate != null) {
						elementDialogDelegate.finish(skuModule);
					}
					dismiss();
				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// Runs after the listeners are created; the confirm listener reads the skuModule field
			// at click time, so it sees the module created below.
			if (skuModule != null) {
				String title = skuModule.getTitle();
				if (!TextUtils.isEmpty(title)) {
					et_title.setText(title);
				}
			}else {
				skuModule = new SKUModule();
			}
			// Existing elements each get a tag; with none, a simulated click on ll_add opens the
			// dialog with one blank tag.
			if (skuElementModules != null && skuElementModules.size()>0) {
				for(SKUElementModule skuElementModule:skuElementModules) {
					View v = createElement(skuElementModule);
					tag_layout.addView(v);
				}
			}else {
				ll_add.callOnClick();
			}
		}
		
		public CustomElementDialog(@NonNull Context context, final ElementDialogDelegate elementDialogDelegate) {
			this(context, null, elementDialogDelegate);
		}
		
		/**
		 * Builds an editable tag view bound to the given element; its width follows the text.
		 */
		private View createElement(@NonNull SKUElementModule sem) {
			View elementView = inflater.inflate(com.brirator.pzhiboplay.R.layout.layout_tag, null);
			EditText et_element = elementView.findViewById(com.brirator.pzhiboplay.R.id.et_element);
			RelativeLayout rl_delete = elementView.findViewById(com.brirator.pzhiboplay.R.id.rl_delete);
			RelativeLayout rl_element = elementView.findViewById(com.brirator.pzhiboplay.R.id.rl_element);
			et_element.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The field's width becomes the measured text, or the hint when empty, plus
					// horizontal padding; for example, 60px of text with 12px padding on each side
					// gives 84px.
					ViewGroup.LayoutParams lp = et_element.getLayoutParams();
					// Measures with only the field's text size copied, as an estimate of the drawn
					// width.
					Paint p = new Paint();
					p.setTextSize(et_element.getTextSize());
					float et_elementWidth;
					if (s.toString().length() > 0) {
						et_element.setBackground(ContextCompat.getDrawable(getContext(), com.brirator.pzhiboplay.R.drawable.bg_edit_gray_cornor));
						et_elementWidth = p.measureText(et_element.getText().toString());
					}else {
						// An empty field gets its hint and the normal background back, and its
						// width is then measured from the hint.
						et_element.setHint("属性名称");
						et_element.setBackground(ContextCompat.getDrawable(getContext(), com.brirator.pzhiboplay.R.drawable.bg_edit_normal_cornor));
						et_elementWidth = p.measureText(et_element.getHint().toString());
					}
					et_elementWidth += et_element.getPaddingStart() + et_element.getPaddingEnd();
					int width = (int) et_elementWidth;
					((RelativeLayout.LayoutParams) lp).width = width;
					et_element.setLayoutParams(lp);
					
					// The outer container is widened to the field width plus the field's start and
					// end margins.
					int lpElementWidth =  width + ((RelativeLayout.LayoutParams) lp).getMarginStart() + ((RelativeLayout.LayoutParams) lp).getMarginEnd();
					LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) rl_element.getLayoutParams();
					rlp.width = lpElementWidth;
					rl_element.setLayoutParams(rlp);
					// Writes the trimmed text into the bound element that confirm reads; a value
					// that is blank after trimming is dropped on confirm.
					sem.setValue(s.toString().trim());
					// The delete button shows only while the tag has non-blank text.
					if (s.toString().trim().isEmpty()) {
						rl_delete.setVisibility(View.GONE);
					}else {
						rl_delete.setVisibility(View.VISIBLE);
					}
				}
			});
			// setText fires the watcher at once, so width, background, delete visibility and the
			// trimmed value are set before the view is added.
			et_element.setText(sem.getValue());
			rl_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing from both the list and the layout keeps the 20-tag cap and confirm
					// consistent.
					skuElementModules.remove(sem);
					tag_layout.removeView(elementView);
				}
			});
			return elementView;
		}

	}

}
