/*
 * Stand-in for Zendesk's messaging screen (see zendesk.chat.Chat): show opens it carrying the
 * visitor and department that were set on Chat.
 */
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;

public class MessagingActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withEngines(ChatEngine... engines) {
            // Ignores the engines; Zendesk's builder keeps them to drive the screen.
            return this;
        }

        public void show(Context context, ChatConfiguration configuration) {
            // The configuration is ignored here; Zendesk's screen applies it.
            ChatProvidersConfiguration providers = Chat.INSTANCE.getChatProvidersConfiguration();
            Intent intent = new Intent(context, MessagingActivity.class);
            intent.putExtra("name", providers.visitorInfo.name);
            intent.putExtra("email", providers.visitorInfo.email);
            intent.putExtra("phone", providers.visitorInfo.phoneNumber);
            intent.putExtra("department", providers.department);
            context.startActivity(intent);
        }
    }
}
