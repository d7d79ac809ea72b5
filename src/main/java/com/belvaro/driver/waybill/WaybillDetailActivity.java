/*
 * Shows one waybill's details to a driver and drives its accept, reject, upload, comment and
 * payment steps. initView reads the waybill id from the launching intent and calls
 * loadWaybillDetail, which stores the server's WaybillDetailEntity in waybillDetail and then calls
 * bindWaybillInfo to fill the texts and show or hide sections by status, deleted flag, comment
 * flag, payment status and bill status. Click handlers do nothing until that first load has set
 * waybillDetail. Screens started through resultLauncher report back through onResult; a RESULT_OK
 * there reloads the detail and passes RESULT_OK on to this screen's caller.
 */
package com.belvaro.driver.waybill;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.amap.ui.LocationPointActivity;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.bill.BillInfoReceiveActivity;
import com.belvaro.driver.bill.BillInfoSendActivity;
import com.belvaro.driver.bill.BillPaymentInfoActivity;
import com.belvaro.driver.bill.BillUploadReceiveActivity;
import com.belvaro.driver.bill.BillUploadSendActivity;
import com.belvaro.driver.constants.WaybillPayStatus;
import com.belvaro.driver.constants.WaybillStatus;
import com.belvaro.driver.entity.BillEntity;
import com.belvaro.driver.entity.BillFeeEntity;
import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.WaybillEntity;
import com.belvaro.driver.service.WaybillService;
import com.belvaro.driver.user.contract.ContractDetailActivity;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.UnitUtils;
import com.belvaro.driver.waybill.comment.WaybillCommentAddActivity;
import com.belvaro.driver.waybill.comment.WaybillCommentInfoActivity;
import com.belvaro.driver.waybill.utils.WaybillUtils;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.engine.utils.DigitUtil;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.PermissionUtil;
import com.belvaro.support.ui.widget.ScrollListView;
import com.belvaro.support.ui.widget.TitleView;

import java.util.Set;

/**
 * 运单详情页
 */
public class WaybillDetailActivity extends FkhBaseActivity {
	@BindView(R.id.titlebar)
	public TitleView			titleView;

	@BindView(R.id.startCity)
	public TextView            startCityTv;

	@BindView(R.id.startAddress)
	public TextView            startAddressTv;

	@BindView(R.id.endCity)
	public TextView            endCityTv;

	@BindView(R.id.endAddress)
	public TextView            endAddressTv;

	@BindView(R.id.waybillNoTv)
	public TextView            waybillNoTv;

	@BindView(R.id.wlCompany)
	public TextView            wlCompanyTv;

	@BindView(R.id.wzName)
	public TextView            wzNameTv;

	@BindView(R.id.pdNum)
	public TextView            pdNumTv;

	@BindView(R.id.unitPriceTv)
	public TextView            unitPriceTv;

	@BindView(R.id.waybillStatusTv)
	public TextView            waybillStatusTv;

	@BindView(R.id.pdTimeTv)
	public TextView            pdTimeTv;

	@BindView(R.id.plateNoTv)
	public TextView            plateNoTv;

	@BindView(R.id.driverNameTv)
	public TextView            driverNameTv;

	@BindView(R.id.driverPhoneTv)
	public TextView            driverPhoneTv;

	@BindView(R.id.sendCompanyTv)
	public TextView            sendCompanyTv;

	@BindView(R.id.sendPersonTv)
	public TextView            sendPersonTv;

	@BindView(R.id.receiveCompanyTv)
	public TextView            receiveCompanyTv;

	@BindView(R.id.receivePersonTv)
	public TextView            receivePersonTv;

	@BindView(R.id.rejectWaybill)
	public Button              rejectWaybillBtn;

	@BindView(R.id.acceptWaybill)
	public Button              acceptWaybillBtn;

	@BindView(R.id.uploadSendBill)
	public Button              uploadSendBillBtn;

	@BindView(R.id.uploadReceiveBill)
	public Button              uploadReceiveBillBtn;

	@BindView(R.id.commentWaybill)
	public Button              commentWaybillBtn;

