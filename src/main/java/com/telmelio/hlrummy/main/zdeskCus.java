/*
 * Opens a Zendesk Chat messaging screen for a visitor described by a JSON string. initZD has to
 * run first: it stores the activity and builds the chat configuration, and startchatZen uses both
 * when showing MessagingActivity. startchatZen parses name, email, phone and department and sets
 * them as the chat provider configuration before showing the screen.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

public class zdeskCus {


    private static ChatConfiguration mChatConfiguration;

    private static Activity app;

    public static void initZD(Activity activity) {

        app = activity;
        // The package name serves as the app id for Chat initialization.
        String appId = app.getPackageName();
        Chat.INSTANCE.init(app, "YOUR_ZENDESK_ACCOUNT_KEY", appId);

        // Create a chat configuration
        mChatConfiguration = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled(false)
                .build();

    }

    public static void startchatZen (String userinfo)
    {
        // Defaults remain empty if parsing fails; optString also yields an empty string for any
        // missing key.
        String name = "";
        String phone = "";
        String email = "";
        String department = "";
        try {  // Parse the visitor details
            JSONObject uidObject = new JSONObject(userinfo);
            name = uidObject.optString("name");
            email = uidObject.optString("email");
            phone = uidObject.optString("phone");
            department = uidObject.optString("department");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.d("_stlk_tt","name: " + name);
        Log.d("_stlk_tt","email: " + email);
        Log.d("_stlk_tt","phone: " + phone);
        Log.d("_stlk_tt","department: " + department);

        // Only name, email and phone go into VisitorInfo; the department is set on the providers
        // configuration.
        VisitorInfo visitorInfo = VisitorInfo.builder()
                .withName(name)
                .withEmail(email)
                .withPhoneNumber(phone)
                .build();

        ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitorInfo)
                .withDepartment(department)
                .build();


        // Set before showing the screen so the chat opens with this visitor and department.
        Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);


        // Show Messaging Activity
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(app, mChatConfiguration);


    }



}
