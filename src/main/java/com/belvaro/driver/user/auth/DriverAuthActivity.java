/*
 * Collects a driver's identity, license and qualification-certificate details and submits them for
 * authentication through a single shared request object, driverAuthReq. Each of four photo uploads
 * stores its URL in that request, shows the image and starts an OCR call whose result fills the
 * matching form fields. Date pickers and a vehicle-class dialog fill the remaining views. On
 * submit, the annotated EditText fields are validated, fillDriverAuthForm copies the view values
 * into the request, and the request is sent only after further checks on the class, the license
 * dates and all four picture URLs. initView must run before validation because it assigns the
 * validated fields, and setEditEnable switches the whole form between editable and read-only
 * display.
 */
package com.belvaro.driver.user.auth;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.constants.DictionaryType;
import com.belvaro.driver.entity.DataDictionaryBean;
import com.belvaro.driver.entity.DataDictionaryItemBean;
import com.belvaro.driver.entity.OcrDriverLicenseEntity;
import com.belvaro.driver.entity.OcrIdLicenseFrontEntity;
import com.belvaro.driver.entity.OcrQualificationPermitEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.req.DriverAuthReq;
import com.belvaro.driver.entity.req.FrontBackOcrReq;
import com.belvaro.driver.service.OcrService;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.DictionaryUtils;
import com.belvaro.driver.utils.ImageUtils;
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
import com.belvaro.support.engine.validate.SimpleValidateResult;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.engine.validate.annotation.Index;
import com.belvaro.support.engine.validate.annotation.NotNull;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.belvaro.support.ui.utils.TimePickUtils;
import com.belvaro.support.ui.widget.ItemSelectDialog;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.KeyValueViewEditText;
import com.belvaro.support.ui.widget.TitleView;
import com.belvaro.support.ui.widget.picktime.bean.DateType;

import java.util.Date;
import java.util.List;

/**
 * onUploadSuccess overrides a superclass method, and pickImage, sendRequest and sendSilentRequest
 * come from that superclass.
 */
public class DriverAuthActivity extends FkhBaseUploadFileActivity {

    @BindView(R.id.mTitle)
    public TitleView       titleView;
    /**
     * Each KeyValueViewEditText exposes its inner EditText as clearEditText, and initView copies
     * those into the annotated EditText fields further down.
     */
    @BindView(R.id.driverName)
    public KeyValueViewEditText driverNameInput;
    @BindView(R.id.phone)
    public KeyValueViewEditText phoneInput;
    /**
     * Shows the ID number next to idNoInput, and in this class only fillIdCard writes to it after
     * a front-side OCR.
     */
    @BindView(R.id.id_no_show)
    public KeyValueView        idNoShowView;
    @BindView(R.id.et_id_no)
    public KeyValueViewEditText idNoInput;
    @BindView(R.id.idCardCheckValidTime)
    public KeyValueView        idCardValidTimeView;
    @BindView(R.id.selectCarType)
    public KeyValueView        carTypeView;
    @BindView(R.id.driverLicenseNo)
    public KeyValueViewEditText licenseNoInput;
    @BindView(R.id.driverLicenseNoShow)
    public KeyValueView        licenseNoShowView;
    @BindView(R.id.driverLicenseSend)
    public KeyValueViewEditText licenseIssuerInput;
    @BindView(R.id.select_valid_time_start)
    public KeyValueView        licenseStartTimeView;
    @BindView(R.id.select_valid_time_end)
    public KeyValueView        licenseEndTimeView;
    @BindView(R.id.et_congye_no)
    public KeyValueViewEditText certificateNoInput;
    @BindView(R.id.congyeCheckValidTime)
    public KeyValueView         certificateValidTimeView;

    /**
     * Each photo slot has a placeholder view and an ImageView, and clicks on either open pickImage
     * with the slot's tag from 0 to 3. setEditEnable hides the placeholders in read-only mode.
     */
    @BindView(R.id.image_add0)
    public View idFrontView;
    @BindView(R.id.image0)
    public ImageView idFrontImage;
    @BindView(R.id.image_add1)
    public View idBackView;
    @BindView(R.id.image1)
    public ImageView idBackImage;
    @BindView(R.id.image_add2)
    public View licenseView;
    @BindView(R.id.image2)
    public ImageView licenseImage;
    @BindView(R.id.image_add3)
    public View certificateView;
    @BindView(R.id.image3)
    public ImageView certificateImage;