	@BindView(R.id.bottomLay)
	public View                bottomLayout;

	@BindView(R.id.location1)
	public ImageView           location1Icon;

	@BindView(R.id.location2)
	public ImageView           location2Icon;

	@BindView(R.id.copyWaybill)
	public ImageView           copyWaybillIcon;

	@BindView(R.id.call1)
	public ImageView           call1Icon;

	@BindView(R.id.call2)
	public ImageView           call2Icon;

	@BindView(R.id.payAmountTv)
	public TextView            payAmountTv;

	@BindView(R.id.payNumTv)
	public TextView            payNumTv;

	@BindView(R.id.unitPrice2Tv)
	public TextView            unitPrice2Tv;

	@BindView(R.id.kouPriceTv)
	public TextView            kouPriceTv;

	@BindView(R.id.yunAmountTv)
	public TextView            yunAmountTv;

	@BindView(R.id.payInfoEx)
	public LinearLayout payInfoExLayout;

	@BindView(R.id.payInfo)
	public LinearLayout payInfoLayout;

	@BindView(R.id.uploadInfo)
	public LinearLayout        uploadInfoLayout;  //已上传资料
	@BindView(R.id.unUploadInfo)
	public LinearLayout        unUploadInfoLayout; //未上传资料
	@BindView(R.id.returnMoneyInfo)
	public LinearLayout        returnMoneyInfoLayout; //是否已上传资料并且已收款，就显示已收款资料

	@BindView(R.id.payIcon)
	public ImageView           payIcon;

	@BindView(R.id.billFeesList)
	public ScrollListView      billFeesList;

	@BindView(R.id.rejectBillRemark)
	public View rejectBillRemarkView;

	@BindView(R.id.remarkValueReject)
	public TextView            remarkValueRejectTv;

	@BindView(R.id.destroyBillRemark)
	public View destroyBillRemarkView;

	@BindView(R.id.remarkValueDestroy)
	public TextView            remarkValueDestroyTv;

	@BindView(R.id.getMoneyIv)
	public ImageView           getMoneyIcon;

	/**
	 * Stays null until the first load succeeds. Clicks before then are ignored, since the click
	 * handlers read it.
	 */
	public WaybillDetailEntity waybillDetail;
	/**
	 * Created when the activity object is constructed, so it exists before initView sends the
	 * first request.
	 */
	public WaybillService waybillService = RetrofitHelper.createService(WaybillService.class);
	/**
	 * Set in initView from the intent extra, which is -1 when the extra is absent; the accept,
	 * reject and reload requests all reuse this id.
	 */
	public Long     waybillId = null;
	/**
	 * Starts empty and is overwritten by the reject dialog's input callback. rejectWaybill sends
	 * whatever value is stored here at the moment it runs.
	 */
	public String   rejectReason = "";

	/**
	 * Serves as the input listener of the reject dialog, so the reason the driver typed is held
	 * here for the reject request.
	 */
	private void setRejectReason(String rejectReason){
		this.rejectReason = rejectReason;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_waybill_detail;
	}

	/**
	 * Static hop from the load callback back to bindWaybillInfo; it is only reached after a
	 * non-null detail has been stored.
	 */
	public static void onWaybillLoaded(WaybillDetailActivity activity) {
		activity.bindWaybillInfo();
	}

	@Override
	public void initView() {
		// A missing extra yields -1. The finish() below then closes the screen, but the rest of
		// initView still runs with that id.
		waybillId = getIntent().getLongExtra("waybillId", -1);
		// Used only for the bottom bar's first state before any data arrives; bindWaybillInfo
		// later resets it from the loaded status.
		int waybillStatus = getIntent().getIntExtra("waybillStatus", -1);
		if (-1 == waybillId) {
			this.finish();
		}

		location1Icon.setVisibility(View.VISIBLE);
		location2Icon.setVisibility(View.VISIBLE);
		// The caller's status sets the bar before loading. For example, a passed status of 5 hides
		// it, while a missing extra (-1) or 3 shows it.
		bottomLayout.setVisibility((waybillStatus >= 4) ? View.GONE : View.VISIBLE);

		getMoneyIcon.setVisibility(View.GONE);
		// Registers RESULT_OK as the result that onResult reacts to when screens started through
		// resultLauncher return.
		registerForActivityResult(Activity.RESULT_OK);
		loadWaybillDetail(waybillId);
	}

