/*
 * Drives a screen for registering a new vehicle or viewing and editing an existing one, with every
 * field written into one shared VehicleReq. Uploaded licence photos are sent for recognition and
 * the results fill the form. A plate typed on the popup keyboard, or searched through the plate
 * view, loads a saved vehicle into vehicleEntity and the form. Submitting first copies the visible
 * fields into vehicleReq, then checks it, then sends it. initView creates inputView and
 * mPopupKeyboard, so the checkbox handlers, fillForm and buildVehicleReq only work after it has
 * run.
 */
package com.belvaro.driver.user.cars;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.constants.DictionaryType;
import com.belvaro.driver.entity.DataDictionaryBean;
import com.belvaro.driver.entity.DataDictionaryItemBean;
import com.belvaro.driver.entity.OcrTransportPermitEntity;
import com.belvaro.driver.entity.OcrVehicleLicenseEntity;
import com.belvaro.driver.entity.VehicleDetailEntity;
import com.belvaro.driver.entity.VehicleEntity;
import com.belvaro.driver.entity.req.FrontBackOcrReq;
import com.belvaro.driver.entity.req.VehicleReq;
import com.belvaro.driver.service.OcrService;
import com.belvaro.driver.service.VehicleService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.DictionaryUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.driver.utils.UnitUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.TimePickUtils;
import com.belvaro.support.ui.widget.InputCarNumberView;
import com.belvaro.support.ui.widget.ItemSearchSelectDialog;
import com.belvaro.support.ui.widget.ItemSelectDialog;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.KeyValueViewEditText;
import com.belvaro.support.ui.widget.TitleView;
import com.belvaro.support.ui.widget.picktime.bean.DateType;
import com.dortatec.keyboard.OnFieldViewSelectedListener;
import com.dortatec.keyboard.OnInputChangedListener;
import com.dortatec.keyboard.PopupKeyboard;
import com.dortatec.keyboard.engine.KeyboardEntry;
import com.dortatec.keyboard.view.InputView;
import com.dortatec.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The dictionary handlers, picture uploads and fillForm write into vehicleReq as they go.
 * buildVehicleReq copies the remaining text fields just before submission. Whether vehicleEntity
 * is null decides whether photos are required and which confirmation dialog Submit shows.
 */
