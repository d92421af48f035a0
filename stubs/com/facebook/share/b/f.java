/* Stand-in for Facebook's link share content (see com.facebook.e). */
package com.facebook.share.b;

import android.net.Uri;

public class f {
    public final Uri contentUrl;
    public final e hashtag;

    private f(Uri contentUrl, e hashtag) {
        this.contentUrl = contentUrl;
        this.hashtag = hashtag;
    }

    public static class a_2 {
        private Uri contentUrl;
        private e hashtag;

        public a_2 a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public a_2 a(e hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public f a() {
            return new f(contentUrl, hashtag);
        }
    }
}