	/**
	 * Sets RESULT_OK first so the screen that opened this one also learns the waybill changed,
	 * then fetches fresh data so the visible buttons match the new state.
	 */
	@Override
	public void onResult(int result) {
		super.onResult(result);
		if (Activity.RESULT_OK == result) {
			setResult(Activity.RESULT_OK);
			loadWaybillDetail(waybillId);
		}
	}

	@Optional
	@OnClick({R.id.returnMoneyInfo, R.id.uploadInfo, R.id.unUploadInfo, R.id.call1, R.id.call2, R.id.rejectWaybill, R.id.acceptWaybill, R.id.copyWaybill,
			R.id.uploadSendBill, R.id.uploadReceiveBill, R.id.location1, R.id.location2, R.id.commentWaybill, 2131231373})
	public void onViewClicked(View view) {
		// waybillDetail is null until the first successful load, and every case below reads it, so
		// taps made before then are dropped.
		if (waybillDetail == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.rejectWaybill:
				showRejectDialog();
				break;
			case R.id.returnMoneyInfo://找回款
				// Passes the whole detail object to the payment info screen and does not wait for
				// a result, so returning from it does not trigger a reload.
				Intent intent = new Intent(this, BillPaymentInfoActivity.class);
				intent.putExtra("waybillDetail", waybillDetail);
				ActivityUtils.startActivity(intent);
				break;
			case R.id.unUploadInfo://待传资料
				// Besides the full detail, the id, number and unit are also sent as separate
				// extras. Like the uploaded-info case below, it starts without resultLauncher, so
				// this screen does not refresh on return.
				Intent intent1 = new Intent(this, BillInfoReceiveActivity.class);
				intent1.putExtra("waybillDetail", waybillDetail);
				intent1.putExtra("waybillId", waybillDetail.getWaybill().getId());
				intent1.putExtra("waybillNo", waybillDetail.getWaybill().getWaybillNo());
				intent1.putExtra("materialUnit", waybillDetail.getWaybill().getMaterialUnit());
				ActivityUtils.startActivity(intent1);
				break;
			case R.id.uploadInfo://已传资料
				Intent intent2 = new Intent(this, BillInfoSendActivity.class);
				intent2.putExtra("waybillDetail", waybillDetail);
				intent2.putExtra("waybillId", waybillDetail.getWaybill().getId());
				intent2.putExtra("waybillNo", waybillDetail.getWaybill().getWaybillNo());
				intent2.putExtra("materialUnit", waybillDetail.getWaybill().getMaterialUnit());
				ActivityUtils.startActivity(intent2);
				break;
			case R.id.acceptWaybill:
				acceptWaybill();
				break;
			case R.id.uploadSendBill:
				startUploadSendBill();
				break;
			case R.id.uploadReceiveBill:
				startUploadReceiveBill();
				break;
			case R.id.copyWaybill:
				AppUtils.copy2ClipboardManager(this, waybillDetail.getWaybill().getWaybillNo());
				break;
			//打电话
			case R.id.call1:
				// Dials the sender's phone from inside the permission callback, once the
				// call-phone permission request has finished.
				PermissionUtil.applyCallPhonePermission(this, new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean granted, Set<String> deniedSet) {
						PhoneUtils.call(waybillDetail.getWaybill().getSendUserPhone());
					}
				});
				break;
			case R.id.call2:
				PermissionUtil.applyCallPhonePermission(this,new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean granted, Set<String> deniedSet) {
						PhoneUtils.call(waybillDetail.getWaybill().getReceiveUserPhone());
					}
				});
				break;
			//定位地址
			case R.id.location1:
				PermissionUtil.applyLocationPermission(this, new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean granted, Set<String> deniedSet) {
						try {
							// The coordinate string is split on a comma, with element 0 taken as
							// longitude and element 1 as latitude, because AMap's LatLng takes
							// latitude first. For example, "116.4,39.9" gives LatLng(39.9, 116.4).
							String sendAddrLal = waybillDetail.getWaybill().getSendAddrLal();
							String[] ary = sendAddrLal.split(",");
							LocationPointActivity.start(WaybillDetailActivity.this, waybillDetail.getWaybill().getSendAddrDetail()
								, new com.amap.api.maps.model.LatLng(DigitUtil.orgParseDouble(ary[1]), DigitUtil.orgParseDouble(ary[0])));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.location2:
				PermissionUtil.applyLocationPermission(this, new IPermissionCallback() {
					@Override
					public void onPermissionResult(boolean granted, Set<String> deniedSet) {
						try {
							// Same as the sender case, but for the receiver's coordinate string
							// and detailed address.
							String receiveAddrLal = waybillDetail.getWaybill().getReceiveAddrLal();
							String[] ary = receiveAddrLal.split(",");
							LocationPointActivity.start(WaybillDetailActivity.this, waybillDetail.getWaybill().getReceiveAddrDetail()
								, new com.amap.api.maps.model.LatLng(DigitUtil.orgParseDouble(ary[1]), DigitUtil.orgParseDouble(ary[0])));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.commentWaybill:
				// The comment screen is started through resultLauncher. When it returns RESULT_OK,
				// the reload sees the waybill as commented and hides the comment button.
				WaybillEntity waybill = waybillDetail.getWaybill();
				Intent intent3 = new Intent(this, WaybillCommentAddActivity.class);
				intent3.putExtra("waybill", waybill);
				resultLauncher.launch(intent3);
				break;
			default:
				break;
		}
	}

	/**
	 * Sends the waybill id, number and unit to the receipt upload screen. A RESULT_OK from that
	 * screen triggers onResult, which reloads the detail.
	 */
	public final void startUploadReceiveBill() {
		WaybillEntity waybill = waybillDetail.getWaybill();
		Intent intent = new Intent(this, BillUploadReceiveActivity.class);
		intent.putExtra("waybillId", waybill.getId());
		intent.putExtra("waybillNo", waybill.getWaybillNo());
		intent.putExtra("materialUnit", waybill.getMaterialUnit());
		resultLauncher.launch(intent);
	}

	/**
	 * Same flow as the receipt upload, but it opens the send-bill upload screen that goes with the
	 * ACCEPTED status.
	 */
	public final void startUploadSendBill() {
		WaybillEntity entity = waybillDetail.getWaybill();
		Intent intent = new Intent(this, BillUploadSendActivity.class);
		intent.putExtra("waybillId", entity.getId());
		intent.putExtra("waybillNo", entity.getWaybillNo());
		intent.putExtra("materialUnit", entity.getMaterialUnit());
		resultLauncher.launch(intent);
	}

	/**
	 * Calls the shared accept endpoint with code 1 and no reason; rejectWaybill uses the same
	 * endpoint with code 2. If the success response carries a contract with a non-empty number,
	 * the driver is sent to sign it and the screen stays open. Otherwise the server message is
	 * shown, RESULT_OK is set and the screen closes.
	 */
	public final void acceptWaybill() {
		sendRequest(waybillService.acceptWaybill(waybillId.longValue(), 1L, null), new ResponseOkListener<DataResp<ContractEntity>>() {
			@Override
			public void onSuccess(DataResp<ContractEntity> response) {
				ContractEntity contractEntity = response.getData();
				if(contractEntity != null && StringUtils.isNotEmpty(contractEntity.getContractNo())){
					forwardToSignContract(WaybillDetailActivity.this,contractEntity);
				}else {
					ToastUtils.showSuccess(response.message);
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}

	/**
	 * Static hop used from the accept callback to open the contract-signing dialog on this
	 * activity.
	 */
	public static void forwardToSignContract(WaybillDetailActivity activity, ContractEntity contractEntity) {
		activity.showSignContractDialog(contractEntity);
	}

	/**
	 * Has the dialog click-listener signature so the confirm button can call it directly; neither
	 * parameter is read. It sends code 2 with the stored reason, and on success sets RESULT_OK and
	 * closes.
	 */
	private void rejectWaybill(DialogInterface dialog, int which) {
		sendRequest(waybillService.acceptWaybill(waybillId.longValue(), 2L, rejectReason), new ResponseOkListener<DataResp<ContractEntity>>() {
			@Override
			public void onSuccess(DataResp<ContractEntity> response) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Used for the first load and after every RESULT_OK. Each success replaces waybillDetail; a
	 * null payload shows an error toast and closes the screen instead of binding.
	 */
	public final void loadWaybillDetail(Long waybillId) {
		sendRequest(waybillService.getWaybillInfo(waybillId), new ResponseOkListener<DataResp<WaybillDetailEntity>>() {
			@Override
			public void onSuccess(DataResp<WaybillDetailEntity> response) {
				waybillDetail = response.data;
				if (waybillDetail == null) {
					ToastUtils.showError("获取车辆详情失败");
					finish();
					return;
				}
				onWaybillLoaded(WaybillDetailActivity.this);
			}
		});
	}

	/**
	 * Shown when accepting needs a signed contract first. The confirm button opens the contract
	 * detail through resultLauncher, so a RESULT_OK from signing reloads this waybill, and the
	 * cancel button runs the no-op below.
	 */
	public final void showSignContractDialog(ContractEntity contractEntity) {
		DialogUtils.alert(getActivity(), false,
			null,
			"接单失败，请先签署运输合同！",
			"去签署",
			"取消",
			(dialog, which) -> openContractDetail(contractEntity, dialog, which),
			(dialog, which) -> onDialogDismiss(dialog, which));

	}

	/**
	 * Does nothing on cancel; it only fills the negative-button slot of the dialog.
	 */
	public static void onDialogDismiss(DialogInterface dialog, int which) {
	}

	/**
	 * Only the contract id is passed; the dialog and button arguments are unused.
	 */
	private void openContractDetail(ContractEntity contractEntity,DialogInterface dialog, int which) {
		Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
		intent.putExtra("id", contractEntity.getId());
		resultLauncher.launch(intent);
	}

	/**
	 * The confirm button calls rejectWaybill, and typed text reaches setRejectReason through the
	 * input callback.
	 */
	public final void showRejectDialog(){
		CustomDialog dialog = DialogUtils.alertInput(getActivity(), null, "拒单后该运单不可再被执行\n是否确认拒绝接单？",
			"拒单原因", "确认", "取消", (d, which) -> rejectWaybill(d, which), null,
			input -> setRejectReason(input));
		// alertInput's result is checked for null before the hint and the 50-character length
		// limit are applied to its input field.
		if(null != dialog){
			dialog.getInputContentEditText().setHint("请输入拒单原因");
			dialog.getInputContentEditText().setFilters(RegexFilters.getLengthFilter(50));
		}
	}

	/**
	 * Order matters here. Visibility is first set per status, then REJECT or deleted waybills hide
	 * the actions, and the commented check comes last so it can hide the bottom bar in every case.
	 */
	public final void bindWaybillInfo() {
		WaybillEntity waybill = waybillDetail.getWaybill();
		int waybillStatus = waybill.getWaybillStatus().getValue();
		// Shows the bar for any status value up to COMPLETE's and hides it for higher values;
		// later steps may still hide it.
		bottomLayout.setVisibility((waybillStatus <= WaybillStatus.COMPLETE.getValue()) ? View.VISIBLE : View.GONE);
		plateNoTv.setText(waybill.getPlateNo());
		// A deleted flag of 1 shows the DROP status label in place of the server's status.
		if(waybill.getDeleted() == 1){
			//自己删除了,自己增加一个报废状态放在这里
			WaybillUtils.setStatus(waybillStatusTv,WaybillStatus.DROP.getValue(),WaybillStatus.DROP.getDesc());
		}else {
			WaybillUtils.setStatus(waybillStatusTv,waybill.getWaybillStatus().getValue(),waybill.getWaybillStatus().getDesc());
		}
		waybillNoTv.setText(waybill.getWaybillNo());
		wlCompanyTv.setText(waybill.getLogisticsName());
		startCityTv.setText(waybill.getSendAddrName());
		startAddressTv.setText(waybill.getSendAddrArea() + " / " + waybill.getSendAddrDetail());
		endCityTv.setText(waybill.getReceiveAddrName());
		endAddressTv.setText(waybill.getReceiveAddrArea() + " / " + waybill.getReceiveAddrDetail());
		wzNameTv.setText(waybill.getMaterialName());
		pdNumTv.setText(waybill.getCargoNumber() + waybill.getMaterialUnit().getDesc());
		unitPriceTv.setText(waybill.getUnitPrice() + "元/" + waybill.getMaterialUnit().getDesc());
		pdTimeTv.setText(waybill.getCreateTime());
		sendCompanyTv.setText(waybill.getSendCompany());
		sendPersonTv.setText(waybill.getSendUser());
		receiveCompanyTv.setText(waybill.getReceiveCompany());
		receivePersonTv.setText(waybill.getReceiveUser());
		plateNoTv.setText(waybill.getPlateNo());
		driverNameTv.setText(waybill.getDriverName());
		driverPhoneTv.setText(waybill.getDriverPhone());

		remarkValueDestroyTv.setText(waybill.getRemark());
		remarkValueRejectTv.setText(waybill.getRejectReason());

		// Each action button is visible in exactly one status: reject and accept for PENDING, send
		// upload for ACCEPTED, receipt upload for TRAN, and comment for COMPLETE only while there
		// is no comment yet.
		rejectWaybillBtn.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue()) ? View.VISIBLE : View.GONE);
		acceptWaybillBtn.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue()) ? View.VISIBLE : View.GONE);
		uploadSendBillBtn.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.ACCEPTED.getValue()) ? View.VISIBLE : View.GONE);
		uploadReceiveBillBtn.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.TRAN.getValue()) ? View.VISIBLE : View.GONE);
		
		commentWaybillBtn.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.COMPLETE.getValue() && !waybillDetail.isCommented()) ? View.VISIBLE : View.GONE);

		rejectBillRemarkView.setVisibility((waybill.getWaybillStatus().getValue() == WaybillStatus.REJECT.getValue()) ? View.VISIBLE : View.GONE);
		destroyBillRemarkView.setVisibility((waybill.getDeleted() == 1) ? View.VISIBLE : View.GONE);

		// In PENDING, the operation flag decides whether the visible accept and reject buttons can
		// be tapped.
		if (waybill.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue()) {
			rejectWaybillBtn.setEnabled(waybill.getOperation());
			acceptWaybillBtn.setEnabled(waybill.getOperation());
		}

		//已上传资料
		if (waybill.getWaybillStatus().getValue() >= WaybillStatus.TRAN.getValue()) {
			uploadInfoLayout.setVisibility(View.VISIBLE);
		}

		//未上传资料 已完成状态开始就可以上传资料
		if (waybill.getWaybillStatus().getValue() >= WaybillStatus.COMPLETE.getValue()) {
			unUploadInfoLayout.setVisibility(View.VISIBLE);


			//操作中 默认操作中 是 待收款
			boolean opt = false;//已收款

			//已收款
			if(null != waybillDetail.getWaybillPayment()
						&& null != waybillDetail.getWaybillPayment().getPayStatus()
						&& waybillDetail.getWaybillPayment().getPayStatus().getValue() == WaybillPayStatus.PAID){
				opt = true;
			}

			payIcon.setImageResource(opt ? R.drawable.yisoukuan : R.drawable.daishoukuan);
			//操作已收款才显示返回款资料
			returnMoneyInfoLayout.setVisibility(opt ? View.VISIBLE : View.GONE);

			BillEntity bill = waybillDetail.getBill();

			// Settlement figures appear only when a bill exists and its status equals 20; a
			// missing bill or any other status hides the pay section.
			if(null != bill && bill.getBillStatus() == 20){//资料已接收才显示数字
				payInfoLayout.setVisibility(View.VISIBLE);

				payAmountTv.setText(NumberUtils.getMoneyString(bill.getPayAmount())+"元");
				// Quantities in tonne or cubic units are formatted with getThreeBitString, while
				// other units go through parseInt.
				if(UnitUtils.isDunUnit(waybill.getMaterialUnit()) || UnitUtils.isFangUnit(waybill.getMaterialUnit())){
					payNumTv.setText(NumberUtils.getThreeBitString(bill.getSettleNum())+ AppUtils.getEnumValue(waybill.getMaterialUnit()));
				}else {
					payNumTv.setText(NumberUtils.parseInt(bill.getSettleNum())+ AppUtils.getEnumValue(waybill.getMaterialUnit()));
				}

				unitPrice2Tv.setText(NumberUtils.getMoneyString(bill.getUnitPrice()) + "元/" + AppUtils.getEnumValue(waybill.getMaterialUnit()));
				kouPriceTv.setText(NumberUtils.getMoneyString(bill.getLessPrice()) + "元/" + AppUtils.getEnumValue(waybill.getMaterialUnit()));
				yunAmountTv.setText(NumberUtils.getMoneyString(bill.getTransportAmount()) + "元");

				// The fee list adapter is set only when the bill has at least one fee.
				if(CollectionsUtils.isNotEmpty(bill.getBillFees())) {
					showBillFees(bill);
				}
			}else {
				payInfoLayout.setVisibility(View.GONE);
			}
		}

		// A rejected waybill hides both upload buttons, both info sections, the comment button and
		// the bottom bar. A deleted one hides the buttons and the bar but keeps the info sections
		// shown above.
		if(waybill.getWaybillStatus().getValue() == WaybillStatus.REJECT.getValue()){
			uploadSendBillBtn.setVisibility(View.GONE);
			uploadReceiveBillBtn.setVisibility(View.GONE);
			unUploadInfoLayout.setVisibility(View.GONE);
			uploadInfoLayout.setVisibility(View.GONE);

			commentWaybillBtn.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}else if(waybill.getDeleted() == 1){
			uploadSendBillBtn.setVisibility(View.GONE);
			uploadReceiveBillBtn.setVisibility(View.GONE);
			commentWaybillBtn.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}

		// Once the waybill has a comment, the bottom bar is hidden and a title-bar icon opens the
		// comment view.
		if (waybillDetail.isCommented()) {
			bottomLayout.setVisibility(View.GONE);
			titleView.setRightImg(R.drawable.nav_zan);
			titleView.setOnClickRightListener(v -> openCommentInfo(waybill, v));
		}
	}

	/**
	 * Sends the stored comment log and the waybill to the comment view. It starts without
	 * resultLauncher, so closing that view does not reload this screen.
	 */
	private void openCommentInfo(WaybillEntity waybill, View v) {
		Intent intent = new Intent(this, WaybillCommentInfoActivity.class);
		intent.putExtra("comment", waybillDetail.getCommentLog());
		intent.putExtra("waybill", waybill);
		ActivityUtils.startActivity(intent);
	}

	/**
	 * Builds a new adapter on each bind, replacing any earlier one. Each row shows the fee
	 * description and its amount followed by 元; for example, an amount of 50 shows as "50元".
	 */
	public final void showBillFees(BillEntity billEntity) {
		BaseListAdapter<BillFeeEntity, QuickListViewViewHolder> adapter = new BaseListAdapter<BillFeeEntity,
				QuickListViewViewHolder>(billEntity.getBillFees(), this) {
			@Override
			public QuickListViewViewHolder getViewHolder(View convertView) {
				return new QuickListViewViewHolder(convertView);
			}

			@Override
			public void initializeViews(int position, BillFeeEntity item, QuickListViewViewHolder quickViewHolder) {
				quickViewHolder.getTextView(R.id.fee_label).setText(item.getFeeDesc());
				quickViewHolder.getTextView(R.id.fee_value).setText(item.getAmount() +"元");
			}

			@Override
			public int getItemLayout() {
				return R.layout.item_bill_fee;
			}
		};
		billFeesList.setAdapter(adapter);
	}
}
