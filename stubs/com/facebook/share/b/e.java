/* Stand-in for Facebook's share hashtag (see com.facebook.e). */
package com.facebook.share.b;

public class e {
    public final String hashtag;

    private e(String hashtag) {
        this.hashtag = hashtag;
    }

    public static class a_2 {
        private String hashtag;

        public a_2 a(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public e a() {
            return new e(hashtag);
        }
    }
}
