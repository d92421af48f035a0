/* Stand-in for Zendesk chat's configuration (see Chat). */
package zendesk.chat;

public class ChatConfiguration {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            // Ignores the flag, unlike Zendesk's builder.
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
