/*
 * Declares the Retrofit calls for the driver account: login, register, auto-register, logout,
 * logoff, token refresh, SMS codes, password reset and change, phone change, profile and driver
 * authentication, contracts, and bank cards. Each method only builds an unexecuted Call, and the
 * caller chooses when and how to run it. Request bodies are typed forms, except updateAvatar,
 * getContractList, getBankcardList and unBindBankcard, which send a loose Map<String, Object>.
 * driverInfo and driverInfoNoSecret hit the same driver/app/info path, and only the second adds
 * Desensitized:true. getUserInfo sends Desensitized:false. Every path id is a primitive long, so
 * it can never be null.
 */
package com.belvaro.driver.service;

import com.belvaro.driver.entity.BankCardEntity;
import com.belvaro.driver.entity.BankDataEntity;
import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.entity.LoginInfoEntity;
import com.belvaro.driver.entity.RandomCodeEntity;
import com.belvaro.driver.entity.RefreshTokenEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.form.LoginForm;
import com.belvaro.driver.entity.form.RefreshTokenForm;
import com.belvaro.driver.entity.form.RegisterForm;
import com.belvaro.driver.entity.req.BankCardBean;
import com.belvaro.driver.entity.req.DriverAuthReq;
import com.belvaro.driver.entity.req.ForgetPWDReq;
import com.belvaro.driver.entity.req.ModifyPhoneReq;
import com.belvaro.driver.entity.req.ResetPwdCheckReq;
import com.belvaro.driver.entity.req.ResetPwdReq;
import com.belvaro.driver.entity.req.ResetPwdReqNew;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.BasicPageData;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.PaginationResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户信息相关
 */
@SuppressWarnings("MagicConstant")
public interface UserService {

    /**
     * 登录
     *
     * @return
     */
    @POST("accounts/login")
    Call<DataResp<LoginInfoEntity>> login(@Body LoginForm form);

    /**
     * 注册
     *
     * @return
     */
    @POST("accounts/driver/register")
    Call<BaseResp> register(@Body RegisterForm form);

    /**
     * 退出
     *
     * @return
     */
    @GET("accounts/logout")
    Call<BaseResp> logout();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/currentUser")
    @Headers({"Desensitized:false"})
    Call<DataResp<UserInfoEntity>> getUserInfo();

    /**
     * 修改头像
     *
     * @return
     */
    @POST("user/avatar")
    Call<BaseResp> updateAvatar(@Body Map<String, Object> map);


    /**
     * 签署合同
     *
     * @param id
     * @return
     */
    @GET("contract/sign/{id}")
    Call<BaseResp> contractSign(@Path("id") long id);

    /**
     * 获取合同列表
     *
     * @param map
     * @return
     */
    @POST("contract/driver/pages")
    Call<PaginationResp<ContractEntity>> getContractList(@Body Map<String, Object> map);

    /**
     * 合同详情
     *
     * @param id
     * @return
     */
    @GET("contract/info/{id}")
    Call<DataResp<ContractEntity>> getContractInfo(@Path("id") long id);


    /**
     * 司机认证
     */
    @POST("driver/app/saveOrUpdate")
    Call<BaseResp> driverAuth(@Body DriverAuthReq req);

    /**
     * 获取司机认证信息
     */
    @POST("driver/app/info")
    Call<DataResp<DriverInfoEntity>> driverInfo();

    /**脱敏*/
    @Headers({"Desensitized:true"})
    @POST("driver/app/info")
    Call<DataResp<DriverInfoEntity>> driverInfoNoSecret();

    //获取银行卡信息
    @GET("users/getBankData")
    Call<PaginationResp<BankDataEntity>> getBankData(@Query("page") Integer page, @Query("limit") Integer limit, @Query("keyword") String keyword);

    /**
     * 更新银行卡信息
     *
     * @param req
     * @return
     */
    @POST("users/updateBankcard")
    Call<BaseResp> updateBankcard(@Body BankCardEntity req);


    /**
     * 获取短信验证码
     *
     * @return
     */
    @POST("accounts/sms")
    Call<BaseResp> getSMS(@Body SmsReq req);

    /**
     * 获取随机码
     *
     * @return
     */
    @GET("v1/randomCode")
    Call<DataResp<RandomCodeEntity>> randomCode();


    /**
     * 重置密码
     *
     * @return
     */
    @POST("accounts/reset")
    Call<BaseResp> resetPwd(@Body ResetPwdReq req);

    /**
     * 忘记密码
     * @param req
     * @return
     */
    @POST("accounts/forgetPWD")
    Call<BaseResp> forgetPWD(@Body ForgetPWDReq req);

    /**
     * 修改密码
     *  @param req
     * @return
     */
    @POST("accounts/resetPWD")
    Call<BaseResp> resetPWD( @Body ResetPwdReqNew req);

    /**
     * 校验短信验证码
     * @param req
     * @return
     */
    @POST("accounts/sms/validate")
    Call<BaseResp> resetPwdCheck(@Body ResetPwdCheckReq req);

    //注销账号
    @GET("accounts/logoff")
    Call<BaseResp> logoff();

    /**
     * 修改手机号
     *
     * @param req
     * @return
     */
    @POST("accounts/driver/modifyPhone")
    Call<BaseResp> modifyPhone(@Body ModifyPhoneReq req);

    /**
     * Sends no parameters and returns only a BaseResp, with no typed data payload, so callers must
     * read the outcome from that wrapper. The same holds for checkCredentialsOverdue in the
     * waybill calls.
     */
    @GET("accounts/checkPasswordExpired")
    Call<BaseResp> checkPasswordExpired();

    /**
     * 刷新token
     *
     * @param req
     * @return
     */
    @POST("accounts/accessToken/refresh")
    Call<DataResp<RefreshTokenEntity>> refreshToken(@Body RefreshTokenForm req);

    /**
     * 自动注册
     *
     * @param req
     * @return
     */
    @POST("accounts/driver/autoRegister")
    Call<DataResp<LoginInfoEntity>> autoRegister(@Body RegisterForm req);


    /*----------------------银行卡相关----------------------*/
    //银行卡列表
    @POST("bankCardInfo/pages")
    Call<DataResp<BasicPageData<BankCardEntity>>> getBankcardList(@Body Map<String, Object> params);

    //添加银行卡
    @POST("bankCardInfo/bindBankCard")
    Call<BaseResp> addBankcard(@Body BankCardBean bankcard);

    //银行卡详情
    @POST("bankCardInfo/info/{id}")
    Call<DataResp<BankCardEntity>> getBankCardInfo(@Path("id") long id);

    //银行卡解绑
    @POST("bankCardInfo/unbindBankCard/{id}")
    Call<BaseResp> unBindBankcard(@Path("id") long id, @Body Map<String, Object> params);

    //设置默认银行卡
    @POST("bankCardInfo/settingDefaultBankCard/{id}")
    Call<BaseResp> setDefaultBankcard(@Path("id") long id);


}