    @BindView(R.id.submit)
    public Button submitButton;

    @BindView(R.id.bottomLay)
    public View bottomLayout;

    /**
     * These fields carry the validation annotations that ValidatorUtils.check reads on submit.
     * They are not bound from the layout and stay null until initView assigns them, so validation
     * depends on initView having completed.
     */
    @Index(1)
    @NotNull(msg = "请输入司机姓名")
    public EditText driverNameEdit;
    @Index(2)
    @NotNull(msg = "请输入手机号码")
    public EditText phoneEdit;
    @Index(3)
    @NotNull(msg = "请输入身份证号")
    public EditText idNoEdit;
    @Index(4)
    @NotNull(msg = "请输入驾驶证号")
    public EditText licenseNoEdit;
    @Index(5)
    @NotNull(msg = "请输入驾驶证发证机关")
    public EditText licenseIssuerEdit;
    @Index(6)
    @NotNull(msg = "请输入从业资格证号")
    public EditText certificateNoEdit;

    @BindView(R.id.authInLay)
    public View authInLayout;
    @BindView(R.id.authFailLay)
    public View authFailLayout;
    @BindView(R.id.authOkLay)
    public View authOkLayout;
    @BindView(R.id.authStatusLay)
    public View authStatusLayout;
    @BindView(R.id.failText)
    public TextView failTextView;
    @BindView(R.id.joinInfo)
    public View joinInfoLayout;
    @BindView(R.id.joinTime)
    public KeyValueView joinTimeView;
    @BindView(R.id.linkConmpany)
    public KeyValueView linkCompanyView;

    @BindView(R.id.idPicLabel)
    public TextView idPicLabelView;
    @BindView(R.id.idPicLabelSub)
    public TextView idPicLabelSubView;

    @BindView(R.id.jiashiPicLabel)
    public TextView licensePicLabelView;
    @BindView(R.id.jiashiPicLabelSub)
    public TextView licensePicLabelSubView;

    @BindView(R.id.congyePicLabel)
    public TextView certificatePicLabelView;
    @BindView(R.id.congyePicLabelSub)
    public TextView certificatePicLabelSubView;

    @BindView(R.id.phoneTip)
    public TextView phoneTipView;

    /**
     * Holds the dictionary item chosen in the dialog or matched from license OCR. Submission is
     * refused while it is null, and its dictVal is parsed into the driving model.
     */
    public DataDictionaryItemBean selectedCarType;
    /**
     * This request accumulates picture URLs from uploads and field values from fillDriverAuthForm.
     * It is the same object on every submit attempt.
     */
    protected DriverAuthReq driverAuthReq = new DriverAuthReq();

    /**
     * Both service proxies are created during field initialisation, so each activity instance has
     * its own.
     */
    public UserService userService = RetrofitHelper.createService(UserService.class);
    /**
     * initView passes this value to setEditEnable, so the form opens editable unless the value is
     * changed before initView runs.
     */
    protected boolean editEnable = true;

    @Override
    public int getLayout() {
        return R.layout.activity_user_driver_auth;
    }

    public OcrService ocrService = RetrofitHelper.createService(OcrService.class);

    /**
     * Pickers opened with pickTimeYMDID (ID card expiry, license end) format with
     * date2YmdIdString, and the plain ones use date2String. Each view's format must match how
     * fillDriverAuthForm reads it back.
     */
    private void applyIdCardValidTime(Date date) {
        // The value written here is later turned back with ymdIdString2ymdString before the time
        // suffix is added.
        idCardValidTimeView.setValue(TimeUtils.date2YmdIdString(date, DateType.TYPE_YMD.getFormat()));
    }

    private void applyCertificateValidTime(Date date) {
        // The certificate expiry is stored in plain form because fillDriverAuthForm appends its
        // suffix to this text without converting it.
        certificateValidTimeView.setValue(TimeUtils.date2String(date, DateType.TYPE_YMD.getFormat()));
    }

