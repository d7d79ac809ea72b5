/*
 * Shows one contract as a PDF and lets the user sign it. The contract id arrives in the intent,
 * and the contract info request drives the rest: it starts a background download of the PDF, shows
 * or hides the sign area, and starts a ten-second countdown that keeps the sign button disabled.
 * The download thread hands the open stream to a main-looper Handler, which renders it into the
 * PDF view. Signing needs the checkbox ticked; on success the activity returns RESULT_OK and
 * finishes.
 */
package com.belvaro.driver.user.contract;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.activity.PhotoViewActivity;
import com.belvaro.support.ui.widget.TitleView;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

public class ContractDetailActivity extends FkhBaseActivity {
    @BindView(R.id.mTitle)
    public TitleView titleView;
    public UserService userService = RetrofitHelper.createService(UserService.class);
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    /**
     * Stays 0 when the intent has no "id" extra; both the info request and the sign request send
     * this value.
     */
    public long contractId = 0L;
    @BindView(R.id.readCheckbox)
    public CheckBox readCheckbox;
    @BindView(R.id.readText)
    public TextView readText;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.submitLay)
    public View submitLayout;


    /**
     * The value is in milliseconds (60000 ms = 60 s) and is used for both the connect and the read
     * timeout of the PDF download.
     */
    public static int CONNECTTIMEOUT = 60000;

    @Override
    public int getLayout() {
        return R.layout.activity_user_contract_detail;
    }

    /**
     * Null until the contract info arrives; kept in a field so onDestroy can cancel a countdown
     * that is still running.
     */
    public CountDownTimer countDownTimer = null;


    /**
     * An inner (non-static) class, so it can reach the activity's submitButton directly.
     */
    public class SignCountDownTimer extends CountDownTimer {
        public SignCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void setButtonEnabled(boolean enabled) {
            if (enabled) {
                submitButton.setEnabled(true);
                return;
            }
            submitButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button becomes clickable and gets its plain label
            // without the seconds suffix.
            setButtonEnabled(true);
            submitButton.setText("我已阅读合同内容并同意");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and shows the whole seconds left, e.g. 9400 ms
            // remaining / 1000 gives 9 by integer division.
            setButtonEnabled(false);
            submitButton.setText(String.format("我已阅读合同内容并同意（%ds)", millisUntilFinished / 1000));

        }
    }


    /**
     * Bound to the main looper so the PDF view is touched on the UI thread; what 0 carries a text
     * to toast in obj, and any other what carries the InputStream to render.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                hideLoading();
                ToastUtils.showMessage(msg.obj.toString());
            } else {
                InputStream is = (InputStream) msg.obj;
                renderPdf(is);

            }
        }
    };


    @Override
    public void initView() {
        contractId = getIntent().getLongExtra("id", 0);
        loadContractInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.readText)
    public void onReadTextClicked() {
        PhotoViewActivity.start(this, "CFCA数字证书服务合同", R.drawable.cfca);
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {

        // The sign request is sent only after the agreement checkbox is ticked; otherwise a toast
        // asks the user to tick it.
        if (!readCheckbox.isChecked()) {
            ToastUtils.showMessage("请先勾选阅读并同意《CFCA数字证书服务合同（安心签版）》");
        } else {
            sendRequest(userService.contractSign(contractId), new ResponseOkListener<BaseResp>() {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    ToastUtils.showSuccess(baseResp.getMessage());

                    // RESULT_OK lets the calling list screen know it should reload.
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }

    }

    public final void loadContractInfo() {
        sendRequest(userService.getContractInfo(contractId), new ResponseOkListener<DataResp<ContractEntity>>() {
            @Override
            public void onSuccess(final DataResp<ContractEntity> dataResp) {

                // The download runs on its own thread, so the status check and countdown below run
                // without waiting for it.
                downloadPdf(dataResp.getData().getContractPath());


                // Only a status value of 1 shows the submit area; any other value hides it.
                submitLayout.setVisibility(dataResp.getData().getContractStatus().getValue() == 1 ? View.VISIBLE : View.GONE);

                // 10 * 1000 ms in total with a 1000 ms interval, so the label counts down about
                // once a second for ten seconds.
                countDownTimer = new SignCountDownTimer(10 * 1000, 1000);
                countDownTimer.start();

            }
        });
    }


    public final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform's default hostname check.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public final void downloadPdf(final String pdfUrl) {
        // The loading indicator shown here is hidden by the PDF load or error callback, or in the
        // catch block.
        showLoading();
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection connection;
                Message msg = new Message();
                HttpsURLConnection httpsConnection;
                try {
                    // The URL is encoded through AppUtils before parsing, and the https test below
                    // is made on the encoded string.
                    String encodedUrl = AppUtils.urlEncode(pdfUrl);
                    URL url = new URL(encodedUrl);
                    if (encodedUrl.startsWith("https")) {
                        // Runs before openConnection so the new HTTPS connection picks up the
                        // default socket factory set there.
                        initSslSocketFactory();
                        httpsConnection = (HttpsURLConnection) url.openConnection();

                        httpsConnection.setHostnameVerifier(hostnameVerifier);
                        connection = httpsConnection;
                    } else {
                        connection = (HttpURLConnection) url.openConnection();

                    }
                    connection.connect();
                    connection.setConnectTimeout(CONNECTTIMEOUT);
                    connection.setReadTimeout(CONNECTTIMEOUT);

                    InputStream is = connection.getInputStream();

                    // The stream is passed on unread; the PDF view reads it from the still-open
                    // connection.
                    msg.obj = is;
                    msg.what = 1;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    hideLoading();
                    ToastUtils.showMessage("加载失败 " + e.toString());

                }


            }

        }.start();
    }

    /**
     * 使用系统默认的证书校验
     */
    public final void initSslSocketFactory() {
        try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store; if any
                // step throws, the stack trace is printed and the previous default socket factory
                // stays in place.
                trustManagerFactory.init((KeyStore) null);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
                e.printStackTrace();
        }
}


public final void renderPdf(InputStream is) {

        // Starts on page 0 with vertical scrolling and 10 spacing between pages; both the load and
        // the error callback hide the loading indicator.
        pdfView.fromStream(is)
                .defaultPage(0)
                .enableDoubletap(true)
                .spacing(10)
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .onLoad(this::onPdfLoaded)
                .onError(this::onPdfLoadError).load();
    }

    private void onPdfLoaded(int pageCount) {
        hideLoading();
    }

    private void onPdfLoadError(Throwable error) {
        ToastUtils.showMessage("加载失败2" + error.toString());
        hideLoading();
    }

}
