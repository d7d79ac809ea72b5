/*
 * A FrameLayout that shows the trailer plate linked to a vehicle, plus a button to bind, switch or
 * unbind a trailer. setData fills both labels from a VehicleEntity and wires the button to
 * showBindDialog. showBindDialog opens a searchable picker, which loadTrailerList fills from
 * VehicleService with a synthetic "no trailer" entry placed first. On submit, onSubmitClick calls
 * bindTrailer with option 1 (bind a plate) or 2 (unbind); on success the OptionListener is told
 * and the picker closed. The open picker is shared through searchDialog, which is set when the
 * picker is shown and reset to null on dismiss.
 */
package com.belvaro.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.entity.BindTrailerEntity;
import com.belvaro.driver.entity.VehicleEntity;
import com.belvaro.driver.service.VehicleService;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.PaginationResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.belvaro.support.ui.utils.ToastUtil;
import com.belvaro.support.ui.utils.ViewUtils;
import com.belvaro.support.ui.widget.ItemSearchSelectDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 绑定挂车的布局。
 */
public class TrailerVehicleLayout extends FrameLayout {


    /**
     * Created once per view at field initialization and used by both the list request and the bind
     * request.
     */
    public VehicleService vehicleService = RetrofitHelper.createService(VehicleService.class);
    public TextView linkGuaText;
    public TextView bindCarText;
    public OptionListener optionListener;
    public View guaOpLayout;
    public Long projectId = 0L;
    public Long logisticId = 0L;
    public Long userId;
    public Integer roleType;
    public Activity activity;
    /**
     * The plate number of the synthetic first entry, and also the marker onSubmitClick compares
     * against to detect the "don't bind" choice.
     */
    public final String noBindText = "暂不绑定挂车";

    /**
     * The setters return this so they can be chained when configuring the view.
     */
    public TrailerVehicleLayout setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public TrailerVehicleLayout setLogisticId(Long logisticId) {
        this.logisticId = logisticId;
        return this;
    }

    public TrailerVehicleLayout setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public TrailerVehicleLayout setRoleType(Integer roleType) {
        this.roleType = roleType;
        return this;
    }

