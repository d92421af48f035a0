/*
 * Stand-in for Zendesk chat (a support service, not rebuilt): keeps the visitor and
 * department that the next chat is opened with.
 */
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private ChatProvidersConfiguration providersConfiguration;

    /**
     * Empty; Zendesk's sets up chat for this account key.
     */
    public void init(Context context, String accountKey, String appId) {
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        providersConfiguration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return providersConfiguration;
    }
}
