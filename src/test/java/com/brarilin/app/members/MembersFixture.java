/*
 * Registers and looks up members through the app's own HTTP client against the stub server, as the
 * admin logged in by TestLogin, and gives member tests their small screen helpers. Each request
 * DES-encrypts its values, posts them, and blocks in TestLogin.await until the callback fills a
 * one-element array. stored skips the client and reads the member's row from the server's store.
 */
package com.brarilin.app.members;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brarilin.app.TestLogin;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.http.reponse.impl.MemberMessageResult;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.stub.Store;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The stub server with the seed admin logged in; members are registered through MemberReg as the app does. */
public abstract class MembersFixture extends TestLogin {
    /** Registers a member of the default level (ID 1) through MemberReg. */
    static void register(String card, String name) {
        HashMap<String, String> param = new HashMap<>();
        // CompCode is sent plain; every other value is DES-encrypted, as the app sends them.
        param.put("CompCode", TestLogin.COMP_CODE);
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        param.put("CardID", DESEncryption.encrypt(card));
        // The mobile is 139 plus the card number; card 1001, for example, gives 1391001, which a
        // member search for 139 matches.
        param.put("Mobile", DESEncryption.encrypt("139" + card));
        param.put("Name", DESEncryption.encrypt(name));
        param.put("LevelID", DESEncryption.encrypt("1"));
        param.put("ShopID", DESEncryption.encrypt("1"));
        param.put("Sex", DESEncryption.encrypt("1"));
        final String[] answer = {null};
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.MemberReg(), param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                answer[0] = "ok";
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // A failure only stores the message, so the error is thrown on the test thread
                // below rather than inside the callback.
                answer[0] = message;
            }
        }, Result.class);
        TestLogin.await(() -> answer[0] != null);
        if (!answer[0].equals("ok")) throw new AssertionError(answer[0]);
    }

    /** The member as GetMemInfo answers it, the record the screens pass on. */
    static MemberMessage lookup(String card) {
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", TestLogin.COMP_CODE);
        param.put("MasterAccount", DESEncryption.encrypt("admin"));
        // Takes a card number or a mobile in the same field.
        param.put("CardIDorMobile", DESEncryption.encrypt(card));
        final MemberMessage[] member = {null};
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetMemInfo(), param, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int statusCode, MemberMessageResult result) {
                member[0] = result.getData();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                throw new AssertionError(message);
            }
        }, MemberMessageResult.class);
        // A failure throws from inside the callback and leaves member[0] null.
        TestLogin.await(() -> member[0] != null);
        return member[0];
    }

    Map<String, Object> stored(String card) {
        // Finds the first member whose CardID matches as text.
        return server.store.first("members", m -> Store.text(m, "CardID").equals(card));
    }

    /** A tap, then a pause longer than CommonUtils.isFastClick's window. */
    static void click(View view) {
        view.performClick();
        // One second of looper time clears the double-tap window, so consecutive clicks are not
        // dropped as fast clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The intent the activity finished with, once it has finished. */
    static Intent result(Activity activity) {
        // The result is read only after the activity finishes, and is null if it never set a
        // result intent.
        TestLogin.await(activity::isFinishing);
        return shadowOf(activity).getResultIntent();
    }

    /** The rows of an UltimateRecyclerView list, its load-more footer not counted. */
    static int count(View list) {
        // Expects an UltimateRecyclerView with an UltimateViewAdapter; getAdapterItemCount leaves
        // the load-more footer out of the count.
        return ((UltimateViewAdapter) ((UltimateRecyclerView) list).mRecyclerView.getAdapter()).getAdapterItemCount();
    }

    static NaKeApplication app() {
        return NaKeApplication.getInstance();
    }
}
