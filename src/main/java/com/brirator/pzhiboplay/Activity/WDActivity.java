/*
 * Edit form for a physical-store application. It collects text fields, a region, two uploaded
 * pictures, a main type and arbitration documents, then submits them as step "3". onViewCreated
 * finds the views, registers eight fields for empty checks, and builds the Qiniu uploader. It
 * loads an existing record when an "id" extra is given, and fetches an upload token. Picked photos
 * come back through onActivityResult, where type1 decides whether the returned picture id fills
 * the shop face or the shop image. Arbitration data returns from SCZZActivity under code 111.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SHBean;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.entity.resultImpl.CityBean;
import com.common.retrofit.methods.ShopMethods;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.BottomPickerUtils;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WDActivity extends BaseMvpActivity {

	private ImageView mFace;
	private ImageView mIma;
	private ImageView mIma1;
	private ImageView mIma2;
	private DeleteEditText mTitle;
	private DeleteEditText mName;
	private DeleteEditText mPhone;
	private DeleteEditText mAddress_detil;
	private DeleteEditText mLouceng;
	private DeleteEditText mNum;
	private TextView mText1;
	private TextView mText2;
	private LinearLayout mLl1;
	private LinearLayout mLl2;
	private Button mButton;
	private TimePickerView pvCustomTime;
	/**
	 * Holds the eight fields checked for emptiness before submission.
	 */
	FormValidationUtils formValidationUtils;

	@Override
	protected void startbar() {
		super.startbar();
	}


	@Override
	protected void setNavigation() {
		setNavigationBack("实体店");
	}

	@Override
	protected BasePresenter createPresenterInstance() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wd;
	}


	private FormValidationModule createFormValidationModule(TextView target) {
		// Every registered field reports the same "fill in all information" message.
		return new FormValidationModule(target, "请填写完整的信息");
	}

	@Override
	protected void onViewCreated() {
		statusContent();
		mFace = (ImageView) this.findViewById(R.id.face);
		mIma = (ImageView) this.findViewById(R.id.ima);
		mIma1 = (ImageView) this.findViewById(R.id.ima1);
		mIma2 = (ImageView) this.findViewById(R.id.ima2);
		mTitle = (DeleteEditText) this.findViewById(R.id.name);
		mName = (DeleteEditText) this.findViewById(R.id.names);
		mPhone = (DeleteEditText) this.findViewById(R.id.phone);
		mAddress_detil = (DeleteEditText) this.findViewById(R.id.address_detil);
		mLouceng = (DeleteEditText) this.findViewById(R.id.louceng);
		mNum = (DeleteEditText) this.findViewById(R.id.num);
		mText1 = (TextView) this.findViewById(R.id.text1);
		mText2 = (TextView) this.findViewById(R.id.text2);
		mLl1 = (LinearLayout) this.findViewById(R.id.ll1);
		mLl2 = (LinearLayout) this.findViewById(R.id.ll2);
		mButton = (Button) this.findViewById(R.id.tijiao);

		formValidationUtils = new FormValidationUtils();
		formValidationUtils.addValidationModule(createFormValidationModule(mTitle));
		formValidationUtils.addValidationModule(createFormValidationModule(mName));
		formValidationUtils.addValidationModule(createFormValidationModule(mPhone));
		formValidationUtils.addValidationModule(createFormValidationModule(mAddress_detil));
		formValidationUtils.addValidationModule(createFormValidationModule(mLouceng));
		formValidationUtils.addValidationModule(createFormValidationModule(mNum));
		formValidationUtils.addValidationModule(createFormValidationModule(mText1));
		formValidationUtils.addValidationModule(createFormValidationModule(mText2));
		// Files above the 1 MiB threshold are uploaded in 512 KiB chunks. A 3 MiB photo, for
		// example, goes up as 6 chunks. Smaller files are sent in one request.
		Configuration config = new Configuration.Builder()
				.chunkSize(512 * 1024)//分块上传时，每片的大小
				.putThreshhold(1024 * 1024)// 启用分块上传阀值
				.connectTimeout(10)//链接超时
				.responseTimeout(60)// 服务器响应超时
				.zone(FixedZone.zone0)
				.build();
		mUploadManager = new UploadManager(config);
		// A non-empty "id" extra means an existing record is being edited. It is loaded and kept
		// for submission. Otherwise id stays "" and the save request carries that.
		if (!getIntent().getStringExtra("id").equals("")) {
			statusLoading();
			id = getIntent().getStringExtra("id");
			gotoReqs(getIntent().getStringExtra("id"));
		}
		// The token is requested in both cases, because every upload in onActivityResult passes
		// mtoken.
		getToken();
	}

	private UploadManager mUploadManager;
	private PictureCheckDialogFragment dialogFragment;
	private String path = "";
	/**
	 * Chosen by onViewClicked just before the picture dialog opens. It tells the upload callback
	 * which field receives the picture id.
	 */
	private int type1 = 0;//1店铺头像 2店铺图片
	/**
	 * Holds the uploaded picture id (pid), not its URL. The URL is only used for display.
	 */
	private String shop_face = "";
	private String shop_img = "";
	private String province_id = "";
	private String city_id = "";
	private String area_id = "";
	private String arbitration_sn = "";
	private String arbitration_img = "";
	private String main_type = "";
	private String id_cart_1 = "";
	private String id_cart_2 = "";
	private String id = "";
	private String arbitration_name = "";
	private String mArbitration_img_img = "";
	/**
	 * Set only when getToken succeeds.
	 */
	private String mtoken = "";
	public void getToken() {
		CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<TokenBean>(new SubscriberListener<TokenBean>() {

			@Override
			public void onNext(TokenBean tokenBean) {
				mtoken = tokenBean.getToken();
			}
			@Override
			public void onError(String message, int code) {
				showToastMsg(message);
			}
		});
		UploadMethods.getInstance().getqiniutoken(subscriber);
		rxManager.add(subscriber);
	}

	private void gotoReqs(String id) {
		CommonSubscriber<SHBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SHBean>() {
			@Override
			public void onNext(SHBean bean) {
				statusContent();
				if (bean != null) {
					// The ids are kept as strings so they can be passed straight to saveData.
					shop_face = bean.getShop_face() + "";
					shop_img = bean.getShop_img() + "";
					mTitle.setText(bean.getTitle());
					mName.setText(bean.getPerson());
					mPhone.setText(bean.getTel());
					province_id = bean.getProvince_id() + "";
					city_id = bean.getCity_id() + "";
					area_id = bean.getArea_id() + "";
					// The region label joins province, city and area with spaces, in the same
					// format showCicy produces.
					mText1.setText(bean.getProvince_text() + " " + bean.getCity_text() + " " + bean.getArea_text());
					ImageLoaderUtils.displayCircle(mFace, bean.getShop_face_img());
					ImageLoaderUtils.displaySmallPhoto(mIma,bean.getShop_img_img());
					mAddress_detil.setText(bean.getAddress());
					mLouceng.setText(bean.getFloor());
					mNum.setText(bean.getSell_sn());
					// Missing arbitration values become "" so the completeness check below and the
					// values sent back on submit are never null.
					arbitration_name = bean.getArbitration_name() != null ? bean.getArbitration_name() : "";
					arbitration_sn = bean.getArbitration_sn() != null ? bean.getArbitration_sn() : "";
					arbitration_img = bean.getArbitration_img() != null ? bean.getArbitration_img() : "";
					main_type = bean.getMain_type() + "";
					// A main type of "1" marks the first option as selected. Any other value marks
					// the second.
					if (main_type.equals("1")) {
						setIma(mIma1);
					} else {
						setIma(mIma2);
					}

					id_cart_1 = bean.getId_cart_1() + "";
					id_cart_2 = bean.getId_cart_2() + "";
					mArbitration_img_img = bean.getArbitration_img_img();
					String id_cart_img_1 = bean.getId_cart_img_1();
					String id_cart_img_2 = bean.getId_cart_img_2();
					// The arbitration row shows "uploaded" only when name, number and image id are
					// all present.
					if (!arbitration_name.equals("") && !arbitration_sn.equals("") && !arbitration_img.equals("")) {
						mText2.setText("已上传");
					}
				}
			}

			@Override
			public void onError(String message, int code) {
				// On failure the form still becomes usable, so it can be filled in by hand.
				statusContent();
				showToastMsg(message);
			}
		});
		ShopMethods.getInstance().details(subscriber, id);
		rxManager.add(subscriber);
	}

	@Override
	protected void onViewClicked(View v) {
		// Clicks are matched by view id. The two picture views first record their target in type1,
		// so the upload result lands in the right field.
		if (v.getId() == mFace.getId()) {
			type1 = 1;
			showPicCheck();
		} else if (v.getId() == mIma.getId()) {
			type1 = 2;
			showPicCheck();
		} else if (v.getId() == mIma1.getId()) {
			setIma(mIma1);
			// Picking an option changes both the check marks and main_type, which is sent on
			// submit.
			main_type = "1";
		} else if (v.getId() == mIma2.getId()) {
			setIma(mIma2);
			main_type = "2";
		} else if (v.getId() == mText1.getId()) {
			showCicy();//显示城市选择器
		} else if (v.getId() == mText2.getId()) {
			// The current arbitration values are passed on so SCZZActivity can show them. Request
			// code 111 is matched in onActivityResult.
			startActivityForResult(new Intent(context, SCZZActivity.class).putExtra("pic", mArbitration_img_img).putExtra("id", arbitration_img).putExtra("name", arbitration_name).putExtra("sn", arbitration_sn), 111);
		} else if (v.getId() == mLl1.getId()) {
			showCicy();//显示城市选择器
		} else if (v.getId() == mLl2.getId()) {
			startActivityForResult(new Intent(context, SCZZActivity.class).putExtra("pic", mArbitration_img_img).putExtra("id", arbitration_img).putExtra("name", arbitration_name).putExtra("sn", arbitration_sn), 111);
		} else if (v.getId() == mButton.getId()) {
			// The first empty registered field stops the submission and its message is shown.
			FormValidationModule module = formValidationUtils.validationEmpty();
			if (!module.isValidationOK()) {
				ToastManager.showShortToast(module.getErrorMessage());
				return;
			}
			// The pictures and the main type are not text fields, so they are checked here
			// separately.
			if (shop_face.equals("") || shop_img.equals("") || main_type.equals("")) {
				showToastMsg("请填写完整的信息！");
				return;
			}
			// Person is taken from mName and title from mTitle, in saveData's argument order. Step
			// is fixed at "3".
			gotoReqs(shop_face, shop_img, getEditTextStr(mName), getEditTextStr(mTitle), getEditTextStr(mPhone), province_id, city_id, area_id, getEditTextStr(mAddress_detil), getEditTextStr(mLouceng), getEditTextStr(mNum), arbitration_name, arbitration_sn, arbitration_img, main_type, id_cart_1, id_cart_2, "3", id);
		}
	}

	private void gotoReqs(String shop_face, String shop_img, String person, String title, String tel, String province_id, String city_id, String area_id, String address, String floor, String sell_sn, String arbitration_name, String arbitration_sn, String arbitration_img, String main_type, String id_cart_1, String id_cart_2, String step, String id) {
		CommonSubscriber<Object> subscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
			@Override
			public void onNext(Object shopBeen) {
				// On success a toast is shown and the result screen opens with status "1" and
				// empty details.
				showToastMsg("提交审核");
				startActivity(new Intent(context, RZResultActivity.class).putExtra("status", "1").putExtra("des", "").putExtra("type", "").putExtra("id", ""));
			}

			@Override
			public void onError(String message, int code) {
				showToastMsg(message);
			}
		});
		ShopMethods.getInstance().saveData(subscriber, shop_face, shop_img, person, title, tel, province_id, city_id, area_id, address, floor, sell_sn, arbitration_name, arbitration_sn, arbitration_img, main_type, id_cart_1, id_cart_2, step, id);
		rxManager.add(subscriber);
	}

	private void showCicy() {
		BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
			@Override
			public void onOptionSelect(CityBean one, CityBean two, CityBean three) {
				// Any level the picker leaves null becomes "" for both its name and its id. For
				// example, province and city picked with no area gives ids like "11", "22", "" and
				// a label ending in a space.
				String province = one != null ? one.getArea() : "";
				String city = two != null ? two.getArea() : "";
				String area = three != null ? three.getArea() : "";
				province_id = one != null ? one.getId() + "" : "";
				city_id = two != null ? two.getId() + "" : "";
				area_id = three != null ? three.getId() + "" : "";
				String value = province + " " + city + " " + area;
				mText1.setText(value);
			}
		});
	}

	private void setIma(ImageView imageView) {
		// Works like a radio pair: both options are reset to the unselected icon, then only the
		// given one is checked.
		mIma1.setImageResource(R.drawable.gouwu_nom);
		mIma2.setImageResource(R.drawable.gouwu_nom);
		imageView.setImageResource(R.drawable.gouwu_sels);
	}

	@Override
	protected void doLogicFunc() {
		// Clicks on these nine views are routed by id in onViewClicked.
		attachClickListener(mFace);
		attachClickListener(mIma);
		attachClickListener(mIma1);
		attachClickListener(mIma2);
		attachClickListener(mText1);
		attachClickListener(mText2);
		attachClickListener(mLl1);
		attachClickListener(mLl2);
		attachClickListener(mButton);
	}

	private void showPicCheck() {
		dialogFragment = new PictureCheckDialogFragment();
		dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
		// Pending fragment transactions are run before the photo listener is attached.
		getFragmentManager().executePendingTransactions();
		dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
			@Override
			public void takePhoto() {
				// Both choices return through onActivityResult, where CameraUtils finishes the
				// photo and uploads it.
				CameraUtils.useCameraGetPhoto(WDActivity.this);
			}

			@Override
			public void takePicker() {
				CameraUtils.useAlbumGetPhoto(WDActivity.this);
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to CameraUtils along with the upload token. The completion
		// handler below runs for the finished upload.
		CameraUtils.getPhotoResult(this, mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.isOK()) {
					try {
						// The server response must contain "url" and an integer "pid". A missing
						// key shows the format error.
						String url = (String) response.get("url");
						int pid = (Integer) response.get("pid");
						// type1 is 1 for the shop face and 2 for the shop image. Any other value
						// stores nothing.
						if (type1 == 1) {
							shop_face = pid + "";
							ImageLoaderUtils.displayCircle(mFace, url);

						} else if (type1 == 2) {
							shop_img = pid + "";
							ImageLoaderUtils.displaySmallPhoto(mIma, url);
						}
					} catch (JSONException e) {
						showToastMsg("接口格式错误");
					}
				} else {
					showToastMsg("上传失败");
				}

			}
		});

		// Only a result whose request and result codes are both 111 carries arbitration data. It
		// arrives in the "id", "num" and "name" extras.
		if (requestCode == 111 && resultCode == 111) {
			try {
				arbitration_img = data.getStringExtra("id");
				arbitration_sn = data.getStringExtra("num");
				arbitration_name = data.getStringExtra("name");
				mText2.setText("已上传");
			} catch (Exception e) {
				showToastMsg("信息未保存");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
