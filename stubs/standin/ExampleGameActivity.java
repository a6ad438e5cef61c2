/*
 * Example game for the README's start command: it does the host framework's part and no more. It
 * creates AdapterFactory, runs onApplicationInit and init, logs in once init succeeds, and prints
 * what its notifiers receive. It clicks nothing for the user.
 */
package standin;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.youxi7724.AdapterFactory;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.utility.AppConfig;

public class ExampleGameActivity extends Activity {
    private final AdapterFactory factory = new AdapterFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "example");
        factory.adtActivity().onApplicationInit(getApplication());
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                System.out.println("game: init succeeded, logging in");
                factory.adtUser().login(ExampleGameActivity.this);
            }

            @Override
            public void onFailed(String message, String trace) {
                System.out.println("game: init failed: " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                System.out.println("game: logged in as " + userInfo.getUserName() + " (uid " + userInfo.getUID() + ")");
            }

            @Override
            public void onFailed(String message, String trace) {
                System.out.println("game: login failed: " + message);
            }

            @Override
            public void onCancel() {
                System.out.println("game: login cancelled");
            }
        });
        factory.adtSdk().init(this);
    }
}
