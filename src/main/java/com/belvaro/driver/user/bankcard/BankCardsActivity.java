/*
 * Lists the user's bank cards and opens screens to add a card or view one. getData fetches every
 * card in one request and refills bankCardList in place, which is the list the adapter was built
 * with, then shows the empty view if the list is empty. Returning from the add screen (request 1)
 * or the detail screen (request 1000) with RESULT_OK triggers the same reload. confirmSetDefault
 * also reloads after a successful change, so the default badge moves to the new card.
 */
package com.belvaro.driver.user.bankcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.entity.BankCardEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.BasicPageData;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardsActivity extends FkhBaseActivity {

    @BindView(R.id.bankCards)
    public ListView bankCardsListView;
    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.noDataViewLay)
    public View noDataLayout;
    @BindView(R.id.noDataImage)
    public ImageView noDataImage;
    @BindView(R.id.noDataView)
    public TextView noDataText;
    @BindView(R.id.submit)
    public Button submitButton;
    public BaseListAdapter adapter;
    /**
     * The adapter is built on this exact list. Change it in place, as getData does with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    public List<BankCardEntity> bankCardList = new ArrayList<>();

    public UserService userService = RetrofitHelper.createService(UserService.class);

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Page 1 with a limit of 9999 fetches the whole list in one call, so this screen does no
        // paging.
        params.put("limit", 9999);

        RetrofitHelperUtils.sendRequest(this, userService.getBankcardList(params), new ResponseListener<DataResp<BasicPageData<BankCardEntity>>>() {

            @Override
            public void onSuccess(DataResp<BasicPageData<BankCardEntity>> basicPageDataDataResp) {
                // Clearing before addAll stops a reload from appending duplicate rows.
                bankCardList.clear();
                bankCardList.addAll(basicPageDataDataResp.getData().getRecords());
                adapter.notifyDataSetChanged();
                // The empty view is checked after each load, so it appears when the last card goes
                // and disappears once a card is added.
                noDataLayout.setVisibility(bankCardList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
    }

    @Override
    public void initView() {
        titleView.setTitle("银行卡管理");
        noDataImage.setImageResource(R.drawable.ic_no_bank);
        noDataText.setText("暂无银行卡");
        adapter = new BaseListAdapter<BankCardEntity, QuickListViewViewHolder>(bankCardList, this) {


            @Override
            public QuickListViewViewHolder getViewHolder(View view) {
                return new QuickListViewViewHolder(view);
            }

            @Override
            public void initializeViews(int index, final BankCardEntity bankCardEntity, QuickListViewViewHolder viewHolder) {
                viewHolder.getTextView(R.id.bankCardInfo).setText(bankCardEntity.getBankCardName());
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it
                // lay out the same way.
                viewHolder.getTextView(R.id.isDefault).setVisibility(bankCardEntity.getIsDefault().getValue() == 1 ? View.VISIBLE : View.INVISIBLE);
                viewHolder.getImageView(R.id.bankCardIcon).setImageResource(R.drawable.ic_card);
                viewHolder.getTextView(R.id.bankCardNo).setText(bankCardEntity.getBankCardNo());
            }

            @Override
            public int getItemLayout() {

                return R.layout.item_bank_card;
            }
        };
        bankCardsListView.setAdapter(adapter);
        // No header views are added to this ListView, so the clicked position indexes bankCardList
        // directly.
        bankCardsListView.setOnItemClickListener((parent, view, position, id) -> this.onBankCardItemClick(parent, view, position, id));
        getData();
    }

    private void onBankCardItemClick(AdapterView parent, View view, int position, long id) {
        this.openBankCardDetail(bankCardList.get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the add screen and request 1000 is the detail screen. Both reload only on
        // RESULT_OK, so backing out without a change costs no request.
        switch (requestCode) {
            case 1:
            case 1000:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Request code 1 must match the case in onActivityResult, or a newly added card will not
        // appear until the next reload.
        ActivityUtils.startActivityForResult(this, AddBankCardActivity.class, 1);
    }

    /**
     * Keeps only the last four characters. For example, a 16-character number ending in 2222 gives
     * "2222". A null or empty value, or one of four characters or fewer, is returned unchanged.
     */
    public String maskBankCardNo(String bankCardNo) {
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 4) {
            return bankCardNo.substring(bankCardNo.length() - 4);
        }
        return bankCardNo;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_bank_cards;
    }

    public final void openBankCardDetail(BankCardEntity bankCard){
        Intent intent = new Intent(this, BankCardDetailActivity.class);
        // The detail screen reads this value with getLongExtra under the same "id" key.
        intent.putExtra("id", bankCard.getId());
        // Request code 1000 is the one onActivityResult reloads on.
        ActivityUtils.startActivityForResult(this, intent, 1000);
    }

    public final void confirmUnbind(BankCardEntity bankCard){
        DialogUtils.alert(this, "解绑该银行卡?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    public final void confirmSetDefault(BankCardEntity bankCard){
        DialogUtils.alert(this, "设为默认银行卡?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirmation the card is made the default, and on success the whole list is
                // fetched again so each row's default badge reflects the server.
                RetrofitHelperUtils.sendRequest(BankCardsActivity.this.getActivity(), userService.setDefaultBankcard(bankCard.getId()),
                    new ResponseOkListener<BaseResp>() {
                        @Override
                        public void onSuccess(BaseResp basicResp) {
                            ToastUtils.showSuccess(basicResp.getMessage());
                            getData();
                        }
                    });
            }
        });
    }
}