    public TrailerVehicleLayout setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
        return this;
    }

    public TrailerVehicleLayout(Context context) {
        this(context, null);
    }


    public TrailerVehicleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // three views are found inside it.
        View view = View.inflate(context, R.layout.view_trailer_vehicle, this);
        guaOpLayout = view.findViewById(R.id.guaOpLayRoot);
        linkGuaText = view.findViewById(R.id.linkGua);
        bindCarText = view.findViewById(R.id.bindCar);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrailerVehicleLayout);
            // trailerTextSize overrides the text size of both labels. The -1 default
            // means it was not set, and the layout's own size is kept.
            int txtSize = typedArray.getDimensionPixelSize(R.styleable.TrailerVehicleLayout_trailerTextSize, -1);
            if (-1 != txtSize) {
                linkGuaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
                bindCarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
            }
            typedArray.recycle();
        }

    }

    /**
     * vo must be non-null; call this again whenever the view shows another vehicle, since the
     * click listener captures vo.
     */
    public void setData(VehicleEntity vo) {

        boolean isGua = vo.isGua();
        String linkGua = vo.getBindTrailerPlateNo();

        // The bracketed label is shown only when a trailer plate is bound; its text is still
        // formatted while hidden.
        linkGuaText.setVisibility(StringUtils.isNotEmpty(linkGua) ? View.VISIBLE : View.GONE);
        ViewUtils.setText(linkGuaText, String.format("[%s]", linkGua));

        // A vehicle that is itself a trailer gets no bind button.
        bindCarText.setVisibility(isGua ? View.GONE : View.VISIBLE);
        // With a plate bound, the button text and icon switch to "change"; otherwise they read
        // "bind".
        ViewUtils.setText(bindCarText, StringUtils.isNotEmpty(linkGua) ? "切换挂车" : "绑定挂车");

        ViewUtils.setLeftImageResourceP6(getContext(), bindCarText, StringUtils.isNotEmpty(linkGua) ? R.drawable.ic_change_gua : R.drawable.ic_bind_gua);
        bindCarText.setOnClickListener(v -> {
            onBindClick(vo, v);
        });
    }


    /**
     * optionType is 1 for bind or 2 for unbind; linkGua is the new plate, or an empty string after
     * an unbind.
     */
    public interface OptionListener {
        void onBind(int optionType, String linkGua);
    }

    /**
     * Returns true for every entity.
     */
    public boolean isQianYin(BindTrailerEntity entity) {
        return true;
    }

    /**
     * The picker currently on screen. It is replaced on each showBindDialog and nulled when
     * dismissed.
     */
    public ItemSearchSelectDialog<BindTrailerEntity> searchDialog = null;

    private void search(String name) {
        loadTrailerList(name);
    }

    /**
     * 拦截禁用挂车的点击。
     */
    @SuppressWarnings({"ConstantConditions", "UnusedParameters"})
    public static boolean isItemDisabled(View view, int position, BindTrailerEntity entity) {
        // Returning true blocks the click. A trailer whose enabled value is zero cannot be
        // selected; a null enabled value counts as enabled, as the renderer draws it.
        boolean block = null != entity.getEnabled() && NumberUtils.isZero(entity.getEnabled().getValue());
        if (block) {
            return true;
        }
        return false;
    }

    /**
     * Nothing selected shows a toast. The synthetic entry on a bound vehicle unbinds (option 2, no
     * plate), and on an unbound vehicle only closes the picker. Any real trailer binds its plate
     * (option 1).
     */
    private void onSubmitClick(VehicleEntity vehicle, View view) {
        BindTrailerEntity selectItem = searchDialog.getSelectItem();
        if (null == selectItem) {
            ToastUtils.showMessage("请选择挂车");
            return;
        }
        if (noBindText.equals(selectItem.getPlateNo())) {
            if (StringUtils.isNotEmpty(vehicle.getBindTrailerPlateNo())) {
                //解绑
                bindTrailer(2, vehicle.getId(), null);
            } else {
                if (null != searchDialog) {
                    searchDialog.dismiss();
                }
            }
        } else {
            bindTrailer(1, vehicle.getId(), selectItem.getPlateNo());
        }
    }

    private void onBindClick(VehicleEntity vehicle, View v) {
        showBindDialog(vehicle);
    }

    public OptionListener getOptionListener() {
        return optionListener;
    }


    /**
     * 绑定。解绑车辆。
     */
    public void bindTrailer(Integer optionType, Long linkId, String plateNo) {
        // The loading dialog is shown before the request and hidden in onComplete.
        LoadingDialog.show(getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", linkId);
        // For an unbind, plateNo is null, so the map carries a null trailer plate.
        params.put("trailerPlateNo", plateNo);
        RetrofitHelperUtils.sendRequest(vehicleService.bindTrailer(optionType.intValue(), params), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                if (null != optionListener) {
                    // An unbind reports an empty plate so the caller can clear its label; a bind
                    // reports the chosen plate.
                    optionListener.onBind(optionType, optionType.intValue() == 2 ? "" : plateNo);
                }
                // The picker is closed only after the server accepts the change, so a failed
                // request leaves it open for another try.
                if (null != searchDialog) {
                    searchDialog.dismiss();
                }
                ToastUtil.showMessage(optionType.intValue() == 2 ? "解绑成功" : "绑定成功");
            }


            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.hide();
            }
        });
    }


    /**
     * Each call builds a new dialog and stores it in searchDialog before the list is loaded into
     * it.
     */
    public final void showBindDialog(VehicleEntity vehicle) {
        (searchDialog = new ItemSearchSelectDialog<BindTrailerEntity>(getContext()) {

            @Override
            public void initializeViews(BindTrailerEntity vo, int position, ItemSelectAdapter.ViewHolder holder) {
                super.initializeViews(vo, position, holder);
                holder.tvContent.setText(vo.getPlateNo());
                // The tick marks the row whose plate equals the selected item's plate, so
                // selection matches by plate number.
                holder.ivSelected.setVisibility(null != getSelectItem() && vo.getPlateNo().equals(getSelectItem().getPlateNo()) ? View.VISIBLE : View.GONE);
                // Rows whose enabled value is zero are drawn gray, the same test isItemDisabled
                // uses to block their clicks.
                holder.tvContent.setTextColor(TrailerVehicleLayout.this.getResources().getColor(null != vo.getEnabled() && NumberUtils.isZero(vo.getEnabled().getValue()) ? R.color.colorGrayDisabled : R.color.black));
            }
        })
                .setOnDismissListener(dialog -> {
                    // Clearing the field on dismiss lets bindTrailer and onSubmitClick tell
                    // whether a picker is still open.
                    searchDialog = null;
                });
        searchDialog.show();
        // Auto-dismiss is off so the picker stays open until the bind succeeds or "no bind" is
        // chosen for an unbound vehicle.
        searchDialog.setAutoDismiss(false);
        searchDialog.setTitle("请选择绑定的挂车");
        searchDialog.getSearchInput().setHint("请输入完整车牌号搜索后进行选择");
        searchDialog.setOnSearchListener((keyword) -> {
            search(keyword);
        });
        searchDialog.setItemClickInterceptor(TrailerVehicleLayout::isItemDisabled);
        searchDialog.getSubmit().setOnClickListener(v -> onSubmitClick(vehicle, v));
        // A null name requests the unfiltered list; a later search replaces the items with the
        // filtered result.
        loadTrailerList(null);
        searchDialog.supportCar();
    }


    public void loadTrailerList(String name) {
        LoadingDialog.show(getContext());
        // Page 1 with size 9999 fetches the whole list in one request instead of paging.
        RetrofitHelperUtils.sendRequest(vehicleService.bindTrailerPageList(name, 1, 9999), new ResponseOkListener<PaginationResp<BindTrailerEntity>>() {
            @Override
            public void onSuccess(PaginationResp<BindTrailerEntity> restResult) {
                List<BindTrailerEntity> list = restResult.getData().getRecords();
                BindTrailerEntity noBindTrailer = new BindTrailerEntity();
                noBindTrailer.setPlateNo(noBindText);
                // Enabled value 1 keeps the synthetic entry black and clickable.
                noBindTrailer.setEnabled(new ValueDescEntity(1, "可用"));
                // Inserted at index 0 so "don't bind" is always first; each load adds it to the
                // freshly returned list, so it appears once.
                list.add(0, noBindTrailer);
                searchDialog.setItems(list);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Stores the hosting activity in the public field; nothing shown here reads it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