    private void applyLicenseStartTime(Date date) {
        licenseStartTimeView.setValue(TimeUtils.date2String(date, DateType.TYPE_YMD.getFormat()));
    }

    private void applyLicenseEndTime(Date date) {
        licenseEndTimeView.setValue(TimeUtils.date2YmdIdString(date, DateType.TYPE_YMD.getFormat()));
    }

    /**
     * Only request code 1, the code onViewClicked passes, is handled, and any other code leaves
     * the selection and the request unchanged. The displayed dictName is also what
     * showCarTypeDialog later uses to preselect a row.
     */
    private void applyDrivingModel(int requestCode, DataDictionaryItemBean dataDictionaryItemBean) {
        if (requestCode == 1) {
            this.selectedCarType = dataDictionaryItemBean;
            this.carTypeView.setValue(dataDictionaryItemBean.getDictName());
            // The driving model is set here and again from selectedCarType in fillDriverAuthForm,
            // so both paths must yield the same value.
            driverAuthReq.setDrivingModel(NumberUtils.parseInt(dataDictionaryItemBean.getDictVal()));
        }

    }

    /**
     * Sends the accumulated driverAuthReq. Only onSuccess is overridden, so the activity finishes
     * (and onDestroy broadcasts) only after a successful response, and otherwise it stays open for
     * another attempt with the same request object.
     */
    public void submitAuth() {
        this.sendRequest(this.userService.driverAuth(driverAuthReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                ToastUtils.showSuccess("认证提交成功,请等待审核");
                DriverAuthActivity.this.finish();
            }
        });
    }

    /**
     * Converts the uploaded thumbnail URL to its large-image URL and sends it with the current
     * user's id, leaving the second image of FrontBackOcrReq null. The request goes silently, so
     * the only progress shown is the loading dialog.
     */
    public void recognizeDriverLicense(String url) {
        LoadingDialog.show(this, "正在识别证件信息...");
        FrontBackOcrReq frontBackOcrReq = new FrontBackOcrReq(ImageUtils.thumbnail2BigImage(url),
            null, UserUtils.getUser().getId());

        this.sendSilentRequest(this.ocrService.driverLicense(frontBackOcrReq),
            new ResponseOkListener<DataResp<OcrDriverLicenseEntity>>() {
                @Override
                public void onSuccess(DataResp<OcrDriverLicenseEntity> response) {
                    DriverAuthActivity.this.fillDriverLicense(response.getData());
                }

                @Override
                public void onComplete() {
                    // The loading dialog shown before the request is closed here rather than in
                    // onSuccess.
                    super.onComplete();
                    LoadingDialog.hide();
                }
            });
    }

    /**
     * side is 1 for the front photo (upload tag 0) and 2 for the back (tag 1). The same value is
     * handed to fillIdCard to choose which fields the result fills.
     */
    public void recognizeIdCard(String url, final int side) {
        LoadingDialog.show(this, "正在识别证件信息...");
        this.sendSilentRequest(this.ocrService.identityCard(ImageUtils.thumbnail2BigImage(url), side),
            new ResponseOkListener<DataResp<OcrIdLicenseFrontEntity>>() {
                @Override
                public void onSuccess(DataResp<OcrIdLicenseFrontEntity> response) {
                    DriverAuthActivity.this.fillIdCard(response.getData(), side);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    LoadingDialog.hide();
                }
            });
    }

    /**
     * The qualification certificate takes a single image URL, with no user id or second side.
     */
    public void recognizeQualificationPermit(String url) {
        LoadingDialog.show(this, "正在识别证件信息...");
        this.sendSilentRequest(this.ocrService.qualificationPermit(ImageUtils.thumbnail2BigImage(url)),
            new ResponseOkListener<DataResp<OcrQualificationPermitEntity>>() {
                @Override
                public void onSuccess(DataResp<OcrQualificationPermitEntity> response) {
                    DriverAuthActivity.this.fillQualificationPermit(response.getData());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    LoadingDialog.hide();
                }
            });
    }

    /**
     * Fills license fields from OCR, writing each one only when the recognised value is non-empty,
     * so an empty OCR field keeps what the form already shows.
     */
    public void fillDriverLicense(OcrDriverLicenseEntity ocrDriverLicenseEntity) {
        // A null entity or a result not recognised leaves all license fields untouched.
        if (ocrDriverLicenseEntity != null && Boolean.TRUE.equals(ocrDriverLicenseEntity.getOcrResult())) {
            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getIdcard())) {
                // The license number comes from the OCR idcard field. initView disables
                // licenseNoInput and copies the ID number into it on every ID edit, so a later ID
                // change replaces this value.
                licenseNoInput.setValue(ocrDriverLicenseEntity.getIdcard());
            }
            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getIssuingAuthority())) {
                licenseIssuerInput.setValue(ocrDriverLicenseEntity.getIssuingAuthority());
            }
            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getBeginDate())) {
                // The OCR start and end dates are stored as returned, not through the picker
                // formatting. fillDriverAuthForm later appends a suffix to the start date and runs
                // the end date through ymdIdString2ymdString.
                licenseStartTimeView.setValue(ocrDriverLicenseEntity.getBeginDate());
            }

            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getEndDate())) {
                licenseEndTimeView.setValue(ocrDriverLicenseEntity.getEndDate());
            }

            // The recognised name is used only when the name field is still empty, so a name the
            // driver typed is never replaced.
            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getName()) && StringUtils.isEmpty(this.driverNameInput.getValue())) {
                this.driverNameInput.setValue(ocrDriverLicenseEntity.getName());
            }

            if (StringUtils.isNotEmpty(ocrDriverLicenseEntity.getQuasiDriveType())) {
                // Only the first two characters (or the one) of the recognised vehicle class are used
                ocrDriverLicenseEntity.setQuasiDriveType(ocrDriverLicenseEntity.getQuasiDriveType().substring(0,Math.min(2, ocrDriverLicenseEntity.getQuasiDriveType().length())));
                // With a recognised class such as "A2E" the view shows "A2". A single character
                // such as "C" passes through unchanged, since min(2, 1) is 1.
                carTypeView.setValue(ocrDriverLicenseEntity.getQuasiDriveType());

                // Reads the same vehicle-class dictionary that the selection dialog lists.
                DataDictionaryBean dictByKey = DictionaryUtils.getDictByKey(DictionaryType.ZJCX.getKey());

                // The shortened class is only displayed. The submitted driving model comes
                // from selectedCarType, which changes only when a dictionary item contains that
                // key. Without a match, any earlier selection is kept.
                DataDictionaryItemBean dataDictionaryItemBean = DictionaryUtils.findContainsKey(ocrDriverLicenseEntity.getQuasiDriveType(), dictByKey.getDataDictionaryItemBeans());
                if (dataDictionaryItemBean !=null){
                    this.selectedCarType = dataDictionaryItemBean;
                }
            }

        }
    }

    /**
     * Writes nothing unless the entity is present and its OCR result is true. Side 1 fills the ID
     * number into both the input and the display view, and side 2 fills only the ID card expiry.
     */
    public void fillIdCard(OcrIdLicenseFrontEntity ocrIdLicenseFrontEntity,int side) {
        if(ocrIdLicenseFrontEntity!=null){
            if (ocrIdLicenseFrontEntity.getOcrResult()) {
                if (side == 1) {
                    if (StringUtils.isNotEmpty(ocrIdLicenseFrontEntity.getIdCardNo())) {
                        idNoInput.setValue(ocrIdLicenseFrontEntity.getIdCardNo());
                        idNoShowView.setValue(ocrIdLicenseFrontEntity.getIdCardNo());
                    }
                } else if (side == 2) {
                    if (StringUtils.isNotEmpty(ocrIdLicenseFrontEntity.getValidTo())) {
                        // The OCR expiry is parsed as a year-month-day string before it is
                        // reformatted.
                        Date date = TimeUtils.ymd2Date(ocrIdLicenseFrontEntity.getValidTo());
                        // The expiry is reformatted the same way applyIdCardValidTime does, so
                        // fillDriverAuthForm can convert it back.
                        idCardValidTimeView.setValue(TimeUtils.date2YmdIdString(date, DateType.TYPE_YMD.getFormat()));
                    }
                }
            }
        }
    }

    /**
     * Fills the certificate number and the expiry date, each only when the OCR result is true and
     * the value is present. An empty category list leaves the expiry view as it was.
     */
    public void fillQualificationPermit(OcrQualificationPermitEntity qualificationPermitEntity) {
        if(qualificationPermitEntity!=null){
            if (qualificationPermitEntity.getOcrResult()) {
                if (StringUtils.isNotEmpty(qualificationPermitEntity.getCertificateNumber())) {
                    this.certificateNoInput.setValue(qualificationPermitEntity.getCertificateNumber());
                }
                if(CollectionsUtils.isNotEmpty(qualificationPermitEntity.getQualificationCategoryList())){
                    // The expiry date of the last listed category is shown
                    OcrQualificationPermitEntity.QualificationCategoryListDTO last = qualificationPermitEntity.getQualificationCategoryList().get(qualificationPermitEntity.getQualificationCategoryList().size() - 1);
                    if(last!=null){
                        // The OCR expiry string is stored without reformatting, and
                        // fillDriverAuthForm appends a time suffix to it directly. It therefore
                        // has to arrive in the same form the date picker writes.
                        this.certificateValidTimeView.setValue(last.getExpiryDate());
                    }
                }

            }
        }

    }

    /**
     * Lists the dictionary items by dictName. Picking one calls applyDrivingModel with the same
     * requestCode, which updates selectedCarType, the displayed name and the request's driving
     * model together.
     */
    public void showCarTypeDialog(int requestCode, List<DataDictionaryItemBean> dataDictionaryItemBeans) {

        ItemSelectDialog<DataDictionaryItemBean> itemSelectDialog = new ItemSelectDialog<DataDictionaryItemBean>(this, dataDictionaryItemBeans, false,
            dataDictionaryItemBean -> applyDrivingModel(requestCode, dataDictionaryItemBean)) {
            @Override
            public void initializeViews(DataDictionaryItemBean dataDictionaryItemBean, int position, ItemSelectDialog.ItemSelectAdapter.ViewHolder holder) {
                super.initializeViews(dataDictionaryItemBean, position, holder);
                holder.tvContent.setText(dataDictionaryItemBean.getDictName());
            }
        };
        itemSelectDialog.showMode2();
        itemSelectDialog.setTitle("选择准驾车型");

        // Preselection matches the text currently shown in carTypeView, not selectedCarType. After
        // license OCR, that text is the shortened class rather than a dictName.
        itemSelectDialog.selectPosition(DictionaryUtils.findIndex(this.carTypeView.getValue(), dataDictionaryItemBeans));

    }

    /**
     * Copies the view values into the shared request. Each date is set only when its view is
     * non-empty, so an empty view leaves any date stored on an earlier submit attempt in
     * driverAuthReq.
     */
    public void fillDriverAuthForm() {
        this.driverAuthReq.setDriverName(this.driverNameInput.getValue());
        this.driverAuthReq.setMobile(this.phoneInput.getValue());
        this.driverAuthReq.setIdcardNo(this.idNoInput.getValue());
        this.driverAuthReq.setLicenseNo(this.licenseNoInput.getValue());
        this.driverAuthReq.setLicenceIssuanceOrgan(this.licenseIssuerInput.getValue());
        this.driverAuthReq.setQualifiedNo(this.certificateNoInput.getValue());
        // When nothing is selected, the driving model keeps any value applyDrivingModel set
        // before, and the submit check refuses to send anyway.
        if (this.selectedCarType != null) {
            this.driverAuthReq.setDrivingModel(NumberUtils.parseInt(this.selectedCarType.getDictVal()));
        }

        if (StringUtils.isNotEmpty(this.licenseStartTimeView.getValue())) {
            // The start date gets the TYPE_MHS_ZERO suffix, while the three end dates below get
            // TYPE_MHS_MAX.
            this.driverAuthReq.setLicenceStartDate(this.licenseStartTimeView.getValue()
                + DateType.TYPE_MHS_ZERO.getFormat());
        }
        if (StringUtils.isNotEmpty(this.licenseEndTimeView.getValue())) {
            // The license end and ID card expiry views are filled in the YmdId format, so both are
            // converted with ymdIdString2ymdString before the suffix is appended.
            this.driverAuthReq.setLicenceEndDate(
                TimeUtils.ymdIdString2ymdString(this.licenseEndTimeView.getValue())
                    + DateType.TYPE_MHS_MAX.getFormat());
        }
        if (StringUtils.isNotEmpty(this.idCardValidTimeView.getValue())) {
            driverAuthReq.setIdcardEndDate(
                TimeUtils.ymdIdString2ymdString(this.idCardValidTimeView.getValue())
                    + DateType.TYPE_MHS_MAX.getFormat());
        }
        if (StringUtils.isNotEmpty(this.certificateValidTimeView.getValue())) {
            // The certificate expiry is not converted, matching applyCertificateValidTime, which
            // writes it with date2String.
            this.driverAuthReq.setQualifiedEndDate(this.certificateValidTimeView.getValue()
                + DateType.TYPE_MHS_MAX.getFormat());
        }

    }

    @Override
    public void initView() {
        // Refreshes the dictionary data that the vehicle-class dialog and license OCR matching
        // read later.
        DictionaryUtils.refreshDictionary();
        // A missing extra yields -1, which shows a toast and finishes. The return skips all setup,
        // so the annotated fields stay null and the form is never made usable.
        long driverId = getIntent().getLongExtra("driverId", -1);
        if (-1 == driverId) {
            ToastUtils.showMessage("driverId不能为空");
            finish();
            return;
        }
        // The driver id is stored once here and sent with every submit attempt.
        this.driverAuthReq.setId(driverId);
        this.driverNameEdit = this.driverNameInput.clearEditText;
        this.phoneEdit = this.phoneInput.clearEditText;
        this.idNoEdit = this.idNoInput.clearEditText;
        this.licenseNoEdit = this.licenseNoInput.clearEditText;
        this.licenseIssuerEdit = this.licenseIssuerInput.clearEditText;
        this.certificateNoEdit = this.certificateNoInput.clearEditText;

        // Phone and license number stay disabled whatever editEnable is, because setEditEnable
        // never touches these two inputs.
        this.phoneInput.setEnabled(false);
        this.licenseNoInput.setEnabled(false);

        UserInfoEntity userInfoEntity = UserUtils.getUser();
        // The phone always shows the logged-in user's mobile. Since the field is disabled, that
        // value is what fillDriverAuthForm submits.
        this.phoneInput.setValue(userInfoEntity.getMobile());

        // The name accepts up to 30 letters, digits or Chinese characters, the certificate number
        // up to 18 and the issuer up to 128. setEditEnable sets the ID, phone and certificate
        // filters again afterwards.
        this.driverNameEdit.setFilters(RegexFilters.getLetterNumberChineseInputFilter(30));

        this.idNoEdit.setFilters(RegexFilters.IDCardInputFilter);
        this.phoneEdit.setFilters(RegexFilters.phoneInputFilter);
        this.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        this.certificateNoEdit.setFilters(RegexFilters.getLetterNumberChineseInputFilter(18));
        this.licenseIssuerEdit.setFilters(RegexFilters.getLetterNumberChineseInputFilter(128));


        // The license number follows the ID card number as it is typed
        this.idNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the ID number, so the license number always ends up
                // equal to the latest ID text, including a value filled by OCR.
                licenseNoInput.setValue(idNoInput.getValue());
            }
        });


        // Called last so that, in read-only mode, its length-only filters replace the format
        // filters set above.
        setEditEnable(editEnable);

    }

    @Override
    public void onDestroy() {
        // The broadcast is sent on every destroy, whether the activity finished after a successful
        // submit or was left early, for example when driverId was missing.
        AppUtils.sendBroadcast(this, "com.belvaro.driver.update.driver.info");
        super.onDestroy();
    }

    /**
     * The tag is the number onViewClicked passes to pickImage: 0 is the ID front, 1 the ID back, 2
     * the license and 3 the certificate. The URL is stored first, so the image shown and the
     * submit checks both read it from driverAuthReq before OCR starts. Other tags are ignored.
     */
    @Override
    public void onUploadSuccess(int tag, String url) {
        if (tag == 0) {
            this.driverAuthReq.setIdcardPic(url);
            ImageUtils.showImage(this.getActivity(), this.driverAuthReq.getIdcardPic(), this.idFrontImage);
            this.recognizeIdCard(url, 1);
        } else if (tag == 1) {
            this.driverAuthReq.setIdcardPicBack(url);
            ImageUtils.showImage(this.getActivity(), this.driverAuthReq.getIdcardPicBack(), this.idBackImage);
            this.recognizeIdCard(url, 2);
        } else if (tag == 2) {
            this.driverAuthReq.setLicensePic(url);
            ImageUtils.showImage(this.getActivity(), this.driverAuthReq.getLicensePic(), this.licenseImage);
            this.recognizeDriverLicense(url);
        } else if (tag == 3) {
            this.driverAuthReq.setQualifiedPic(url);
            ImageUtils.showImage(this.getActivity(), this.driverAuthReq.getQualifiedPic(), this.certificateImage);
            this.recognizeQualificationPermit(url);
        }
    }

    /**
     * Both the placeholder and the image of a slot open the same picker, passing the slot's
     * current URL from the request.
     */
    @OnClick({
        R.id.idCardCheckValidTime,
        R.id.select_valid_time_start,
        R.id.select_valid_time_end,
        R.id.congyeCheckValidTime,
        R.id.image0,
        R.id.image_add0,
        R.id.image1,
        R.id.image_add1,
        R.id.image2,
        R.id.image_add2,
        R.id.image3,
        R.id.image_add3,
        R.id.selectCarType,
        R.id.submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idCardCheckValidTime:
                // Only the two pickers whose output is later converted with ymdIdString2ymdString
                // use pickTimeYMDID with supportLong(true). The other two use plain pickTimeYMD.
                TimePickUtils.pickTimeYMDID(this,
                    idCardValidTimeView.getValue(), date -> applyIdCardValidTime(date)).supportLong(true);

                break;
            case R.id.select_valid_time_start:
                TimePickUtils.pickTimeYMD(this,
                    licenseStartTimeView.getValue(), date -> applyLicenseStartTime(date));

                break;
            case R.id.select_valid_time_end:
                TimePickUtils.pickTimeYMDID(this,
                    licenseEndTimeView.getValue(), date -> applyLicenseEndTime(date)).supportLong(true);

                break;

            case R.id.congyeCheckValidTime:
                TimePickUtils.pickTimeYMD(this,
                    certificateValidTimeView.getValue(), date -> applyCertificateValidTime(date));

                break;
            case R.id.image0:
            case R.id.image_add0:
                // Each slot passes its own URL getter, so the tag and the request field stay
                // paired with the branches in onUploadSuccess.
                this.pickImage(0, this.driverAuthReq.getIdcardPic());
                break;
            case R.id.image1:
            case R.id.image_add1:
                this.pickImage(1, this.driverAuthReq.getIdcardPicBack());
                break;
            case R.id.image2:
            case R.id.image_add2:
                this.pickImage(2, this.driverAuthReq.getLicensePic());
                break;
            case R.id.image3:
            case R.id.image_add3:
                this.pickImage(3, this.driverAuthReq.getQualifiedPic());
                break;
            case R.id.selectCarType:
                // Request code 1 is the only code applyDrivingModel acts on.
                DataDictionaryBean dictByKey = DictionaryUtils.getDictByKey(DictionaryType.ZJCX.getKey());
                this.showCarTypeDialog(1, dictByKey.getDataDictionaryItemBeans());
                break;
            case R.id.submit:
                // The annotated fields are checked first. The extra checks in onValidateSuccess
                // then run in the listed order and stop at the first failure, showing one message
                // per attempt.
                ValidatorUtils.check(this, new SimpleValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        DriverAuthActivity.this.fillDriverAuthForm();
                        // fillDriverAuthForm runs first because the date checks below read the
                        // request, not the views. ID card expiry and certificate expiry are not
                        // required here.
                        if (null == selectedCarType) {
                            ToastUtils.showMessage("请选择准驾车型");
                            return;
                        }
                        if (StringUtils.isEmpty(driverAuthReq.getLicenceStartDate())) {
                            ToastUtils.showMessage("请选择驾驶证有效期开始时间");
                            return;
                        }

                        if (StringUtils.isEmpty(driverAuthReq.getLicenceEndDate())) {
                            ToastUtils.showMessage("请选择驾驶证有效期到期时间");
                            return;
                        }
                        if (StringUtils.isEmpty(driverAuthReq.getIdcardPic())) {
                            ToastUtils.showMessage("请上传身份证正面照片");
                            return;
                        }
                        if (StringUtils.isEmpty(driverAuthReq.getIdcardPicBack())) {
                            ToastUtils.showMessage("请上传身份证背面照片");
                            return;
                        }
                        if (StringUtils.isEmpty(driverAuthReq.getLicensePic())) {
                            ToastUtils.showMessage("请上传驾驶证照片");
                            return;
                        }
                        if (StringUtils.isEmpty(driverAuthReq.getQualifiedPic())) {
                            ToastUtils.showMessage("请上传从业资格证照片");
                            return;
                        }
                        DriverAuthActivity.this.submitAuth();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Switches the form between editable and read-only. Read-only disables the inputs, pickers and
     * images, hides the add placeholders, sub-labels and phone tip, and shortens the photo labels.
     */
    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;

        this.driverNameInput.setEnabled(editEnable);
        this.idNoInput.setEnabled(editEnable);
        this.licenseIssuerInput.setEnabled(editEnable);
        this.certificateNoInput.setEnabled(editEnable);
        this.carTypeView.setEnabled(editEnable);
        this.licenseStartTimeView.setEnabled(editEnable);
        this.licenseEndTimeView.setEnabled(editEnable);
        this.idCardValidTimeView.setEnabled(editEnable);
        this.certificateValidTimeView.setEnabled(editEnable);

        this.idFrontView.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        this.idBackView.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        this.licenseView.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        this.certificateView.setVisibility(editEnable ? View.VISIBLE : View.GONE);

        this.idFrontImage.setEnabled(editEnable);
        this.idBackImage.setEnabled(editEnable);
        this.licenseImage.setEnabled(editEnable);
        this.certificateImage.setEnabled(editEnable);

        // In read-only mode -1 is passed instead of the arrow drawable for each selectable view.
        this.licenseEndTimeView.setRightImageResource(editEnable ? R.drawable.icon_more : -1);
        this.licenseStartTimeView.setRightImageResource(editEnable ? R.drawable.icon_more : -1);
        this.carTypeView.setRightImageResource(editEnable ? R.drawable.icon_more : -1);
        this.idCardValidTimeView.setRightImageResource(editEnable ? R.drawable.icon_more : -1);
        this.certificateValidTimeView.setRightImageResource(editEnable ? R.drawable.icon_more : -1);

        this.idPicLabelView.setText(editEnable ? "请拍照/上传  本人身份证" : "身份证");
        this.idPicLabelSubView.setVisibility(editEnable ? View.VISIBLE : View.GONE);

        this.licensePicLabelView.setText(editEnable ? "请拍照/上传  本人驾驶证" : "驾驶证");
        this.licensePicLabelSubView.setVisibility(editEnable ? View.VISIBLE : View.GONE);

        this.certificatePicLabelView.setText(editEnable ? "请拍照/上传  本人从业资格证" : "资格证");
        this.certificatePicLabelSubView.setVisibility(editEnable ? View.VISIBLE : View.GONE);

        this.phoneTipView.setVisibility(editEnable ? View.VISIBLE : View.GONE);

        // The editable branch restores the format filters and phone input type. The read-only
        // branch replaces them with length limits of 30, 20 and 30 and plain text input, so
        // displayed values are not restricted by the stricter filters.
        if (editEnable) {
            this.idNoEdit.setFilters(RegexFilters.IDCardInputFilter);
            this.phoneEdit.setFilters(RegexFilters.phoneInputFilter);
            this.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            this.certificateNoEdit.setFilters(RegexFilters.getLetterNumberChineseInputFilter(18));
        } else {
            this.idNoEdit.setFilters(RegexFilters.getLengthFilter(30));
            this.phoneEdit.setFilters(RegexFilters.getLengthFilter(20));
            this.phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            this.certificateNoEdit.setFilters(RegexFilters.getLengthFilter(30));
        }
    }
}