public class CarAddActivity extends FkhBaseUploadFileActivity {
    @BindView(R.id.xingshiPicLabel)
    public TextView drivingLicensePicLabel;
    @BindView(R.id.xingshiPicLabelSub)
    public TextView drivingLicensePicSubLabel;
    @BindView(R.id.yunshuPicLabel)
    public TextView transportPermitPicLabel;
    @BindView(R.id.yunshuPicLabelSub)
    public TextView transportPermitPicSubLabel;
    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.requiredTv)
    public TextView requiredLabel;
    @BindView(R.id.edit_text_key)
    public TextView editTextKey;
    @BindView(R.id.inputLicensePlateNo)
    public InputCarNumberView plateNoInputView;
    @BindView(R.id.tvItem)
    public RelativeLayout tvItemLayout;
    @BindView(R.id.tvKeyboardItem)
    public FrameLayout keyboardItemLayout;
    @BindView(R.id.engineType)
    public KeyValueView engineTypeView;
    @BindView(R.id.plateColor)
    public KeyValueView plateColorView;
    @BindView(R.id.carOwner)
    public KeyValueViewEditText carOwnerEdit;
    @BindView(R.id.carType)
    public KeyValueView carTypeView;
    @BindView(R.id.useFor)
    public KeyValueViewEditText useForEdit;
    @BindView(R.id.carNo)
    public KeyValueViewEditText carNoEdit;
    @BindView(R.id.drivingLicenseDate1)
    public KeyValueView drivingLicenseDate1View;
    @BindView(R.id.drivingLicenseDate2)
    public KeyValueView drivingLicenseDate2View;
    @BindView(R.id.drivingLicenseCheckValidTime)
    public KeyValueView checkValidTimeView;
    @BindView(R.id.roadTransportCheckValidTime)
    public KeyValueView roadTransportCheckValidTimeView;
    @BindView(R.id.drivingLicenseSend)
    public KeyValueViewEditText drivingLicenseSendEdit;
    @BindView(R.id.weight)
    public KeyValueViewEditText totalWeightEdit;
    @BindView(R.id.authWeight)
    public KeyValueViewEditText authWeightEdit;
    @BindView(R.id.roadTransportCertificateNo)
    public KeyValueViewEditText roadTransportCertNoEdit;
    @BindView(R.id.actualCarrier)
    public KeyValueViewEditText actualCarrierEdit;
    @BindView(R.id.businessLicenseNo)
    public KeyValueViewEditText businessLicenseNoEdit;
    @BindView(R.id.socialCreditCode)
    public KeyValueViewEditText socialCreditCodeEdit;
    @BindView(R.id.image_add0)
    public View imageAddView0;
    @BindView(R.id.image0)
    public ImageView image0View;
    @BindView(R.id.image_add1)
    public View imageAddView1;
    @BindView(R.id.image1)
    public ImageView image1View;

    @BindView(R.id.image_add2)
    public View imageAddView2;
    @BindView(R.id.image2)
    public ImageView image2View;

    @BindView(R.id.submit)
    public Button submitButton;

    @BindView(R.id.bottomLay)
    public View bottomLayout;

    @BindView(R.id.joinInfo)
    public View joinInfoView;

    @BindView(R.id.remove)
    public Button removeButton;

    @BindView(R.id.joinTime)
    public KeyValueView joinTimeView;
    @BindView(R.id.linkConmpany)
    public KeyValueView linkCompanyView;

    @BindView(R.id.authInLay)
    public View authInLayout;
    @BindView(R.id.authFailLay)
    public View authFailLayout;
    @BindView(R.id.authOkLay)
    public View authOkLayout;
    @BindView(R.id.failText)
    public TextView failTextView;

    @BindView(R.id.checkboxGua)
    public CheckBox guaCheckBox;
    @BindView(R.id.checkboxFeiGua)
    public CheckBox feiGuaCheckBox;

    @BindView(R.id.carTypeText)
    public TextView carTypeTextView;

    // 网络请求
    public VehicleService vehicleService = RetrofitHelper.createService(VehicleService.class);
    /**
     * Recognition client used for both the vehicle licence and the road transport permit photos.
     */
    public OcrService ocrService        = RetrofitHelper.createService(OcrService.class);

    // 页面提交请求的数据
    protected VehicleReq vehicleReq   = new VehicleReq();

    // 页面当前的车辆信息
    public VehicleEntity vehicleEntity;

    // 页面当前字典选项信息
    public DataDictionaryItemBean engineTypeItem;
    /**
     * Held so buildVehicleReq can write its value again at submit time; setVehicleType is the only
     * shown writer apart from fillForm.
     */
    public DataDictionaryItemBean vehicleTypeItem;
    /**
     * Set either from the colour dialog or from a loaded vehicle; while null, onSubmit rejects the
     * form unless vehicleReq already holds a colour.
     */
    public DataDictionaryItemBean plateColorItem;
    /**
     * Built in fillForm with only a display name; submission takes the use type from the text
     * field, not from this item.
     */
    public DataDictionaryItemBean useTypeItem;

    // 车牌号输入键盘
    protected PopupKeyboard mPopupKeyboard;

    // 是否可以编辑
    public boolean editEnabled = true;

    // 是否为挂车
    public boolean guaFlag = false;


    /**
     * Keeps the two checkboxes exclusive and returns the keyboard to non-trailer mode. Unchecking
     * a box does nothing, so guaFlag keeps its last value even if both boxes end up unchecked.
     */
    private void onFeiGuaChecked(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other box from here fires that box's handler with false, which returns at
        // once, so the two handlers never call each other in a loop.
        if(isChecked){
            guaCheckBox.setChecked(false);
            guaFlag = false;
            // Closing the keyboard before switching modes makes the next plate entry start in the
            // new mode.
            mPopupKeyboard.dismiss(this);
            mPopupKeyboard.getKeyboardEngine().supportGua(guaFlag);
            inputView.clearSelectedFlag();
            mPopupKeyboard.getController().updateNumberLockType("",true);
            // The list of vehicle types depends on guaFlag (see the carType click), so a type
            // picked under the old mode is cleared and must be chosen again.
            setVehicleType(null);

        }
    }

    /**
     * Mirror of onFeiGuaChecked, switching the keyboard engine and the vehicle-type filter to
     * trailer mode.
     */
    private void onGuaChecked(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            feiGuaCheckBox.setChecked(false);
            guaFlag =  true;
            mPopupKeyboard.dismiss(this);
            mPopupKeyboard.getKeyboardEngine().supportGua(guaFlag);
            inputView.clearSelectedFlag();
            mPopupKeyboard.getController().updateNumberLockType("",true);
            setVehicleType(null);
        }
    }


    /**
     * Search button on the plate view. It looks up the plate with the same endpoint and success
     * handling as requestData, but it reads the plate from plateNoInputView instead of the popup
     * keyboard.
     */
    private void onSearchPlate(View view) {
        sendRequest(
                vehicleService.vehicleFindByPlate(plateNoInputView.getPlateNo())
                , new ResponseOkListener<DataResp<VehicleDetailEntity>>() {
                    @Override
                    public void onSuccess(DataResp<VehicleDetailEntity> data) {
                        // A response without a plate number counts as "not found" and leaves the
                        // form and vehicleEntity unchanged. A match also switches Submit to the
                        // existing-vehicle flow.
                        if(data != null && data.data != null && StringUtils.isNotEmpty(data.data.getPlateNo())){
                            vehicleEntity = data.data;
                            fillForm(true);
                        }
                    }
                });
    }

    /**
     * Runs after the user confirms saving a new vehicle; all checks still run inside onSubmit.
     */
    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        onSubmit();
    }

    /**
     * Stores the date as a day-only string. buildVehicleReq later appends the start-of-day time
     * suffix to it.
     */
    private void onDrivingLicenseDate1Picked(Date chooseDate) {
        drivingLicenseDate1View.setValue(TimeUtils.date2String(chooseDate,DateType.TYPE_YMD.getFormat()));
    }

    private void onCheckValidTimePicked(Date chooseDate) {
        checkValidTimeView.setValue(TimeUtils.date2String(chooseDate,DateType.TYPE_YMD.getFormat()));
    }

    private void onDrivingLicenseDate2Picked(Date chooseDate) {
        drivingLicenseDate2View.setValue(TimeUtils.date2String(chooseDate,DateType.TYPE_YMD.getFormat()));
    }

    private void onRoadTransportCheckPicked(Date chooseDate) {
        roadTransportCheckValidTimeView.setValue(TimeUtils.date2String(chooseDate,DateType.TYPE_YMD.getFormat()));
    }

    /**
     * Runs after the user confirms re-submitting a vehicle whose status is 3.
     */
    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        onSubmit();
    }

    /**
     * Vehicle-type picks arrive here from the search dialog rather than through onDictSelected.
     */
    private void onVehicleTypeSelected(DataDictionaryItemBean item) {
        setVehicleType(item);
    }

    /**
     * dictType values 1 to 3 match ENGINE_TYPE, PLATE_COLOR_TYPE and VEHICLE_TYPE. Engine type and
     * plate colour are written to vehicleReq at once, as integers parsed from the item's dictVal.
     */
    private void onDictSelected(int dictType, DataDictionaryItemBean item) {
        if(dictType == 1){
            engineTypeItem = item;
            engineTypeView.setValue(item.getDictName());
            vehicleReq.setEngineType(NumberUtils.parseInt(item.getDictVal()));
        } else if(dictType == 2){
            plateColorItem = item;
            plateColorView.setValue(item.getDictName());
            vehicleReq.setPlateColor(NumberUtils.parseInt(item.getDictVal()));
        } else if(dictType == 3){
           setVehicleType(item);
        } else  if(dictType == 4){
            useTypeItem = item;
            useForEdit.setValue(item.getDictName());
            // Use type is stored by its display name, not its dictVal, matching how
            // buildVehicleReq reads it back from the text field.
            vehicleReq.setUseType(item.getDictName());
        }
    }

    /**
     * 识别运输证件
     * @param filePath 文件路径
     */
    public void recognizeTransportPermit(String filePath){
        // Recognises the transport permit from the path it is given, not from vehicleReq, so it
        // can start right after the upload.
        LoadingDialog.show(this,"正在识别证件信息...");
        sendSilentRequest(
                ocrService.transportPermit(ImageUtils.thumbnail2BigImage(filePath)),
                new ResponseOkListener<DataResp<OcrTransportPermitEntity>>() {
                    @Override
                    public void onSuccess(DataResp<OcrTransportPermitEntity> data) {
                        // Handed to fillTransportPermit, which ignores a null result or one whose
                        // OCR result flag is false.
                        fillTransportPermit(data.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingDialog.hide();
                    }
                }
        );
    }

    /**
     * 提交车辆信息
     */
    public void submitVehicle(){
        sendRequest(vehicleService.vehicleAddUpdate(vehicleReq),
                new ResponseOkListener<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp baseResp) {
                        ToastUtils.showSuccess(baseResp.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 识别车辆证件
     * @param type 1 代表正面， 2 代表反面
     */
    public void recognizeVehicleLicense(final int type){
        // Returns before any network call when the photo for that side has not been uploaded;
        // onUploadSuccess stores the path in vehicleReq before calling here for this reason.
        if(type == 1 && StringUtils.isEmpty(vehicleReq.getLicensePicture())){
            return;
        }
        if(type == 2 && StringUtils.isEmpty(vehicleReq.getLicensePictureBack())){
            return;
        }

        LoadingDialog.show(this,"正在识别证件信息...");

        // Both sides are sent each time, so recognising the back also sends the front path if it
        // exists. The type argument only decides which fields fillVehicleLicense fills.
        FrontBackOcrReq frontBackOcrReq = new FrontBackOcrReq(ImageUtils.thumbnail2BigImage(vehicleReq.getLicensePicture()),ImageUtils.thumbnail2BigImage(vehicleReq.getLicensePictureBack()),UserUtils.getUser().getId());

        sendSilentRequest(
                ocrService.vehicleLicense(frontBackOcrReq),
                new ResponseOkListener<DataResp<OcrVehicleLicenseEntity>>() {
                    @Override
                    public void onSuccess(DataResp<OcrVehicleLicenseEntity> data) {
                        // type is captured as final so the callback fills the side that was just
                        // uploaded.
                        fillVehicleLicense(data.getData(),type);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingDialog.hide();
                    }
                }
        );
    }

    /**
     * 填充运输证件信息
     * @param ocrData
     */
    public void fillTransportPermit(OcrTransportPermitEntity ocrData){
        // Only non-empty recognised values overwrite a field, so anything the user typed stays
        // when recognition misses it.
        if(ocrData != null && ocrData.getOcrResult()){
            if(StringUtils.isNotEmpty(ocrData.getLicenseNumber())){
                // Reduced to consecutive digits to match the number-only, 20-character filter on
                // this field set in initView.
                roadTransportCertNoEdit.setValue(StringUtils.keepConsecutiveNumbers(ocrData.getLicenseNumber()));
            }

            if(StringUtils.isNotEmpty(ocrData.getBusinessCertificate())){
                businessLicenseNoEdit.setValue(ocrData.getBusinessCertificate());
            }

            if(StringUtils.isNotEmpty(ocrData.getOwnerName())){
                actualCarrierEdit.setValue(ocrData.getOwnerName());
            }
        }
    }

    /**
     * 填充车辆证件信息
     * @param type 1 代表正面， 2 代表反面
     */
    public void fillVehicleLicense(OcrVehicleLicenseEntity ocrData,int type){


        // type 1 fills the front-page fields and type 2 fills the weights; any other type changes
        // nothing.
        if(ocrData != null && ocrData.getOcrResult()){
            if(type  == 1){
                // 正面数据
                if(StringUtils.isNotEmpty(ocrData.getAddress())){
                }

                if(StringUtils.isNotEmpty(ocrData.getEngine())){
                }

                if(StringUtils.isNotEmpty(ocrData.getLicensedateOfissue())){
                    drivingLicenseDate2View.setValue(ocrData.getLicensedateOfissue());
                }

                if(StringUtils.isNotEmpty(ocrData.getIssuingAuthority())){
                    drivingLicenseSendEdit.setValue(ocrData.getIssuingAuthority());
                }

                if(StringUtils.isNotEmpty(ocrData.getOwnerName())){
                    carOwnerEdit.setValue(ocrData.getOwnerName());
                }

                // Writing the plate to both input views keeps them in sync, because
                // buildVehicleReq reads inputView first and falls back to plateNoInputView.
                if(StringUtils.isNotEmpty(ocrData.getVclN())){

                    plateNoInputView.setText(ocrData.getVclN());
                    inputView.updateNumber(ocrData.getVclN());
                    // Setting the checkboxes fires their handlers, which clear the vehicle type.
                    // The type is filled further down, so the recognised type survives.
                    guaFlag = AppUtils.isGua(ocrData.getVclN());
                    guaCheckBox.setChecked(guaFlag);
                    feiGuaCheckBox.setChecked(!guaFlag);
                }

                if(StringUtils.isNotEmpty(ocrData.getRegTime())){
                    drivingLicenseDate1View.setValue(ocrData.getRegTime());
                }

                if(StringUtils.isNotEmpty(ocrData.getNatureOfUsage())){
                    useForEdit.setValue(ocrData.getNatureOfUsage());
                }

                if(StringUtils.isNotEmpty(ocrData.getVin())){
                    carNoEdit.setValue(ocrData.getVin());
                }

                // The recognised type name is looked up in the vehicle-type dictionary and applied
                // only when an entry matches; otherwise the current type is kept.
                if(StringUtils.isNotEmpty(ocrData.getVcltype())){
                    DataDictionaryBean dataDictionaryBean = DictionaryUtils.getDictByKey(DictionaryType.CLLX.getKey());
                    DataDictionaryItemBean item =  DictionaryUtils.findByKey(ocrData.getVcltype(),dataDictionaryBean.getDataDictionaryItemBeans());
                    if(item != null){
                        setVehicleType(item);
                    }
                }
            }

            // Any parse failure in the weight conversion is caught and printed, leaving both
            // weight fields unchanged.
            if(type == 2){
                // 反面数据
                try {
                    String approveTon = ocrData.getApproveTon();
                    String loadTon =ocrData.getLoadTon();
                    if(StringUtils.isNotEmpty(loadTon)){
                        // The number taken from the recognised text is divided by 1000 before
                        // two-digit formatting, because the field shows a "吨" suffix. For example,
                        // 4500 becomes 4.5.
                        authWeightEdit.setValue(NumberUtils.getTwoBitString(NumberUtils.getDoubleValue(UnitUtils.getDunNumFromString(loadTon))/1000.0));
                    }

                    if(StringUtils.isNotEmpty(approveTon)) {
                        totalWeightEdit.setValue(NumberUtils.getTwoBitString(NumberUtils.getDoubleValue(UnitUtils.getDunNumFromString(approveTon))/1000.0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 构造提交数据
     */
    public void buildVehicleReq(){

        // inputView is the keyboard-backed plate field made visible in initView; plateNoInputView
        // is used only when that field is empty.
        String plateNo = inputView.getNumber();
        if(StringUtils.isEmpty(plateNo)){
            plateNo = plateNoInputView.getPlateNo();
        }

        // Dictionary items are written again here so values chosen before any handler ran still
        // reach the request. A null item leaves the earlier value in vehicleReq.
        vehicleReq.setPlateNo(plateNo);
        if(engineTypeItem != null){
            vehicleReq.setEngineType(NumberUtils.parseInt(engineTypeItem.getDictVal()));
        }

        vehicleReq.setVehicleOwner(carOwnerEdit.getValue());

        // 车辆类型
        if(vehicleTypeItem != null){
            vehicleReq.setVehicleType(NumberUtils.parseInt(vehicleTypeItem.getDictVal()));
        }

        if(plateColorItem != null ){
            vehicleReq.setPlateColor(NumberUtils.parseInt(plateColorItem.getDictVal()));
        }


        vehicleReq.setUseType(useForEdit.getValue());
        vehicleReq.setIdentificationNumber(carNoEdit.getValue());

        //23:59:59 取最大时间 , 00:00:00 取最小时间

        if(StringUtils.isNotEmpty(drivingLicenseDate1View.getValue())){
            // Start dates (registration, issuance) get the zero-time suffix and end dates get the
            // maximum-time suffix, so an end date covers its whole day. Empty date fields leave
            // the request value as it was.
            vehicleReq.setLicenceRegistrationDate(drivingLicenseDate1View.getValue()+DateType.TYPE_MHS_ZERO.getFormat());
        }

        if(StringUtils.isNotEmpty(drivingLicenseDate2View.getValue())){
            vehicleReq.setLicenceIssuanceDate(drivingLicenseDate2View.getValue()+DateType.TYPE_MHS_ZERO.getFormat());
        }

        if(StringUtils.isNotEmpty(checkValidTimeView.getValue())){
            vehicleReq.setLicenceEndDate(checkValidTimeView.getValue()+DateType.TYPE_MHS_MAX.getFormat());
        }

        if(StringUtils.isNotEmpty(roadTransportCheckValidTimeView.getValue())){
            vehicleReq.setTransportLicenseEndDate(roadTransportCheckValidTimeView.getValue()+DateType.TYPE_MHS_MAX.getFormat());
        }

        vehicleReq.setLicenceIssuanceOrgan(drivingLicenseSendEdit.getValue());

        // Weights are sent as the raw field text, for example the two-digit string written by
        // fillVehicleLicense.
        vehicleReq.setTotalQuality(totalWeightEdit.getValue());
        vehicleReq.setLoadQuality(authWeightEdit.getValue());
        vehicleReq.setTransportLicenseNo(roadTransportCertNoEdit.getValue());
        vehicleReq.setActualCarrier(actualCarrierEdit.getValue());
        vehicleReq.setBusinessLicenseNo(businessLicenseNoEdit.getValue());
        vehicleReq.setCreditCode(socialCreditCodeEdit.getValue());
    }

    /**
     * 过滤掉包括feiGuaKeyWord的关键字
     * @param feiGuaKeyWord
     * @param valueDescList
     * @return
     */
    public List<DataDictionaryItemBean> filterDictExcluding(String feiGuaKeyWord, List<DataDictionaryItemBean> valueDescList) {
        // Returns a new list every time. It is empty for a null or empty input, a full copy for an
        // empty keyword, and otherwise only the entries whose name lacks the keyword.
        List<DataDictionaryItemBean> filterDictList = new ArrayList<DataDictionaryItemBean>();
        // With keyword "挂车", an entry whose name contains it is dropped and any other entry is
        // kept.
        if(CollectionsUtils.isNotEmpty(valueDescList) && StringUtils.isNotEmpty(feiGuaKeyWord)){
            for (DataDictionaryItemBean dictionaryItemBean : valueDescList) {
                if(!dictionaryItemBean.getDictName().contains(feiGuaKeyWord)){
                    filterDictList.add(dictionaryItemBean);
                }
            }
        }else if(CollectionsUtils.isNotEmpty(valueDescList)){
            // With no keyword, nothing is filtered out, but the caller still gets its own copy.
            filterDictList.addAll(valueDescList);
        }

        return filterDictList;
    }

    /**
     * Opposite of filterDictExcluding. It keeps entries whose name contains the text, and an empty
     * text returns every entry. That is how clearing the search box restores the full list.
     */
    public List<DataDictionaryItemBean> filterDictContaining(String dictName, List<DataDictionaryItemBean> valueDescList) {
        List<DataDictionaryItemBean> filterDictList = new ArrayList<DataDictionaryItemBean>();
        if(CollectionsUtils.isNotEmpty(valueDescList) && StringUtils.isNotEmpty(dictName)){
            for (DataDictionaryItemBean dictionaryItemBean : valueDescList) {
                if(dictionaryItemBean.getDictName().contains(dictName)){
                    filterDictList.add(dictionaryItemBean);
                }
            }
        }else if(CollectionsUtils.isNotEmpty(valueDescList)){
            filterDictList.addAll(valueDescList);
        }
        return filterDictList;
    }

    /**
     * Fills the form from vehicleEntity without changing whether the fields can be edited.
     */
    public void showVehicleInfo(){
        fillForm(false);
    }

    /**
     * Copies vehicleEntity into every view and into the matching vehicleReq fields; returns at
     * once if no vehicle is loaded.
     */
    public void fillForm(boolean isFromSearchPlateNo){
        if(vehicleEntity == null){
            return;
        }

        // The checkboxes are set before the vehicle type is read, because their change handlers
        // clear the type. carTypeTextView is the read-only label shown instead of the checkboxes
        // when editing is off.
        guaCheckBox.setChecked(vehicleEntity.isGua());
        feiGuaCheckBox.setChecked(!vehicleEntity.isGua());
        carTypeTextView.setText(feiGuaCheckBox.isChecked() ? "非挂车" : "挂车");

        // Each enum from the entity is converted to a dictionary item; a null item leaves its view
        // and request value unchanged below.
        engineTypeItem = DictionaryUtils.enum2DataDictionaryBean(vehicleEntity.getEngineType());
        plateColorItem = DictionaryUtils.enum2DataDictionaryBean(vehicleEntity.getPlateColor());
        vehicleTypeItem = DictionaryUtils.enum2DataDictionaryBean(vehicleEntity.getVehicleType());

        DataDictionaryItemBean userTypeItem = new DataDictionaryItemBean();
        userTypeItem.setDictName(vehicleEntity.getUseType());
        useTypeItem = userTypeItem;

        // 能源类型
        if(engineTypeItem != null){
            engineTypeView.setValue(engineTypeItem.getDictName());
            // Stored in vehicleReq as well as shown, so a resubmission keeps the value even if no
            // dialog is opened.
            vehicleReq.setEngineType(NumberUtils.parseInt(engineTypeItem.getDictVal()));
        }

        // 车牌颜色
        if(plateColorItem != null){
            plateColorView.setValue(plateColorItem.getDictName());
            vehicleReq.setPlateColor(NumberUtils.parseInt(plateColorItem.getDictVal()));
        }

        if(vehicleTypeItem != null){
            carTypeView.setValue(vehicleTypeItem.getDictName());
            vehicleReq.setVehicleType(NumberUtils.parseInt(vehicleTypeItem.getDictVal()));
        }

        // Both plate views get the same number so buildVehicleReq gets it whichever one it reads.
        inputView.updateNumber(vehicleEntity.getPlateNo());
        plateNoInputView.setText(vehicleEntity.getPlateNo());
        carOwnerEdit.setValue(vehicleEntity.getVehicleOwner());
        useForEdit.setValue(vehicleEntity.getUseType());
        carNoEdit.setValue(vehicleEntity.getIdentificationNumber());
        drivingLicenseDate1View.setValue(com.belvaro.support.engine.utils.TimeUtils.toYMD(vehicleEntity.getLicenceRegistrationDate()));
        drivingLicenseDate2View.setValue(com.belvaro.support.engine.utils.TimeUtils.toYMD(vehicleEntity.getLicenceIssuanceDate()));
        checkValidTimeView.setValue(com.belvaro.support.engine.utils.TimeUtils.toYMD(vehicleEntity.getLicenceEndDate()));
        roadTransportCheckValidTimeView.setValue(com.belvaro.support.engine.utils.TimeUtils.toYMD(vehicleEntity.getTransportLicenseEndDate()));
        drivingLicenseSendEdit.setValue(vehicleEntity.getLicenceIssuanceOrgan());

        totalWeightEdit.setValue(vehicleEntity.getTotalQuality());
        authWeightEdit.setValue(vehicleEntity.getLoadQuality());
        roadTransportCertNoEdit.setValue(vehicleEntity.getTransportLicenseNo());
        actualCarrierEdit.setValue(vehicleEntity.getActualCarrier());
        businessLicenseNoEdit.setValue(vehicleEntity.getBusinessLicenseNo());
        socialCreditCodeEdit.setValue(vehicleEntity.getCreditCode());

        // Picture paths are also copied into vehicleReq below, so an existing vehicle resubmits
        // its stored photos unless new ones are uploaded.
        ImageUtils.showImage(this, vehicleEntity.getLicensePicture(), image0View);
        ImageUtils.showImage(this, vehicleEntity.getLicensePictureBack(), image1View);
        ImageUtils.showImage(this, vehicleEntity.getTransportLicensePicture(), image2View);

        vehicleReq.setLicensePicture(vehicleEntity.getLicensePicture());
        vehicleReq.setLicensePictureBack(vehicleEntity.getLicensePictureBack());
        vehicleReq.setTransportLicensePicture(vehicleEntity.getTransportLicensePicture());



        joinTimeView.setValue(vehicleEntity.getCreateTime());
        linkCompanyView.setValue(vehicleEntity.getCompanyName());

        // Editability changes only after a plate search, and only qualification status value 3
        // allows editing. showVehicleInfo leaves the current edit state as it is.
        if(isFromSearchPlateNo){
            setEditEnable(vehicleEntity.getQualificationStatus().getValue() == 3);
        }
    }

    /**
     * The single place that keeps vehicleTypeItem, the carType view and vehicleReq's vehicle type
     * in step. Passing null clears all three, so onSubmit then asks for a type.
     */
    public void setVehicleType(DataDictionaryItemBean item) {
        vehicleTypeItem = item;
        if(item != null ){
            carTypeView.setValue(item.getDictName());
            vehicleReq.setVehicleType(NumberUtils.parseInt(item.getDictVal()));
        } else {
            // An empty value also makes the selection lookup in showDictDialog find no current
            // entry.
            carTypeView.setValue("");
            vehicleReq.setVehicleType(null);
        }
    }

    /**
     * dictType codes shared by showDictDialog and onDictSelected; onDictSelected also accepts 4.
     */
    private static final int ENGINE_TYPE = 1;
    private static final int PLATE_COLOR_TYPE = 2;
    private static final int VEHICLE_TYPE = 3;

    /**
     * Vehicle type gets a searchable two-column dialog; other types get a plain list. The title
     * and preselected index are set at the end, after the dialog is shown. selectIndex stays -1
     * and the title stays empty for any code other than 1 to 3.
     */
    public void showDictDialog(int dictType, List<DataDictionaryItemBean> valueDescList) {

        ItemSelectDialog mDialog = null;
        int selectIndex = -1;

        String title = "";

        // The list passed in is already narrowed by guaFlag, and searches filter that narrowed
        // list, never the full dictionary.
        if(dictType == VEHICLE_TYPE){
            final List<DataDictionaryItemBean> filterDictList = new ArrayList<DataDictionaryItemBean>();
            if(CollectionsUtils.isNotEmpty(valueDescList)){
                filterDictList.addAll(valueDescList);
            }

            ItemSearchSelectDialog<DataDictionaryItemBean> itemSearchSelectDialog = new ItemSearchSelectDialog<DataDictionaryItemBean>(this, filterDictList) {
                @Override
                public void initializeViews(final DataDictionaryItemBean item, int position, ItemSelectDialog<DataDictionaryItemBean>.ItemSelectAdapter.ViewHolder holder) {
                    super.initializeViews(item, position, holder);
                    holder.tvContent.setText(item.getDictName());
                }
            };
            itemSearchSelectDialog.showMode2();

            itemSearchSelectDialog.getSearchInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after each edit and refilters from valueDescList, not from the previous
                    // result, so deleting characters widens the list again.
                    final List<DataDictionaryItemBean> filterDictList = filterDictContaining(s.toString(),valueDescList);
                    itemSearchSelectDialog.setItems(filterDictList);
                }
            });
            itemSearchSelectDialog.setNumColumns(2);
            // Picks go to setVehicleType directly; this dialog is not built with dictType, so
            // onDictSelected never sees code 3 from here.
            itemSearchSelectDialog.setOnItemSelectListener(item -> onVehicleTypeSelected(item));

            mDialog = itemSearchSelectDialog;
            title = "选择车辆类型";
            // Preselects the entry whose name matches the type now shown, found in the unfiltered
            // list passed in.
            selectIndex = DictionaryUtils.findIndex(carTypeView.getValue(), valueDescList);
            itemSearchSelectDialog.setInputHint("请输入车辆类型搜索");
        } else {
            // The callback passes the captured dictType on, so one handler serves both engine type
            // and plate colour.
            mDialog = new ItemSelectDialog<DataDictionaryItemBean>(this, valueDescList,false,new  ItemSelectDialog.OnItemSelectListener<DataDictionaryItemBean>() {
                @Override
                public void onSelect(DataDictionaryItemBean item) {
                    onDictSelected(dictType,item);
                }
            }) {
                @Override
                public void initializeViews(final DataDictionaryItemBean item, int position, ItemSelectDialog<DataDictionaryItemBean>.ItemSelectAdapter.ViewHolder holder) {
                    super.initializeViews(item, position, holder);
                    holder.tvContent.setText(item.getDictName());
                }
            };

            // Shown before the title and selection are set below.
            mDialog.showMode2();

            if(dictType == ENGINE_TYPE){
                title = "选择能源类型";
                selectIndex = DictionaryUtils.findIndex(engineTypeView.getValue(), valueDescList);
            }else if(dictType == PLATE_COLOR_TYPE){
                title = "选择车牌颜色";
                selectIndex = DictionaryUtils.findIndex(plateColorView.getValue(), valueDescList);
            }
        }

        mDialog.setTitle(title);
        mDialog.selectPosition(selectIndex);
    }

    /**
     * Keyboard-backed plate field, assigned in initView from R.id.input_view; stays null until
     * then.
     */
    public InputView inputView;
    /**
     * Sets up listeners, input filters and the popup plate keyboard. The checkbox listeners are
     * registered before inputView and mPopupKeyboard exist, and they rely on neither box changing
     * before this method ends.
     */
    @Override
    public void initView(){
        guaCheckBox.setOnCheckedChangeListener(this::onGuaChecked);
        feiGuaCheckBox.setOnCheckedChangeListener(this::onFeiGuaChecked);

        // Shows the keyboard-backed plate row and hides the other row. plateNoInputView is still
        // initialised, because its search button and plate value are used elsewhere.
        keyboardItemLayout.setVisibility(View.VISIBLE);
        tvItemLayout.setVisibility(View.GONE);
        plateNoInputView.init(this);
        totalWeightEdit.setLastText("吨");
        authWeightEdit.setLastText("吨");
        // Refreshes the cached dictionaries that the dialogs and the recognition lookup read
        // through DictionaryUtils.getDictByKey.
        DictionaryUtils.refreshDictionary();

        plateNoInputView.setOnSearchBtnClick(this::onSearchPlate);
        // Caps each field at the given length with a letters, digits and Chinese characters
        // filter; the permit number accepts digits only.
        carOwnerEdit.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(30));
        carNoEdit.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(30));
        roadTransportCertNoEdit.getClearEditText().setFilters(RegexFilters.getNumberInputFilter(20));
        actualCarrierEdit.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(256));
        businessLicenseNoEdit.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(50));
        socialCreditCodeEdit.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(50));

        // Both weight fields share one numeric filter and a decimal keypad, so values such as 4.5
        // can be typed.
        totalWeightEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_42);
        authWeightEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_42);
        authWeightEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        totalWeightEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Must be assigned before the keyboard attaches to it and before any handler that calls
        // clearSelectedFlag or getNumber.
        inputView = findViewById(R.id.input_view);

        this.mPopupKeyboard = new PopupKeyboard(this);
        this.mPopupKeyboard.attach(inputView, this);

        this.mPopupKeyboard.getController().setDebugEnabled(false);

        // Pressing the confirm key closes the keyboard and looks up the typed plate.
        this.mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onConfirmKey() {
                mPopupKeyboard.dismiss(CarAddActivity.this);
                requestData();
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry from) {
            }

            @Override
            public void onDeleteKey() {
            }

            @Override
            public void onTextKey(String text) {
            }
        });

        // Picking a position in the plate field restores the selection marker that the checkbox
        // handlers clear.
        mPopupKeyboard.setOnFieldViewSelectedListener(new OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                inputView.reCoverSelectedFlag();
            }
        });


        this.mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String newNumber, boolean isCompleted) {
                // Any change that leaves seven or more characters, or completes the number, closes
                // the keyboard and sends a lookup. Each further change at that length sends
                // another one.
                if((StringUtils.isNotEmpty(newNumber) && newNumber.length() >= 7)
                        || isCompleted){
                    mPopupKeyboard.dismiss(CarAddActivity.this);
                    requestData();
                }
            }

            @Override
            public void onCompleted(String newNumber, boolean isAutoCompleted) {

            }
        });




        // Starts the keyboard in the mode held by guaFlag, false unless a checkbox handler has
        // already run.
        mPopupKeyboard.getKeyboardEngine().supportGua(guaFlag);
        this.mPopupKeyboard.getController().updateNumberLockType("",true);
    }

    /**
     * Rebuilds vehicleReq from the form, stops at the first missing required field with a toast,
     * and submits only when every check passes. Expiry dates, permit number and credit code are
     * not checked.
     */
    public void onSubmit() {

        // Must run first, because every check below reads vehicleReq rather than the views.
        buildVehicleReq();

        if(StringUtils.isEmpty(vehicleReq.getPlateNo())){
            ToastUtils.showMessage("请输入车牌号");
            return;
        }

        if(vehicleReq.getEngineType()== null ){
            ToastUtils.showMessage("请选择能源类型");
            return;
        }

        if(vehicleReq.getPlateColor() == null ){
            ToastUtils.showMessage("请选择车牌颜色");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getVehicleOwner())){
            ToastUtils.showMessage("请输入车辆所有人");
            return;
        }

        if(vehicleReq.getVehicleType() == null ){
            ToastUtils.showMessage("请选择车辆类型");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getUseType())){
            ToastUtils.showMessage("请输入使用性质");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getIdentificationNumber())){
            ToastUtils.showMessage("请输入车辆识别号");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getLicenceRegistrationDate())){
            ToastUtils.showMessage("请选择行驶证注册日期");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getLicenceIssuanceDate())){
            ToastUtils.showMessage("请选择行驶证发证日期");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getLicenceIssuanceOrgan())){
            ToastUtils.showMessage("请输入行驶证发证机关");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getTotalQuality())){
            ToastUtils.showMessage("请输入总质量");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getLoadQuality())){
            ToastUtils.showMessage("请输入核定载质量");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getActualCarrier())){
            ToastUtils.showMessage("请输入实际承运人");
            return;
        }

        if(StringUtils.isEmpty(vehicleReq.getBusinessLicenseNo())){
            ToastUtils.showMessage("请输入经营许可证号");
            return;
        }

        // Photos are required only for a new vehicle; a loaded vehicle already has its picture
        // paths copied in by fillForm.
        if(vehicleEntity == null ) {

            if(StringUtils.isEmpty(vehicleReq.getLicensePicture())){
                ToastUtils.showMessage("请上传行驶证主页照片");
                return;
            }

            if(StringUtils.isEmpty(vehicleReq.getLicensePictureBack())){
                ToastUtils.showMessage("请上传行驶证副页照片");
                return;
            }

            if(StringUtils.isEmpty(vehicleReq.getTransportLicensePicture())){
                ToastUtils.showMessage("请上传道路运输证照片");
                return;
            }

        }

        // Reached only when every check passed.
        submitVehicle();
    }

    /**
     * Upload slots 0, 1 and 2 are the licence front, licence back and transport permit. Each path
     * is stored in vehicleReq before recognition starts, because recognizeVehicleLicense reads it
     * from there.
     */
    @Override
    public void onUploadSuccess(int pickImagePosition, String filePath) {
        if(pickImagePosition == 0){
            vehicleReq.setLicensePicture(filePath);
            ImageUtils.showImage(CarAddActivity.this,filePath,image0View);
            recognizeVehicleLicense(1);
        }else if(pickImagePosition == 1){
            vehicleReq.setLicensePictureBack(filePath);
            ImageUtils.showImage(CarAddActivity.this,filePath,image1View);
            recognizeVehicleLicense(2);
        }else if(pickImagePosition == 2){
            vehicleReq.setTransportLicensePicture(filePath);
            ImageUtils.showImage(CarAddActivity.this,filePath,image2View);
            recognizeTransportPermit(filePath);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_car_add;
    }

    /**
     * R.id.useFor is bound here but has no case below, so tapping it falls through to default.
     */
    @OnClick({R.id.drivingLicenseDate1, R.id.drivingLicenseDate2, R.id.drivingLicenseCheckValidTime, R.id.roadTransportCheckValidTime, R.id.engineType, R.id.plateColor, R.id.carType, R.id.useFor, R.id.image0,R.id.image_add0, R.id.image1,R.id.image_add1, R.id.image2,R.id.image_add2, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drivingLicenseDate2:
                TimePickUtils.pickTimeYMD(this, drivingLicenseDate2View.getValue(), chooseDate -> onDrivingLicenseDate2Picked(chooseDate));
                break;
            case R.id.image0:
            case R.id.image_add0:
                // When editing is off, tapping a photo does nothing, so the stored picture cannot
                // be replaced.
                if(!editEnabled){
                    break;
                }
                pickImage(0, vehicleReq.getLicensePicture());
                break;
            case R.id.image1:
            case R.id.image_add1:
                if(!editEnabled){
                    break;
                }
                pickImage(1, vehicleReq.getLicensePictureBack());
                break;
            case R.id.image2:
            case R.id.image_add2:
                if(!editEnabled){
                    break;
                }
                pickImage(2, vehicleReq.getTransportLicensePicture());
                break;
            // A new vehicle and a vehicle with status 3 both get a confirmation dialog first. Any
            // other loaded vehicle is submitted at once.
            case R.id.submit:
                if(vehicleEntity != null){
                    if(vehicleEntity.getQualificationStatus().getValue() == 3){
                        DialogUtils.alert(
                                this,
                                "车辆信息编辑后提交将重新发起审核\n是否确认保存?",
                                (dialog, which) -> onUpdateConfirmed(dialog, which));
                        return;
                    }
                    // Submitted without confirmation even though editing was turned off for this
                    // status after a search.
                    onSubmit();
                } else{
                    DialogUtils.alert(
                            this,
                            "车辆信息保存后将自动注册并提交认证\n是否确认保存?",
                            (dialog, which) -> onSubmitConfirmed(dialog, which));
                }


                break;
            case R.id.plateColor:
                // Opens the dialog with the plate-colour dictionary; the chosen item comes back
                // through onDictSelected as PLATE_COLOR_TYPE.
                DataDictionaryBean dictionaryBean = DictionaryUtils.getDictByKey(DictionaryType.CPYS.getKey());
                showDictDialog(PLATE_COLOR_TYPE,dictionaryBean.getDataDictionaryItemBeans());
                break;
            case R.id.engineType:
                DataDictionaryBean engineDictionaryBean = DictionaryUtils.getDictByKey(DictionaryType.NYLX.getKey());
                showDictDialog(ENGINE_TYPE,engineDictionaryBean.getDataDictionaryItemBeans());
                break;
            case R.id.carType:
                DataDictionaryBean carDictionaryBean = DictionaryUtils.getDictByKey(DictionaryType.CLLX.getKey());
                List<DataDictionaryItemBean> dataDictionaryItemBeans = carDictionaryBean.getDataDictionaryItemBeans();
                // guaFlag narrows the type list to names containing "挂车" or to names without it,
                // matching the checked box.
                if(guaFlag){
                    dataDictionaryItemBeans = filterDictContaining("挂车",dataDictionaryItemBeans);
                } else {
                    dataDictionaryItemBeans = filterDictExcluding("挂车",dataDictionaryItemBeans);
                }
                showDictDialog(VEHICLE_TYPE,dataDictionaryItemBeans);
                break;
            case R.id.drivingLicenseDate1:
                TimePickUtils.pickTimeYMD(this, drivingLicenseDate1View.getValue(), chooseDate -> onDrivingLicenseDate1Picked(chooseDate));
                break;
            case R.id.drivingLicenseCheckValidTime:
                TimePickUtils.pickTimeYMD(this, checkValidTimeView.getValue(), chooseDate -> onCheckValidTimePicked(chooseDate));
                break;
            case R.id.roadTransportCheckValidTime:
                TimePickUtils.pickTimeYMD(this, roadTransportCheckValidTimeView.getValue(), chooseDate -> onRoadTransportCheckPicked(chooseDate));
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the plate typed on the popup keyboard. On a match it loads the vehicle and sets
     * editability, like onSearchPlate does.
     */
    public void requestData() {
        sendRequest( vehicleService.vehicleFindByPlate(inputView.getNumber())
                , new ResponseOkListener<DataResp<VehicleDetailEntity>>() {
                    @Override
                    public void onSuccess(DataResp<VehicleDetailEntity> data) {
                        // A missing or plate-less response leaves the form, vehicleEntity and the
                        // edit state unchanged.
                        if(data != null && data.data != null && StringUtils.isNotEmpty(data.data.getPlateNo())){
                            vehicleEntity = data.data;
                            fillForm(true);
                        }
                    }
                });
    }

    /**
     * Switches the whole form between editable and read-only at once. The flag is also kept in
     * editEnabled, which the photo click cases check.
     */
    public void setEditEnable(boolean editEnabled) {
        this.editEnabled = editEnabled;
        guaCheckBox.setEnabled(editEnabled);
        feiGuaCheckBox.setEnabled(editEnabled);
        // In read-only mode the checkboxes are hidden and the label set by fillForm shows the
        // trailer kind instead.
        guaCheckBox.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        feiGuaCheckBox.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        carTypeTextView.setVisibility(editEnabled ? View.GONE : View.VISIBLE);

        engineTypeView.setEnabled(editEnabled);
        plateNoInputView.setEnabled(editEnabled);
        inputView.setEnabled(editEnabled);
        plateColorView.setEnabled(editEnabled);
        carOwnerEdit.setEnabled(editEnabled);
        carTypeView.setEnabled(editEnabled);
        useForEdit.setEnabled(editEnabled);
        carNoEdit.setEnabled(editEnabled);
        drivingLicenseDate1View.setEnabled(editEnabled);
        drivingLicenseDate2View.setEnabled(editEnabled);
        checkValidTimeView.setEnabled(editEnabled);
        roadTransportCheckValidTimeView.setEnabled(editEnabled);
        drivingLicenseSendEdit.setEnabled(editEnabled);
        totalWeightEdit.setEnabled(editEnabled);
        authWeightEdit.setEnabled(editEnabled);
        roadTransportCertNoEdit.setEnabled(editEnabled);
        actualCarrierEdit.setEnabled(editEnabled);
        businessLicenseNoEdit.setEnabled(editEnabled);
        socialCreditCodeEdit.setEnabled(editEnabled);

        imageAddView0.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        imageAddView1.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        imageAddView2.setVisibility(editEnabled ? View.VISIBLE : View.GONE);

        // -1 is passed when editing is off, in place of the "more" arrow on picker rows.
        engineTypeView.setRightImageResource(editEnabled ? R.drawable.icon_more : -1);
        plateColorView.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        carTypeView.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        drivingLicenseDate1View.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        drivingLicenseDate2View.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        checkValidTimeView.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        roadTransportCheckValidTimeView.setRightImageResource(editEnabled ? R.drawable.icon_more :  -1);
        // The labels change between an upload prompt and a plain title, and the sub-labels are
        // hidden when read-only.
        drivingLicensePicLabel.setText(editEnabled ? "请拍照/上传  本人行驶证" :  "行驶证");
        drivingLicensePicSubLabel.setVisibility(editEnabled ? View.VISIBLE :  View.GONE);
        transportPermitPicLabel.setText(editEnabled ? "请拍照/上传  本人道路运输证" :  "道路运输证");
        transportPermitPicSubLabel.setVisibility(editEnabled ? View.VISIBLE :  View.GONE);
    }
}
