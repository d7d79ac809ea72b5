/*
 * A form view for entering or displaying a weighing bill: gross, tare and net weight (or a single
 * quantity), a bill time and up to four bill photos. The constructor inflates the layout, reads
 * three XML attributes, binds the child views and calls refreshViews, which sets input rules and
 * visibility from the material unit. setUnit runs refreshViews again later. Data comes in through
 * setWaybillData, which fills the form as editable or read-only depending on lookMode. It goes out
 * through createUpLoadBillReq, which reads the three fields and the recorded photo URLs. A tap on
 * a photo reports its slot and current URL to UploadBillViewListener, and showBillPic records and
 * displays a URL for a slot.
 */
package com.belvaro.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvaro.driver.R;
import com.belvaro.driver.bill.listener.IOnEditTextDataChange;
import com.belvaro.driver.constants.MaterialUnit;
import com.belvaro.driver.entity.BillEntity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.req.UpLoadBillReq;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.engine.utils.DigitUtil;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.KeyValueViewEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadBillView  extends FrameLayout implements  View.OnClickListener {

    /**
     *  显示运单编号
     */
    public boolean showWaybillNo = false;
    /**
     * 查看模式.
     */
    public boolean lookMode = false;

    public String pictureTitle = "";
    /**
     * Defaults to true, but the required marker views are only updated when setRequired is called;
     * isRequired just returns this flag.
     */
    public boolean required = true;



    public KeyValueView waybillNoView;
    public TextView poundTimeText;
    public RelativeLayout poundTimeLayout;
    public LinearLayout poundLayout;
    public KeyValueViewEditText maoEdit;
    public TextView unit2Text;
    public LinearLayout maoLayout;
    public KeyValueViewEditText piEdit;
    public TextView unit1Text;
    public LinearLayout piLayout;
    public KeyValueViewEditText jingEdit;
    public TextView unit3Text;
    public LinearLayout jingLayout;
    public TextView requiredText;
    public TextView pictureTitleText;
    public TextView billTimeText;
    public ImageView image1View;
    public LinearLayout image1Layout;
    public ImageView image2View;
    public LinearLayout image2Layout;
    public ImageView image3View;
    public LinearLayout image3Layout;
    public ImageView image4View;
    public LinearLayout image4Layout;
    public LinearLayout imageLayout;
    public View waybillNoLayout;
    /**
     * Once refreshViews has run, slots 0 to 3 hold image1View to image4View in that order.
     * onClick, showBillPic and setWaybillDataAsLook index by these positions, and imageUrls below
     * is keyed by the same positions as the strings "0" to "3".
     */
    public List<ImageView> imageViews = new ArrayList<>();
    /**
     * 图片地址
     */
    public Map<String, String> imageUrls = new LinkedHashMap<>();



    public UploadBillView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Attributes are read only when the view is inflated from XML. The one-argument constructor
     * passes null, so showWaybillNo and lookMode stay false and the waybill number row is hidden.
     */
    public UploadBillView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_upload_bill, this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UploadBillView);
            showWaybillNo = typedArray.getBoolean(R.styleable.UploadBillView_billHasWaybillNo, false);
            lookMode = typedArray.getBoolean(R.styleable.UploadBillView_billReadOnly, false);
            // TypedArray.getString returns null when the attribute is absent, which replaces the
            // empty default.
            pictureTitle = typedArray.getString(R.styleable.UploadBillView_billPictureTitle);
            typedArray.recycle();
        }

        bindViews(view);

        // refreshViews needs the views bound above. It runs here with unit still null, so the form
        // starts in ton mode.
        refreshViews();

        if (!showWaybillNo) {
            hideWaybillNo();
        }

        if (StringUtils.isNotEmpty(pictureTitle)) {
            pictureTitleText.setText(pictureTitle);
        }
    }

    /**
     * 自动计算净重的方式.
     * @param maoEd 毛重EditText.
     * @param piEd 皮重EditText.
     * @param jingEd 净重EditText.
     */
    public void autoComputeNetWeight(KeyValueViewEditText maoEd, KeyValueViewEditText piEd, KeyValueViewEditText jingEd){
        // Each listener pairs the freshly typed value with the other field's current text, so net
        // is recomputed whichever of gross or tare changes. Net itself has no listener, so a value
        // typed into net stays until gross or tare changes again.
        addEditTextChangedListener(maoEd, new IOnEditTextDataChange() {
            @Override
            public void getData(String mao) {
                String pi = piEd.getValue();
                updateNetWeight(mao, pi, jingEd);
            }
        });
        addEditTextChangedListener(piEd, new IOnEditTextDataChange() {
            @Override
            public void getData(String pi) {
                String mao = maoEd.getValue();
                updateNetWeight(mao, pi, jingEd);
            }
        });
    }
    /**
     * Forwards the full new text on every change through onTextChanged, not just the changed span,
     * so the callback always sees the whole field value.
     */
    public void addEditTextChangedListener(KeyValueViewEditText keyValueViewEditText, final IOnEditTextDataChange dataChange) {
        keyValueViewEditText.getClearEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                dataChange.getData(value);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Must run before refreshViews and every setter, since all of them dereference these fields.
     * Click listeners are attached to the image views, their containers and the pound time views,
     * but onClick acts only on the four image ids.
     */
    public final void bindViews(View view) {

        waybillNoView = view.findViewById(R.id.waybillNo);
        poundTimeText = view.findViewById(R.id.poundTimeTv);
        poundTimeLayout = view.findViewById(R.id.poundTimeView);
        poundLayout = view.findViewById(R.id.poundView);
        maoEdit = view.findViewById(R.id.maoEd);
        unit2Text = view.findViewById(R.id.unit2);
        maoLayout = view.findViewById(R.id.maoView);
        piEdit = view.findViewById(R.id.piEd);
        unit1Text = view.findViewById(R.id.unit1);
        piLayout = view.findViewById(R.id.piView);
        jingEdit = view.findViewById(R.id.jingEd);
        unit3Text = view.findViewById(R.id.unit3);
        jingLayout = view.findViewById(R.id.jingView);
        requiredText = view.findViewById(R.id.requiredTvBill);
        pictureTitleText = view.findViewById(R.id.pictureTitleTv);
        billTimeText = view.findViewById(R.id.billTime);
        image1View = view.findViewById(R.id.image1);
        image1Layout = view.findViewById(R.id.imageView1);
        image2View = view.findViewById(R.id.image2);
        image2Layout = view.findViewById(R.id.imageView2);
        image3View = view.findViewById(R.id.image3);
        image3Layout = view.findViewById(R.id.imageView3);
        image4View = view.findViewById(R.id.image4);
        image4Layout = view.findViewById(R.id.imageView4);
        imageLayout = view.findViewById(R.id.imageLinView);
        waybillNoLayout = view.findViewById(R.id.waybillNoLay);

        poundTimeText.setOnClickListener(this);
        poundTimeLayout.setOnClickListener(this);
        image1View.setOnClickListener(this);
        image1Layout.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image2Layout.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image3Layout.setOnClickListener(this);
        image4View.setOnClickListener(this);
        image4Layout.setOnClickListener(this);
    }

    /**
     * Runs again after setUnit. A null unit counts as ton. Ton and square units get decimal input
     * and automatic net computation. Any other unit is treated as a count, with integer-only input
     * and a separate filter on the net field. Gross and tare rows are shown only for ton, so for
     * square units they are hidden even though net is still computed from them.
     */
    public void refreshViews() {
        // The four image views are appended first, so slots 0 to 3 map to image1 to image4.
        imageViews.add(image1View);
        imageViews.add(image2View);
        imageViews.add(image3View);
        imageViews.add(image4View);

        waybillNoView.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        maoEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        jingEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        piEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));

        if (isDunUnit() || isFangUnit()) {
            autoComputeNetWeight(maoEdit, piEdit, jingEdit);
            maoEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            jingEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            piEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);

            maoEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            jingEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            piEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
        } else {
            maoEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            jingEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            piEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

            maoEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            jingEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_60);
            piEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
        }
        piLayout.setVisibility(isDunUnit() ? View.VISIBLE : View.GONE);
        maoLayout.setVisibility(isDunUnit() ? View.VISIBLE : View.GONE);
        // For non-ton units the single visible field is relabelled as a quantity, and its hint is
        // changed below to match.
        jingEdit.setKey(isDunUnit() ? "净重" : "数量");

        unit1Text.setText(getUnit());
        unit2Text.setText(getUnit());
        unit3Text.setText(getUnit());

        if (!isDunUnit()) {
            jingEdit.setValueHint("请输入数量");
        }
    }

    /**
     * Weights are sent as the raw field text, without parsing. billImg is the comma-joined list
     * from getUploadImages, and the caller supplies waybillId.
     */
    public UpLoadBillReq createUpLoadBillReq(Long waybillId) {
          UpLoadBillReq upLoadBillReq = new UpLoadBillReq();
          upLoadBillReq.setBillImg(getUploadImages());
          upLoadBillReq.setGrossWeight(maoEdit.getValue());
          upLoadBillReq.setTareWeight(piEdit.getValue());
          upLoadBillReq.setNetWeight(jingEdit.getValue());
          upLoadBillReq.setWaybillId(waybillId);
          return upLoadBillReq;
    }

    /**
     * Only hides the row; nothing in this class makes it visible again.
     */
    public void hideWaybillNo() {
        if (waybillNoLayout != null) {
            waybillNoLayout.setVisibility(GONE);
        }
    }

    /**
     * 计算净重.
     * @param maoEd 毛重.
     * @param piEd 皮重.
     * @param jinEd 净重.
     */
    public final void updateNetWeight(String maoEd,  String piEd, KeyValueViewEditText jinEd){
        // Net is filled only when both gross and tare are non-empty and strictly positive; a
        // partial number such as "." counts as 0. Otherwise it is cleared. For example, gross 30.5
        // and tare 12.25 give 18.25, passed through getThreeBitString before display.
        if(!TextUtils.isEmpty(maoEd) && !TextUtils.isEmpty(piEd)) {
            double maoWeight = DigitUtil.orgParseDouble(maoEd);
            double piWeight = DigitUtil.orgParseDouble(piEd);
            if(maoWeight > 0 && piWeight > 0) {
                jinEd.setValue(NumberUtils.getThreeBitString(NumberUtils.subDouble(maoWeight, piWeight)) + "");
            }else{
                jinEd.setValue("");
            }
        }else{
            jinEd.setValue("");
        }
    }

    /**
     * Null means no unit has been chosen yet, which getUnit, isDunUnit and refreshViews all treat
     * as ton.
     */
    public ValueDescEntity unit;


    public String getUnit() {
        // Falls back to the ton label when no unit is set, consistent with isDunUnit treating null
        // as ton.
        return unit!=null ? unit.getDesc() : "吨";
    }



    /**
     * Joins the URLs in LinkedHashMap insertion order, not slot order, and putting an existing
     * slot again keeps its first position. For example, setting slot 2 to a, then slot 0 to b,
     * then replacing slot 2 with c gives "c,b".
     */
    public String getUploadImages() {
        List<String> urlList = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iters = imageUrls.entrySet().iterator();
        while (iters.hasNext()) {
            Map.Entry<String, String> kv = iters.next();
            System.out.println("key = " + kv.getKey() + ", value = " + kv.getValue());
            urlList.add(kv.getValue());
        }
        return StringUtils.join(",", urlList);
    }

    public boolean isDunUnit() {
        // Null counts as ton while isFangUnit requires a non-null unit, so the two checks are
        // never both true.
        return unit == null || unit.getValue() == MaterialUnit.TON;
    }

    public boolean isFangUnit() {
        return unit != null && unit.getValue() == MaterialUnit.SQUARE;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public void onClick(View v) {
        // Only the four image ids are handled; taps on the image containers and pound time views
        // reach default and do nothing. The slot's current URL is passed along, or null if none
        // has been recorded.
        int id = v.getId();
        switch (id) {
            case R.id.image1:
                pickImage(0, imageUrls.get(String.valueOf(0)));
                break;
            case R.id.image2:
                pickImage(1, imageUrls.get(String.valueOf(1)));
                break;
            case R.id.image3:
                pickImage(2, imageUrls.get(String.valueOf(2)));
                break;
            case R.id.image4:
                pickImage(3, imageUrls.get(String.valueOf(3)));
                break;
            default:
                break;
        }
    }

    /**
     * Without a listener the tap is ignored.
     */
    public  void pickImage(int pickImagePosition, String imageUrl) {
        if (listener != null) {
            listener.pickImage(pickImagePosition, imageUrl);
        }
    }

    /**
     * Updates the net field's marker and the separate required label together with the flag.
     */
    public void setRequired(boolean required) {
        this.required = required;
        jingEdit.setRequiredTv(required);
        requiredText.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    /**
     * The field changes at once, so isDunUnit reflects the new unit immediately. The views are
     * rebuilt only when the posted refreshViews runs on the UI thread later.
     */
    public void setUnit(ValueDescEntity unit) {
        this.unit = unit;
        post(new Runnable() {
            @Override
            public void run() {
                refreshViews();
            }
        });
    }

    public UploadBillViewListener listener;

    public void setUploadBillViewListener(UploadBillViewListener listener) {
        this.listener = listener;
    }

    /**
     * sent selects the sender-side fields and the load time; false selects the receiver-side
     * fields and the unload time. lookMode is set only from the XML attribute in the constructor.
     */
    public void setWaybillData(WaybillDetailEntity waybillDetail, boolean sent) {
        if (lookMode) {
            setWaybillDataAsLook(waybillDetail, sent);
        } else {
            setWaybillDataAsEdit(waybillDetail, sent);
        }
    }

    /**
     * A null bill leaves the form untouched. Photos go through showBillPic, so they are recorded
     * in imageUrls and included in the next upload request. Empty entries are skipped but keep
     * their slot, so "a,,b" fills slots 0 and 2. At most four entries are used.
     */
    public void setWaybillDataAsEdit(WaybillDetailEntity waybillDetail, boolean sent) {
        BillEntity billEntity = waybillDetail.getBill();
        if (billEntity == null) {
            return;
        }
        String billImg = (sent ? billEntity.getSendBillImg() : billEntity.getReceiveBillImg());
        if (StringUtils.isNotEmpty(billImg)) {
            imageLayout.setVisibility(View.VISIBLE);
            List<String> imagePaths = Arrays.asList(billImg.split(","));
            for(int i = 0; i < 4; i++) {
                if (i < imagePaths.size() && StringUtils.isNotEmpty(imagePaths.get(i))) {
                    showBillPic(i, imagePaths.get(i));
                }
            }
        }
        // Net is set after tare and gross, so the field ends up holding the stored net value even
        // if it was recomputed from them in between.
        piEdit.setValue(sent ? billEntity.getSendTareWeight() : billEntity.getReceiveTareWeight());
        maoEdit.setValue(sent ? billEntity.getSendGrossWeight() :billEntity.getReceiveGrossWeight());
        jingEdit.setValue(sent ? billEntity.getSendNetWeight() :billEntity.getReceiveNetWeight());

        if (waybillDetail.getWaybill() != null) {
            billTimeText.setText(sent ? waybillDetail.getWaybill().getLoadTime() : waybillDetail.getWaybill().getUnloadTime());
        }
        // For count units the stored net is reduced to an integer with DigitUtil.parseInt,
        // matching the integer-only input set in refreshViews.
        if (!isDunUnit() && !isFangUnit()) {
            int netNum = DigitUtil.parseInt(sent ? billEntity.getSendNetWeight() : billEntity.getReceiveNetWeight());
            jingEdit.setValue(netNum + "");
        }

    }

    /**
     * Unlike edit mode, photos are shown directly without being entered in imageUrls. Unused slots
     * and an empty photo layout are hidden, and all three fields are disabled after their values
     * are set.
     */
    public void setWaybillDataAsLook(WaybillDetailEntity waybillDetail, boolean sent) {
        BillEntity billEntity = waybillDetail.getBill();
        if (billEntity == null) {
            return;
        }
        // Filters are removed before the stored values are written, so the input rules set by
        // refreshViews cannot alter the read-only display.
        jingEdit.getClearEditText().setFilters(RegexFilters.empty());
        maoEdit.getClearEditText().setFilters(RegexFilters.empty());
        piEdit.getClearEditText().setFilters(RegexFilters.empty());
        String billImg = (sent ? billEntity.getSendBillImg() : billEntity.getReceiveBillImg());
        if (StringUtils.isNotEmpty(billImg)) {
            imageLayout.setVisibility(View.VISIBLE);
            List<String> imagePaths = Arrays.asList(billImg.split(","));
            for(int i = 0; i < 4; i++) {
                if (i < imagePaths.size() && StringUtils.isNotEmpty(imagePaths.get(i))) {
                    imageViews.get(i).setVisibility(VISIBLE);
                    ImageUtils.showImage(getContext(), imagePaths.get(i), imageViews.get(i));
                } else {
                    imageViews.get(i).setVisibility(GONE);
                }
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        piEdit.setValue(sent ? billEntity.getSendTareWeight() : billEntity.getReceiveTareWeight());
        piEdit.setEnabled(false);
        maoEdit.setValue(sent ? billEntity.getSendGrossWeight() :billEntity.getReceiveGrossWeight());
        maoEdit.setEnabled(false);
        jingEdit.setValue(sent ? billEntity.getSendNetWeight() :billEntity.getReceiveNetWeight());
        jingEdit.setEnabled(false);

        if (waybillDetail.getWaybill() != null) {
            billTimeText.setText(sent ? waybillDetail.getWaybill().getLoadTime() : waybillDetail.getWaybill().getUnloadTime());
        }
        if (!isDunUnit() && !isFangUnit()) {
            int netNum = DigitUtil.parseInt(sent ? billEntity.getSendNetWeight() : billEntity.getReceiveNetWeight());
            jingEdit.setValue(netNum + "");
        }

    }


    /**
     * pickImagePosition must be 0 to 3 to index imageViews. Reusing a slot replaces its earlier
     * URL in imageUrls.
     */
    public void showBillPic(int pickImagePosition, String imageUrl) {
        imageUrls.put(String.valueOf(pickImagePosition), imageUrl);
        ImageUtils.showImage(getContext(), imageUrl, imageViews.get(pickImagePosition));

    }

    /**
     * Implemented by the host to pick a photo for a slot; imageUrl is the URL already in that
     * slot, or null.
     */
    public interface UploadBillViewListener {
        void pickImage(int pickImagePosition, String imageUrl);
    }
}
