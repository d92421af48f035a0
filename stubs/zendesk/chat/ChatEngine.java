/* Stand-in for Zendesk chat's engine for the messaging screen (see Chat). */
package zendesk.chat;

public class ChatEngine {
    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
