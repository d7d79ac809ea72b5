/*
 * Walks the launch path end to end. The package's launch intent must resolve to LoginActivity. A
 * first launch is refused at the agreement prompt. A second launch opens both policy pages and
 * logs in, and MainActivity then shows the waybill tabs and the Me tab. A last launch checks that
 * the prompt does not come back.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.dialog.ShowAgreementDialog;
import com.belvaro.driver.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the launcher the manifest declares, a password login against the replacement
 * server, then MainActivity with the waybill tabs and the Me tab. Also the README's start command:
 * it prints what each screen shows.
 */
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherLogsInAndLandsOnTheMainScreen() {
        // The intent comes from the package manager, so the check below fails if the manifest's
        // launcher entry names any other activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The newest dialog is the agreement prompt this first launch shows, and its refuse button
        // closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.notAgreeBtn).performClick();
        assertTrue("refusing the agreement closes the app", refused.isFinishing());

        // A second launch with the same intent shows the prompt again. It is the second of the two
        // prompts counted at the end.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ShowAgreementDialog agreement = (ShowAgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue("the prompt shows until the user agrees", agreement.isShowing());
        System.out.println("[screen] agreement: " + dialogTexts());
        Spanned text = (Spanned) agreement.agreementTextView.getText();
        // The agreement text has one ClickableSpan per policy title. The loop expects them in the
        // order of pages, so titles[0] must start a page whose title extra is the first string.
        ClickableSpan[] titles = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"用户协议", "隐私政策"};
        for (int i = 0; i < pages.length; i++) {
            titles[i].onClick(agreement.agreementTextView);
            assertEquals(pages[i], shadowOf(login).getNextStartedActivity().getStringExtra("title"));
        }
        // The login screen is not inspected until the server has recorded a captcha request.
        waitFor("captcha", () -> server.lastCaptcha() != null);
        System.out.println("[screen] " + login.getClass().getSimpleName() + ": " + texts(login.getWindow().getDecorView()));

        Activity main = logIn(login, "driver01", "Driver@123");
        assertTrue(main instanceof MainActivity);
        // After login, the prompt shown to the second launch is no longer showing.
        assertFalse(agreement.isShowing());
        waitFor("waybill list", () -> texts(main.getWindow().getDecorView()).contains("执行"));
        System.out.println("[screen] MainActivity: " + texts(main.getWindow().getDecorView()));
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("接单", "执行", "完结")));

        click(main, R.id.tabMe);
        TextView phone = main.findViewById(R.id.userPhoneTv);
        waitFor("driver name", () -> phone.getText().toString().startsWith("张三"));
        System.out.println("[screen] MainActivity/Me: " + texts(main.getWindow().getDecorView()));

        Robolectric.buildActivity(LoginActivity.class, launch).setup();
        // Only the refused first launch and the second launch showed an agreement dialog. A prompt
        // on this third launch would raise the count to 3.
        assertEquals("once agreed, a later open shows no prompt", 2,
                ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShowAgreementDialog).count());
    }
}
