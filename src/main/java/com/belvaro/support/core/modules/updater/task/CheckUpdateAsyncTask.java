/*
 * Runs an update check in the background. execute takes a URL as its first parameter,
 * doInBackground fetches it with a plain HTTP GET off the UI thread, and onPostExecute passes the
 * response text to the UpdateService given in the constructor. No progress is published and
 * onPreExecute does nothing, so that callback is the task's only output.
 */
package com.belvaro.support.core.modules.updater.task;

import android.os.AsyncTask;

import com.belvaro.support.core.modules.updater.service.UpdateService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <li>ClassName: CheckUpdateAsyncTask</li>
 * <li>Comment: 检测升级信息的异步任务</li>
 */
public class CheckUpdateAsyncTask extends AsyncTask<String, Integer, String> {

    public UpdateService updateService;

    /**
     * The service must be non-null, because onPostExecute calls it unconditionally.
     */
    public CheckUpdateAsyncTask(UpdateService updateService) {
        this.updateService = updateService;
    }

    /**
     * 执行耗时操作之前被调用, 在ui线程调用, 可以用于做一些准备动作,如在界面上显示一个进度条,
     */
    @Override
    public void onPreExecute() {

    }

    /**
     * Get请求方法
     *
     * @param urlPath
     * @return 响应结果
     */
    public String httpGetRequest(String urlPath) throws IOException {

        String response = "";

        try {

            URL url = new URL(urlPath);

            HttpURLConnection httpurlConnection = (HttpURLConnection) url.openConnection();

            httpurlConnection.setConnectTimeout(5000);

            httpurlConnection.setRequestMethod("GET");

            httpurlConnection.connect();

            // Only a 200 response is read; any other status leaves the result as the empty string.
            if (httpurlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpurlConnection.getInputStream()));

                String lineString = null;

                while ((lineString = bufferedReader.readLine()) != null) {

                    // Lines are joined without separators, so line breaks in the body are dropped.
                    response += lineString;

                }

                bufferedReader.close();

                httpurlConnection.disconnect();

            }

        } catch (Exception ex) {

            // Exceptions are printed and not rethrown, so the method returns whatever was read
            // before the failure, or an empty string if it failed before reading.
            ex.printStackTrace();

        }

        return response;

    }

    /**
     * 当所执行的代码在后台线程的时候被调用, 由子类来实现整个执行过程,它可以调用publishProgress(Progress...)来实时更新任务的进度
     */
    @Override
    public String doInBackground(String... params) {

        try {

            // At least one parameter is required; params[0] is the URL to fetch.
            return httpGetRequest(params[0]);

        } catch (IOException e) {

            return "timeout";

        }

    }

    /**
     * 当所执行的代码在ui thread的时候被调用, 系统会把整个执行过程中由doInBackground(Params...)调用publishProgress(Progress...)所提交的状态传递给该方法
     */
    @Override
    public void onProgressUpdate(Integer... values) {

        super.onProgressUpdate(values);

    }

    /**
     * 在doInBackground(Params...)执行完毕后, 系统自动调用这个方法,该方法在ui thread中执行,可以将得到的结果直接显示在界面上
     */
    @Override
    public void onPostExecute(String result) {

        // This runs on the UI thread and hands over the body, which may be empty.
        updateService.checkUpdateResult(result);

    }

}
